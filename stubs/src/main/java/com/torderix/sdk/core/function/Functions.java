// Stand-in for the ride-code SDK's functional interfaces (outside code): one copy for every
// package the SDK names it under.
package com.torderix.sdk.core.function;

public final class Functions {

    private Functions() {
    }

    public interface ErrorCallback<T, R> {
        void accept(T t, R r);
    }

    public interface TriConsumer<T, R, V> {
        void accept(T t, R r, V v);
    }

    public interface BooleanStringCallback<T, R, V> extends TriConsumer<T, R, V> {
    }

    public interface QuadCallback<T, R, V, P> {
        void accept(T t, R r, V v, P p);
    }

    public interface BooleanCallback2<T> {
        void accept(T t);
    }

    public interface BooleanCallback<T> extends BooleanCallback2<T> {
    }

    public interface Mapper<T, R> {
        R apply(T t);
    }

    public interface Function<T, R> extends Mapper<T, R> {
    }

    public interface BiMapper<T, U, R> {
        R apply(T t, U u);
    }

    public interface BiFunction<T, U, R> extends BiMapper<T, U, R> {
    }

    public interface Function2<T, U, R> extends BiMapper<T, U, R> {
    }

    public interface BiResultFunction<T, U, R> extends BiMapper<T, U, R> {
    }

    public interface TriFunction<T, U, V, R> {
        R apply(T t, U u, V v);
    }

    public interface SevenArgFunction<A, B, C, D, E, F, G, R> {
        R apply(A a, B b, C c, D d, E e, F f, G g);
    }

    public interface Predicate<T> {
        boolean test(T t);
    }

    public interface BoolSupplier {
        boolean getAsBoolean();
    }

    public interface BooleanCheck extends BoolSupplier {
    }

    public interface LongCheck {
        long getAsLong();
    }

    public interface StringSupplier {
        String getAsString();
    }

    public interface ResultSupplier<T> {
        T get();
    }
}
