package com.bigkoo.convenientbanner.a;

/**
 * A factory that returns a new Holder on each call to b.
 */
public interface a_2<Holder> {
    public Holder b();
}
