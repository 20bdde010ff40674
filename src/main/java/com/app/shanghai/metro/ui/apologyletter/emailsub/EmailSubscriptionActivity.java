/*
 * Lets the user enter an email address, choose metro lines and turn apology-letter mail on or off.
 * The presenter's loadData result arrives in showBindInfo, which builds the line dialog and fills
 * in the address, the line label and the subscription state. That state is kept as the tag "on" or
 * "off" on tvSub. Each change reaches the presenter through syncSubscription, which refuses to
 * subscribe with an invalid address. The toggle, the tvSub button, a new line choice and the
 * keyboard closing all call it; the last two do so only while the tag is "on".
 */
package com.app.shanghai.metro.ui.apologyletter.emailsub;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.MetroLetterBindInfo;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.SoftKeyBoardListener;
import com.app.shanghai.metro.utils.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EmailSubscriptionActivity extends BaseActivity implements EmailSubscriptionContract.EmailSubscriptionView {
    @BindView(R.id.et_email)
    EditText etEmial;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.tv_select_line)
    TextView tvSelectLine;
    @BindView(R.id.tg_ispush)
    ToggleButton tgIsPush;
    @BindView(R.id.tv_sub)
    TextView tvSub;

    @Inject
    EmailSubscriptionPresenterImpl presenter;

    /**
     * Created only in showBindInfo, so a tap on the line selector before data arrives does
     * nothing.
     */
    private LineSelectDialog lineDialog;
    /**
     * JSON array of selected line numbers sent with each save. It stays null until showBindInfo
     * finds stored subscription info or the user picks lines in the dialog.
     */
    private String lineList;

    @Override
    public int getContentLayout() {
        return R.layout.activity_email_subscription;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitEmailSubscription(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.apology_letter_subscription));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // The toggle's new checked state is sent first. The label and tag change only when
        // syncSubscription accepts it; on rejection syncSubscription has already unchecked the
        // toggle.
        tgIsPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ToggleButton toggle = (ToggleButton) v;
                if (syncSubscription(toggle.isChecked())) {
                    tvSub.setText(getString(toggle.isChecked() ? R.string.subscribed : R.string.subscription));
                    tvSub.setTag(toggle.isChecked() ? "on" : "off");
                }
            }
        });
        RxTextView.textChanges(etEmial).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence s) {
                if (s.toString().length() > 0) {
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.GONE);
                }
            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                //键盘掉信息
                if ( StringUtils.equals("on",(String)tvSub.getTag())) {
                    syncSubscription(true);
                }
            }
        });

    }

    public boolean syncSubscription(boolean isSubscription) {
        // Unsubscribing skips the address check, so it is sent even with an empty or malformed
        // address. Subscribing with an invalid one shows a prompt, unchecks the toggle and returns
        // false without calling the presenter.
        if (isSubscription && !StringUtils.isEmail(etEmial.getText().toString().trim())) {
            showMsg("请输入正确的邮箱");
            tgIsPush.setChecked(false);
            return false;
        } else {
            presenter.saveSubscription(etEmial.getText().toString().trim(), isSubscription, lineList);
        }
        return true;
    }


    @Override
    public void initData() {
        presenter.loadData();
    }

    @OnClick({R.id.img_clear, R.id.tv_select_line, R.id.tv_sub})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                etEmial.setText("");
                break;
            case R.id.tv_select_line:
                if (lineDialog != null) {
                    lineDialog.show();
                    // The listener is set again on every tap. Each selection replaces lineList and
                    // updates the label, and if already subscribed it saves the new lines at once.
                    lineDialog.setOnLinesSelectedListener(new LineSelectDialog.OnLinesSelectedListener() {
                        @Override
                        public void onLinesSelected(boolean isAll, String lineLists) {
                            lineList = lineLists;
                            showLineSelection(isAll, lineList);
                            if ( StringUtils.equals("on",(String)tvSub.getTag())) {
                                syncSubscription(true);
                            }
                        }
                    });
                }

                break;
            case R.id.tv_sub:
                // The tvSub tag, not the toggle, decides the direction. Turning off always goes
                // ahead here, because syncSubscription returns true for an unsubscribe.
                if (StringUtils.equals("on",(String)tvSub.getTag()) ) {
                    syncSubscription(false);
                    tvSub.setText(getString(R.string.subscription));
                    tvSub.setTag("off");
                } else {
                   if( syncSubscription(true)){
                       tvSub.setText(getString(R.string.subscribed));
                       tvSub.setTag("on");
                   }

                }
                break;
        }
    }

    public void showLineSelection(boolean isAll, String lineList) {
        if (isAll) {
            tvSelectLine.setText(getString(R.string.all));
        } else {
            // For a list such as ["1","2"], the label becomes getLineName("1"), a space,
            // getLineName("2") and a trailing space.
            List<String> linelist = JsonUtil.jsonToList(lineList, String.class);
            String linetext = "";
            for (String s : linelist) {
                linetext = linetext + ResourceUtils.getLineName(s) + " ";
            }
            tvSelectLine.setText(linetext);
        }
    }

    @Override
    public void showBindInfo(MetroLetterBindInfo bindInfo) {
        if (bindInfo != null) {
            lineDialog = new LineSelectDialog(this, bindInfo.getLineList());
            // A missing subscription info or state is treated as not subscribed.
            if (bindInfo.getSubInfo() != null && "on".equals(bindInfo.getSubInfo().isSubscription)) {
                tgIsPush.setChecked(true);
                tvSub.setText(getString(R.string.subscribed));
                tvSub.setTag("on");
            } else {
                tgIsPush.setChecked(false);
                tvSub.setText(getString(R.string.subscription));
                tvSub.setTag("off");
            }
            if (bindInfo.getSubInfo() != null) {
                etEmial.setText(bindInfo.getSubInfo().email);
                // A stored choice that is blank or equal to the JSON of an empty list falls back
                // to the presenter's all-lines JSON, so the following save names every line.
                if (!TextUtils.isEmpty(bindInfo.getSubInfo().lineList) && !TextUtils.equals(JsonUtil.objetcToJson(new ArrayList<>()), bindInfo.getSubInfo().lineList)) {
                    lineList = bindInfo.getSubInfo().lineList;
                } else {
                    lineList = bindInfo.getLineAllInfo();
                }
                showLineSelection(bindInfo.isAll(), lineList);
            }
        }
    }

    @Override
    public void onError(String message) {

    }
}
