package com.app.shanghai.metro.ui.apologyletter;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.ApologyLetter;
import com.app.shanghai.metro.output.BannerAd;

import com.app.shanghai.metro.MockLauncherApplicationAgent;
import com.app.shanghai.metro.ui.user.GatewayViewStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import gateway.GatewayServer;

/**
 * Apology letters: the delay letters of the user are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class ApologyLetterPresenterTest {

    private GatewayServer gateway;

    @Before
    public void startGateway() throws Exception {
        gateway = GatewayServer.start(new File("stubs/gateway"), 0);
        System.setProperty("rpc.gateway.url", gateway.url());
    }

    @After
    public void stopGateway() {
        System.clearProperty("rpc.gateway.url");
        gateway.stop();
    }

    @Test
    public void listsTheLetters() throws Exception {
        ApologyLetterPresenter presenter = new ApologyLetterPresenter(MockLauncherApplicationAgent.Instance.getBaseComponent().getService());
        LetterScreen screen = new LetterScreen();
        presenter.attachView(screen);

        presenter.loadLetters();
        await(() -> screen.letters != null || screen.error != null);

        assertEquals(2, screen.letters.size());
        assertEquals("1796083200000", screen.letters.get(0).effectTime);
    }

    private static class LetterScreen extends GatewayViewStub implements ApologyLetterContract.ApologyLetterContractView {
        List<ApologyLetter> letters;

        @Override
        public void showLetters(List<ApologyLetter> ads) {
            letters = ads;
        }

        @Override
        public void showBanners(List<BannerAd> ads) {
        }
    }
}
