package com.app.shanghai.metro.ui.bom.inStation;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.bom.bean.MLine;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The cloud BOM's replacement entry: the station picker offers the metro lines.
 */
@RunWith(RobolectricTestRunner.class)
public class InPresenterTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ScreenRecorder screen;

    @After
    public void stopGateway() {
        if (screen != null) {
            screen.stop();
        }
    }

    @Test
    public void theMetroLinesAreOfferedWithoutTheMaglev() throws Exception {
        Files.write(new File(data.getRoot(), "com.bangdao.metro.travel.station.getLines.get.json").toPath(),
                ("{\"errCode\":\"9999\",\"errMsg\":\"成功\",\"lineList\":["
                        + "{\"lineNo\":\"1\",\"lineName\":\"1号线\"},"
                        + "{\"lineNo\":\"CF\",\"lineName\":\"磁浮线\"},"
                        + "{\"lineNo\":\"2\",\"lineName\":\"2号线\"}]}").getBytes(StandardCharsets.UTF_8));
        screen = ScreenRecorder.withGateway(data.getRoot());
        InPresenter presenter = new InPresenter(screen.repository());
        presenter.attachView(screen.view(InContract.View2.class));

        presenter.loadLines();
        List<? extends MLine> lines = (List<? extends MLine>) screen.await("showLines");

        assertEquals(2, lines.size());
        assertEquals(Integer.valueOf(1), lines.get(0).getLineNo());
        assertEquals(Integer.valueOf(2), lines.get(1).getLineNo());
    }
}
