package com.app.shanghai.metro.ui;

import static org.junit.Assert.fail;

import android.content.Context;

import com.app.shanghai.metro.MockLauncherApplicationAgent;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.ui.user.GatewayViewStub;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import gateway.GatewayServer;

/**
 * A screen for presenter tests: implements a contract's view interface, records every call the
 * presenter makes on it, and waits (running the main looper) for the one a test expects. It also
 * starts the gateway stand-in on a free port and hands out the app's own repository.
 */
public class ScreenRecorder {
    private final List<Object[]> calls = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private GatewayServer gateway;

    public static ScreenRecorder withGateway() throws IOException {
        return withGateway(new File("stubs/gateway"));
    }

    /** The gateway stand-in answering from the given data folder. */
    public static ScreenRecorder withGateway(File data) throws IOException {
        ScreenRecorder recorder = new ScreenRecorder();
        recorder.gateway = GatewayServer.start(data, 0);
        System.setProperty("rpc.gateway.url", recorder.gateway.url());
        System.setProperty("oss.endpoint", recorder.gateway.ossEndpoint());
        return recorder;
    }

    public MetroRepository repository() {
        return MockLauncherApplicationAgent.Instance.getBaseComponent().getService();
    }

    /** A view of the given contract interface whose calls are recorded. */
    @SuppressWarnings("unchecked")
    public <V> V view(Class<V> type) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            synchronized (calls) {
                names.add(method.getName());
                calls.add(args == null ? new Object[0] : args);
            }
            Class<?> r = method.getReturnType();
            if (r == Boolean.class || r == boolean.class) return false;
            if (r == Context.class) return RuntimeEnvironment.getApplication();
            if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
            if (method.getName().equals("equals")) return proxy == args[0];
            if (method.getName().equals("toString")) return type.getSimpleName();
            if (r == int.class || r == long.class) return 0;
            return null;
        });
    }

    /** Waits up to 10 s for the view method to be called and returns its first argument. */
    public Object await(String method) throws InterruptedException {
        GatewayViewStub.await(() -> {
            synchronized (calls) {
                return names.contains(method);
            }
        });
        synchronized (calls) {
            int i = names.indexOf(method);
            if (i < 0) fail("the screen was never asked to " + method + "; it was asked: " + names);
            return calls.get(i).length > 0 ? calls.get(i)[0] : null;
        }
    }

    public void stop() {
        System.clearProperty("rpc.gateway.url");
        if (gateway != null) gateway.stop();
    }
}
