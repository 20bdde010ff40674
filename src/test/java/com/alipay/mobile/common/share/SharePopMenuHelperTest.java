package com.alipay.mobile.common.share;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alipay.mobile.commonui.widget.item.PopMenuItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharePopMenuHelperTest {

    @After
    public void tearDown() {
        SharePopMenuHelper.isInWallet = false;
    }

    private static List<Integer> types(List<?> menu) {
        List<Integer> types = new ArrayList<>();
        for (Object item : menu) {
            types.add(((PopMenuItem) item).getType());
        }
        return types;
    }

    private static List<ShareItem> items(int... types) {
        List<ShareItem> items = new ArrayList<>();
        for (int type : types) {
            items.add(new ShareItem(type));
        }
        return items;
    }

    @Test
    public void theMenuKeepsTheCallersOrderAndLeavesOutLaiwang() {
        List<?> menu = SharePopMenuHelper.getSharePopList(RuntimeEnvironment.getApplication(), items(32, 64, 8, 128, 16));
        assertEquals(Arrays.asList(32, 8, 16), types(menu));
    }

    @Test
    public void inTheWalletTheOrderListSortsAndFiltersOnce() {
        SharePopMenuHelper.isInWallet = true;
        SharePopMenuHelper.shareTypeOrderList = new ArrayList<>(Arrays.asList(16, 8));
        List<?> custom = SharePopMenuHelper.getSharePopList(RuntimeEnvironment.getApplication(), items(8, 32, 16));
        assertEquals(Arrays.asList(16, 8), types(custom));

        // the custom order served one menu; the next one follows the default order
        List<?> next = SharePopMenuHelper.getSharePopList(RuntimeEnvironment.getApplication(), items(8, 32, 1024));
        assertEquals(Arrays.asList(1024, 8, 32), types(next));
    }
}
