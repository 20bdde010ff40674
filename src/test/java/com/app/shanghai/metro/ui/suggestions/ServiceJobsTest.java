package com.app.shanghai.metro.ui.suggestions;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static com.app.shanghai.metro.ui.Screens.open;
import static com.app.shanghai.metro.ui.Screens.signIn;
import static com.app.shanghai.metro.ui.Screens.awaitToast;
import static com.app.shanghai.metro.ui.Screens.confirm;
import static com.app.shanghai.metro.ui.Screens.dialogWith;
import static com.app.shanghai.metro.ui.Screens.hasDialogWith;
import static com.app.shanghai.metro.ui.Screens.next;
import static com.app.shanghai.metro.ui.Screens.tap;
import static com.app.shanghai.metro.ui.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.shanghai.library.imagepicker.ui.ImagePreviewImgActivity;
import com.aigestudio.wheelpicker.WheelPicker;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.apologyletter.ApologyLetterActivity;
import com.app.shanghai.metro.ui.apologyletter.ApologyLetterListActivity;
import com.app.shanghai.metro.ui.apologyletter.detail.ApologyLetterDetailActivity;
import com.app.shanghai.metro.ui.apologyletter.emailsub.EmailSubscriptionActivity;
import com.app.shanghai.metro.ui.lostfound.loss.LossActivity;
import com.app.shanghai.metro.ui.lostfound.main.LostFindMainActivity;
import com.app.shanghai.metro.ui.lostfound.queryorder.inputphone.InputPhoneQueryActivity;
import com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail.LossDetailActivity;
import com.app.shanghai.metro.ui.lostfound.queryorder.lossquery.LossQueryActivity;
import com.app.shanghai.metro.ui.lostfound.queryorder.showlist.LossQueryListActivity;
import com.app.shanghai.metro.ui.mine.setting.CommenActivity;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Feedback and service: suggestions, lost items, apology letters and their e-mail subscription,
 * for a signed-in user, each screen opened the way the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Before
    public void start() throws Exception {
        signIn();
    }

    /** Taps the row at the given adapter position of a list that has items. */
    private static void tapRow(Activity screen, int listId, int position) throws InterruptedException {
        RecyclerView list = screen.findViewById(listId);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        Screens.layout(screen.getWindow().getDecorView());
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void submitASuggestion() throws Exception {
        CommenActivity common = open(CommenActivity.class);
        tap(common, R.id.tv_suggestions);
        SuggestionTypeAct kinds = next(common, SuggestionTypeAct.class);
        tapRow(kinds, R.id.recyclerViewContent, 0);
        SuggestionEditorAct editor = next(kinds, SuggestionEditorAct.class);
        type(editor, R.id.et_problem_info, "进站扫码偶尔较慢");
        type(editor, R.id.et_contact_no, "13800138000");
        tap(editor, R.id.btn_submit);
        await(editor::isFinishing);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_sub_suggestion_suc),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mySuggestionsAndTheReply() throws Exception {
        SuggestListAct list = open(SuggestListAct.class);
        tapRow(list, R.id.mRecyclerView, 0);
        SuggestionDetailAct detail = next(list, SuggestionDetailAct.class);
        Screens.awaitShown(detail, "进站扫码偶尔较慢");
        assertEquals("进站扫码偶尔较慢", Screens.text(detail, R.id.mTvSuggestContent));
        tapRow(detail, R.id.mImageRecyclerView, 0);
        ImagePreviewImgActivity preview = next(detail, ImagePreviewImgActivity.class);
        assertFalse(preview.isFinishing());

        // the second suggestion opens its own
        tapRow(list, R.id.mRecyclerView, 1);
        SuggestionDetailAct second = next(list, SuggestionDetailAct.class);
        Screens.awaitShown(second, "希望增加换乘提示");
        assertEquals("希望增加换乘提示", Screens.text(second, R.id.mTvSuggestContent));
    }

    @Test
    public void reportALostItem() throws Exception {
        reportALostItemAs("138****8000", null, "L20261202001");
        // another user's receipt names their own report (their name is not on file: they type it)
        signIn("13900139000", "secret2");
        reportALostItemAs("139****9000", "李四", "L20261202002");
    }

    /**
     * Fills the lost-item form of the signed-in user (shown by their masked mobile; name typed
     * unless null) and checks the receipt's number.
     */
    private static void reportALostItemAs(String mobile, String name, String number) throws Exception {
        CommenActivity from = open(CommenActivity.class);
        IntentNavigator.openFunctionByCode(from, "0024");
        LostFindMainActivity main = next(from, LostFindMainActivity.class);
        tap(main, R.id.activity_lost_find_main_create_find);
        confirm();
        LossActivity form = next(main, LossActivity.class);
        Screens.awaitShown(form, mobile);

        // where: the first line
        await(() -> {
            tap(form, R.id.ly_loss_line);
            return hasDialogWith(R.id.loss_line_dialog_recycler_line);
        });
        Dialog lines = dialogWith(R.id.loss_line_dialog_recycler_line);
        RecyclerView lineList = lines.findViewById(R.id.loss_line_dialog_recycler_line);
        Screens.layout(lines.getWindow().getDecorView());
        tap(lineList.findViewHolderForAdapterPosition(0).itemView);
        tap(lines.findViewById(R.id.loss_line_dialog_btn_confirm));
        // what: the first category and sub-category (the categories load half a second after
        // the form opens)
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            tap(form, R.id.ly_loss_typeparent);
            return hasDialogWith(R.id.wheel_pick);
        });
        tap(dialogWith(R.id.wheel_pick).findViewById(R.id.confirm));
        await(() -> {
            tap(form, R.id.ly_loss_typechild);
            return hasDialogWith(R.id.wheel_pick);
        });
        tap(dialogWith(R.id.wheel_pick).findViewById(R.id.confirm));
        // the sub-categories are those of the category picked (证件)
        assertEquals("身份证", Screens.text(form, R.id.tv_losstypechild));
        // when: today
        tap(form, R.id.ly_loss_time);
        tap(dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm));

        assertTrue(Screens.text(form, R.id.tv_loss_line2).length() > 0);
        assertTrue(Screens.text(form, R.id.tv_losstypeparent).length() > 0);
        assertTrue(Screens.text(form, R.id.tv_losslostime).length() > 0);
        if (name != null) {
            type(form, R.id.et_loss_name, name);
        }
        tap(form, R.id.tv_submit);
        // the receipt names the report's number
        await(() -> receipt(number) != null);
        Dialog receipt = receipt(number);
        assertNotNull("no receipt; last message: " + ShadowToast.getTextOfLatestToast(), receipt);
        assertTrue(Screens.text(receipt.findViewById(R.id.tv_msg)).contains(number));
        tap(receipt.findViewById(R.id.tv_sure));
        assertTrue(form.isFinishing());
    }

    @Test
    public void myLostItemReportsOnTheMainList() throws Exception {
        // the first user's reports, by state
        String shown = Screens.awaitShown(open(LostFindMainActivity.class), "已找到");
        assertTrue(shown, shown.contains("已提交"));
        // another user has none
        signIn("13900139000", "secret2");
        LostFindMainActivity theirs = open(LostFindMainActivity.class);
        Screens.App.settle();
        // they stay on the list (a refused request would send them to the main screen)
        assertNull(shadowOf(theirs).getNextStartedActivity());
        shown = Screens.shown(theirs);
        assertFalse(shown, shown.contains("已提交") || shown.contains("已找到"));
    }

    @Test
    public void theLostItemFormIsFilledWithTheSignedInUsersOwnNumber() throws Exception {
        signIn("13900139000", "secret2");
        LostFindMainActivity main = open(LostFindMainActivity.class);
        tap(main, R.id.activity_lost_find_main_create_find);
        confirm();
        LossActivity form = next(main, LossActivity.class);
        String shown = Screens.awaitShown(form, "139****9000");
        assertFalse(shown, shown.contains("138****8000") || shown.contains("张*"));
    }

    @Test
    public void aLostItemsStationIsOneOfTheLinePicked() throws Exception {
        LostFindMainActivity main = open(LostFindMainActivity.class);
        tap(main, R.id.activity_lost_find_main_create_find);
        confirm();
        LossActivity form = next(main, LossActivity.class);
        // line 1 as the picker opens, then line 2: its wheel dragged up a row
        for (String station : new String[]{"莘庄", "徐泾东"}) {
            await(() -> {
                tap(form, R.id.ly_loss_station);
                return hasDialogWith(R.id.wp1);
            });
            Dialog picker = dialogWith(R.id.wp1);
            Screens.layout(picker.getWindow().getDecorView());
            WheelPicker lines = picker.findViewById(R.id.wp1);
            if (station.equals("徐泾东")) {
                // a row of the wheel: its text and the 5 dp the dialog puts between rows
                float row = lines.getResources().getDimension(R.dimen.text_size_wheelpickers) + 5 * lines.getResources().getDisplayMetrics().density;
                for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                    lines.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 2 * row : row, 0));
                }
            }
            WheelPicker stations = picker.findViewById(R.id.wp2);
            await(() -> !stations.getData().isEmpty() && station.equals(String.valueOf(stations.getData().get(0))));
            tap(picker.findViewById(R.id.btn_sure));

            assertEquals(station, Screens.text(form, R.id.tv_loss_station2));
        }
    }

    private static Dialog receipt(String number) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(R.id.tv_msg);
            if (dialog.isShowing() && message != null && message.getText().toString().contains(number)) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void trackMyLostItemReports() throws Exception {
        LostFindMainActivity main = open(LostFindMainActivity.class);
        tap(main, R.id.activity_lost_find_main_find_progress);
        LossQueryActivity query = next(main, LossQueryActivity.class);
        await(() -> Screens.text(query, R.id.et_loss_query_name).length() > 0);
        tap(query, R.id.iv_loss_search);
        LossQueryListActivity reports = next(query, LossQueryListActivity.class);
        tapRow(reports, R.id.rv_order_list, 0);
        LossDetailActivity detail = next(reports, LossDetailActivity.class);
        assertTrue(Screens.text(detail, R.id.tv_loss_detail_list_no).length() > 0);

        // another name finds no report
        tap(main, R.id.activity_lost_find_main_find_progress);
        LossQueryActivity other = next(main, LossQueryActivity.class);
        await(() -> Screens.text(other, R.id.et_loss_query_name).length() > 0);
        // no name: the user is asked for one
        type(other, R.id.et_loss_query_name, "");
        tap(other, R.id.iv_loss_search);
        assertEquals("Please enter your name", awaitToast("Please enter your name"));
        type(other, R.id.et_loss_query_name, "李四");
        tap(other, R.id.iv_loss_search);
        LossQueryListActivity none = next(other, LossQueryListActivity.class);
        Screens.App.settle();
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rv_order_list)).getAdapter().getItemCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_loss_query_no_record), Screens.text(none, R.id.tv_loss_list_show));
    }

    @Test
    public void queryLostItemReportsByPhone() throws Exception {
        InputPhoneQueryActivity query = open(InputPhoneQueryActivity.class);
        type(query, R.id.et_phone, "13800138000");
        type(query, R.id.et_code, "123456");
        tap(query, R.id.bt_submit);
        LossQueryListActivity reports = next(query, LossQueryListActivity.class);
        assertEquals("13800138000", reports.getIntent().getStringExtra("phone"));
    }

    @Test
    public void readAnApologyLetter() throws Exception {
        // a user who has not read the first letter yet
        SharePreferenceUtils.putBoolean("ApologyLetterActivity", false);
        CommenActivity from = open(CommenActivity.class);
        IntentNavigator.openFunctionByCode(from, "0020");
        ApologyLetterActivity first = next(from, ApologyLetterActivity.class);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.apology_letter_open_list), Screens.text(first, R.id.tv_sure));
        tap(first, R.id.tv_sure);
        ApologyLetterListActivity letters = next(first, ApologyLetterListActivity.class);
        tapRow(letters, R.id.recy_apoloyLetter, 0);
        ApologyLetterDetailActivity letter = next(letters, ApologyLetterDetailActivity.class);
        assertTrue(Screens.text(letter, R.id.tv_content).contains("因设备故障，1号线列车于12月1日早高峰延误，给您出行带来不便，深表歉意。"));
    }

    @Test
    public void subscribeToApologyLettersByEmail() throws Exception {
        ApologyLetterListActivity letters = open(ApologyLetterListActivity.class);
        tap(letters, R.id.tv_subscribe);
        ListView choices = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            View list = findList(dialog.getWindow().getDecorView());
            if (list != null) choices = (ListView) list;
        }
        // the first choice, shown in the dialog
        assertTrue(Screens.text(choices.getChildAt(0)).length() > 0);
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        EmailSubscriptionActivity email = next(letters, EmailSubscriptionActivity.class);
        Screens.awaitShown(email, "passenger@example.com");
        tap(email, R.id.tv_sub);
        assertEquals("成功", awaitToast("成功"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.subscription),
                Screens.text(email, R.id.tv_sub));

        // another user has bound no address
        signIn("13900139000", "secret2");
        EmailSubscriptionActivity theirs = Screens.openFrom(IntentNavigator::openEmailSubscription, EmailSubscriptionActivity.class);
        Screens.App.settle();
        assertEquals("", Screens.text(theirs, R.id.et_email));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.subscription), Screens.text(theirs, R.id.tv_sub));
    }

    @Test
    public void anAddressWithNoSubscriptionStateShowsAsNotSubscribed() throws Exception {
        app.answer("com.bangdao.metro.travel.metroApology.queryEmailSubscription",
                "{\"errCode\":\"9999\",\"userBindEmail\":{\"email\":\"passenger@example.com\",\"lineList\":\"[]\"}}");
        EmailSubscriptionActivity email = Screens.openFrom(IntentNavigator::openEmailSubscription, EmailSubscriptionActivity.class);
        Screens.awaitShown(email, "passenger@example.com");
        assertEquals(email.getString(R.string.subscription), Screens.text(email, R.id.tv_sub));
    }

    private static View findList(View view) {
        if (view instanceof ListView) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theEmailSubscriptionSheetOffersCancelOnce() throws Exception {
        ApologyLetterListActivity letters = open(ApologyLetterListActivity.class);
        tap(letters, R.id.tv_subscribe);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView choices = (ListView) findList(sheet.getWindow().getDecorView());

        // the sheet's own row below the choices says cancel
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            assertFalse(letters.getString(R.string.library_cancel).equals(choices.getAdapter().getItem(i)));
        }
    }
}
