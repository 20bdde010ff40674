package com.app.shanghai.metro.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.getLinesRes;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import gateway.GatewayServer;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * The repository as the app builds it (the application graph of MockLauncherApplicationAgent),
 * talking through the RpcService stand-in to the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MetroRepositoryTest {
    @Rule
    public TemporaryFolder emptyData = new TemporaryFolder();

    private ScreenRecorder screen;

    @After
    public void stopGateway() {
        if (screen != null) {
            screen.stop();
        }
    }

    private MetroRepository repositoryServedFrom(File dataDir) throws Exception {
        screen = ScreenRecorder.withGateway(dataDir);
        return screen.repository();
    }

    @Test
    public void homeBannersAreLoadedFromTheGateway() throws Exception {
        MetroRepository repository = repositoryServedFrom(new File("stubs/gateway"));
        Recorder<BannerAdRes> observer = new Recorder<>();

        repository.loadBanners("home", "banner|ad|special|notice", "", observer);
        observer.await();

        assertNull(observer.failure.get());
        BannerAdRes banners = observer.success.get();
        assertEquals("9999", banners.errCode);
        assertEquals("top", banners.bannerList.get(0).showPosition);
        assertEquals("地铁出行 一码通行", banners.bannerList.get(0).title);
    }

    @Test
    public void anErrorAnswerFailsTheObserverInARelease() throws Exception {
        MetroRepository repository = repositoryServedFrom(emptyData.getRoot());
        Recorder<BannerAdRes> observer = new Recorder<>();

        repository.loadBanners("home", "banner|ad|special|notice", "", observer);
        observer.await();

        assertNull(observer.success.get());
        assertEquals(GatewayServer.UNKNOWN_OPERATION, observer.failure.get());
    }

    @Test
    public void anErrorAnswerEndsTheStreamQuietlyInADebugBuild() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        MetroRepository repository = repositoryServedFrom(emptyData.getRoot());
        AtomicBoolean completed = new AtomicBoolean();
        AtomicReference<Object> delivered = new AtomicReference<>();

        repository.loadLines(new DisposableSubscriber<getLinesRes>() {
            @Override
            public void onNext(getLinesRes lines) {
                delivered.set(lines);
            }

            @Override
            public void onError(Throwable t) {
                delivered.set(t);
            }

            @Override
            public void onComplete() {
                completed.set(true);
            }
        });
        waitFor(completed::get);

        assertTrue(completed.get());
        assertNull(delivered.get());
    }

    private interface Condition {
        boolean holds();
    }

    /** Runs the main looper (where results are delivered) until the condition holds. */
    private static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A screen's observer: records what onSuccess or onFailure receives. */
    private static class Recorder<T extends com.app.shanghai.metro.base.BaseResponse> extends BaseObserver<T> {
        final AtomicReference<T> success = new AtomicReference<>();
        final AtomicReference<String> failure = new AtomicReference<>();

        Recorder() {
            super(new ScreenRecorder().view(BaseView.class));
        }

        void await() throws InterruptedException {
            waitFor(() -> success.get() != null || failure.get() != null);
        }

        @Override
        protected void onSuccess(T t) {
            success.set(t);
        }

        @Override
        protected void onFailure(String code, String msg) {
            failure.set(code);
        }
    }
}
