package com.app.shanghai.metro.ui.home;

import static com.app.shanghai.metro.ui.main.ShellUser.awaitShown;
import static com.app.shanghai.metro.ui.main.ShellUser.awaitStarted;
import static com.app.shanghai.metro.ui.main.ShellUser.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.aboutinfo.AboutInfoAct;
import com.app.shanghai.metro.ui.h5page.HtmlAct;
import com.app.shanghai.metro.ui.infolist.InfoListAct;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.main.ShellUser;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalActivity;
import com.app.shanghai.metro.ui.messagetotal.messagelist.MessageListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home tab (JOBS.md area B): its dashboard from the gateway, its service icons, the articles
 * and the messages.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentNewTest {

    private ShellUser user;

    @After
    public void stop() {
        user.stop();
    }

    @Test
    public void theDashboardShowsTheServedIconsNoticesAndArticles() throws Exception {
        user = ShellUser.withGateway();
        MainActivity main = user.startMain();

        String shown = awaitShown(main, "乘车码使用指南");

        ViewGroup icons = main.findViewById(R.id.icon_row_top);
        ViewGroup iconsBelow = main.findViewById(R.id.icon_row_bottom);
        assertEquals(8, icons.getChildCount() + iconsBelow.getChildCount());
        assertTrue(shown, shown.contains("线路图"));
        assertTrue(shown, shown.contains("春运期间地铁延时运营"));
        awaitShown(main, "1号线运营正常");
    }

    @Test
    public void aServiceIconOpensItsScreen() throws Exception {
        user = ShellUser.withGateway();
        MainActivity main = user.startMain();
        awaitShown(main, "关于");
        ViewGroup icons = main.findViewById(R.id.icon_row_bottom);

        icons.getChildAt(icons.getChildCount() - 1).performClick();

        assertEquals(AboutInfoAct.class.getName(), awaitStarted(main).getComponent().getClassName());
    }

    @Test
    public void theArticlesOpenFromTheListAndFromMore() throws Exception {
        user = ShellUser.withGateway();
        MainActivity main = user.startMain();
        awaitShown(main, "春运期间地铁延时运营");

        main.findViewById(R.id.more_info_text).performClick();
        InfoListAct list = next(main);
        String articles = awaitShown(list, "乘车码使用指南");
        assertTrue(articles, articles.contains("春运期间地铁延时运营"));

        View firstArticle = ((ViewGroup) list.findViewById(R.id.recy_info_list)).getChildAt(0);
        firstArticle.performClick();
        HtmlAct page = next(list);
        assertTrue(awaitShown(page, "部分线路末班车延后30分钟").length() > 0);
    }

    @Test
    public void aSignedInUsersMessagesAreListedByKindWithTheLatestOne() throws Exception {
        user = ShellUser.withGateway().signIn();
        MainActivity main = user.startMain();

        main.findViewById(R.id.flMessage).performClick();
        MessageTotalActivity kinds = next(main);
        String shown = awaitShown(kinds, "系统消息");
        assertTrue(shown, shown.contains("感谢使用上海地铁"));

        ((ViewGroup) kinds.findViewById(R.id.recy_message_total)).getChildAt(0).performClick();
        assertEquals(MessageListActivity.class.getName(), awaitStarted(kinds).getComponent().getClassName());
    }
}
