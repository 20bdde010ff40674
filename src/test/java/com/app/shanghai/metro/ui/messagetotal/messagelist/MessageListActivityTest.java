package com.app.shanghai.metro.ui.messagetotal.messagelist;

import static com.app.shanghai.metro.ui.Screens.awaitShown;
import static com.app.shanghai.metro.ui.Screens.started;
import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.database.TravelRecordDao;
import com.app.shanghai.metro.output.Letter;
import com.app.shanghai.metro.output.UnreadSortCountModel;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.aboutinfo.AboutInfoAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * One kind of the signed-in user's messages, as the messages screen opens it: the letters it
 * stored for the kind, each opening what it links to.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void aKindsLettersAreListedAndOpenWhatTheyLinkTo() throws Exception {
        Screens.signIn();
        Letter letter = new Letter();
        letter.batch_no = "b9";
        letter.message_title = "关于我们";
        letter.message_context = "新版说明已上线";
        letter.send_time = String.valueOf(System.currentTimeMillis());
        letter.message_linkType = "APP";
        letter.message_linkUrl = "0016";
        // the messages screen stores each kind's letters as the gateway sends them
        TravelRecordDao.saveLetters(RuntimeEnvironment.getApplication(), Collections.singletonList(letter), "system");
        UnreadSortCountModel kind = new UnreadSortCountModel();
        kind.letterSort = "system";
        kind.letterSortName = "系统消息";

        MessageListActivity list = Screens.openFrom(kinds -> IntentNavigator.openMessageList(kinds, kind), MessageListActivity.class);
        awaitShown(list, "新版说明已上线");
        Screens.tapRow(list, R.id.recy_msg_list, "新版说明已上线", R.id.ll_message_context);

        assertEquals(AboutInfoAct.class.getName(), started(list).getComponent().getClassName());
    }
}
