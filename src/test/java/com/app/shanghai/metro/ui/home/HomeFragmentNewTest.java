package com.app.shanghai.metro.ui.home;

import static com.app.shanghai.metro.ui.Screens.awaitShown;
import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.aboutinfo.AboutInfoAct;
import com.app.shanghai.metro.ui.h5page.HtmlAct;
import com.app.shanghai.metro.ui.infolist.InfoListAct;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalActivity;
import com.app.shanghai.metro.ui.messagetotal.messagelist.MessageListActivity;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The home tab: its dashboard from the gateway, its service icons, the articles,
 * the messages and the next trains at the stations near the user.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentNewTest {

    @Rule
    public final Screens.App app = new Screens.App();

    /** The app opens on the home tab ("page" 1: the user chose it in the display settings). */
    private static MainActivity startMain() {
        SharePreferenceUtils.putInt("page", 1);
        return Screens.open(MainActivity.class);
    }

    /** Opens the screen the given one starts next (waiting for it), which must be of the given class. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) throws InterruptedException {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Screens.next(from, expected);
    }

    @Test
    public void theDashboardShowsTheServedIconsNoticesAndArticles() throws Exception {
        MainActivity main = startMain();

        ViewGroup icons = main.findViewById(R.id.icon_row_top);
        ViewGroup iconsBelow = main.findViewById(R.id.icon_row_bottom);
        await(() -> icons.getChildCount() + iconsBelow.getChildCount() > 0);
        String shown = Screens.shown(main); // the icons come in their own reply
        assertEquals(8, icons.getChildCount() + iconsBelow.getChildCount());
        assertTrue(shown, shown.contains("线路图"));
        // the notice text is set 50 ms after its reply, so the looper's clock moves on while waiting
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return Screens.shown(main).contains("1号线运营正常");
        });
        assertTrue(Screens.shown(main).contains("1号线运营正常"));
        // the articles are below the notices: the user scrolls the page down until they show
        RecyclerView page = main.findViewById(R.id.recy_info);
        await(() -> {
            page.scrollBy(0, page.getHeight() / 2);
            return Screens.shown(main).contains("乘车码使用指南");
        });
        shown = Screens.shown(main);
        assertTrue(shown, shown.contains("春运期间地铁延时运营") && shown.contains("乘车码使用指南"));
    }

    @Test
    public void theNextTrainsAtTheUsersSavedStationsAndTheStationsNearbyAreShown() throws Exception {
        Screens.locate(RuntimeEnvironment.getApplication());
        Screens.signIn();
        MainActivity main = startMain();

        String shown = awaitShown(main, "市光路");

        assertTrue(shown, shown.contains("人民广场") && shown.contains("市光路") && shown.contains(" min "));
        // how full line 8's trains are at People's Square, its own answer
        shown = awaitShown(main, "54%");
        assertTrue(shown, shown.contains("54%") && shown.contains("舒适"));
        // the saved stations' tab comes first, the nearby stations' second
        assertEquals(main.getString(R.string.home_collect_stations), Screens.text(main, R.id.first_tab_text));
        assertEquals(main.getString(R.string.home_nearby_stations), Screens.text(main, R.id.second_tab_text));
        // the two stations nearest the user, each with its own lines (People's Square's line 1 runs to 富锦路)
        Screens.tap(main, R.id.second_tab_text);
        shown = awaitShown(main, "大世界");
        assertTrue(shown, shown.contains("大世界") && shown.contains("富锦路"));
        // another user's saved station
        Screens.signIn("13900139000", "secret2");
        shown = awaitShown(startMain(), "86%");
        assertTrue(shown, shown.contains("陆家嘴") && shown.contains("86%") && shown.contains("徐泾东") && !shown.contains("市光路"));
    }

    @Test
    public void aServiceIconOpensItsScreen() throws Exception {
        MainActivity main = startMain();
        awaitShown(main, "关于");
        ViewGroup icons = main.findViewById(R.id.icon_row_bottom);

        Screens.tap(icons.getChildAt(icons.getChildCount() - 1));

        next(main, AboutInfoAct.class);
    }

    @Test
    public void theArticlesOpenFromTheListAndFromMore() throws Exception {
        MainActivity main = startMain();
        awaitShown(main, "春运期间地铁延时运营");

        Screens.scrollTo(main.findViewById(R.id.more_info_text));
        Screens.tap(main, R.id.more_info_text);
        InfoListAct list = next(main, InfoListAct.class);
        String articles = awaitShown(list, "乘车码使用指南");
        assertTrue(articles, articles.contains("春运期间地铁延时运营"));

        Screens.tapRow(list, R.id.recy_info_list, "春运期间地铁延时运营", 0);
        HtmlAct page = next(list, HtmlAct.class);
        assertTrue(awaitShown(page, "部分线路末班车延后30分钟").length() > 0);
    }

    @Test
    public void aSignedInUsersMessagesAreListedByKindWithTheLatestOne() throws Exception {
        Screens.signIn();
        MainActivity main = startMain();
        // the first user's one unread message on the badge
        await(() -> main.findViewById(R.id.tv_message_count).isShown());
        assertEquals("1", Screens.text(main, R.id.tv_message_count));

        Screens.tap(main, R.id.flMessage);
        MessageTotalActivity kinds = next(main, MessageTotalActivity.class);
        String shown = awaitShown(kinds, "系统消息");
        assertTrue(shown, shown.contains("感谢使用城市地铁"));

        Screens.tapRow(kinds, R.id.recy_message_total, "系统消息", 0);
        next(kinds, MessageListActivity.class);

        // the second user has no messages: no badge, and each kind has none yet
        Screens.signIn("13900139000", "secret2");
        MainActivity second = startMain();
        Screens.tap(second, R.id.flMessage);
        shown = awaitShown(next(second, MessageTotalActivity.class), "暂时没有消息");
        assertTrue(shown, shown.contains("系统消息") && !shown.contains("感谢使用城市地铁"));
        Screens.App.settle();
        assertFalse(second.findViewById(R.id.tv_message_count).isShown());
    }
}
