/*
 * Lets the user pick the app language from three rows and marks the current choice with one of
 * three check boxes. loadData reads the "languageStatus" preference and shows the matching box.
 * onClick is wired to the rows by LanguageActivity_ViewBinding; it hides all boxes, stores "none",
 * "zh" or "en", shows the box for that value and opens a dialog whose message is the
 * restart_app_hint string. The value is only saved here; nothing in this activity applies it.
 */
package com.app.shanghai.metro.ui.mine.language;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivityNoLanguage;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.widget.MessageDialog;

public class LanguageActivity extends BaseActivityNoLanguage {
    @BindView(R.id.cb1)
    CheckBox cb1;
    @BindView(R.id.cb2)
    CheckBox cb2;
    @BindView(R.id.cb3)
    CheckBox cb3;


    @Override
    public int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // The title and back button are set here rather than in initView; the back button simply
        // finishes the activity.
        setTitleText(this.getString(R.string.language_change));
        setTitleButton(this.getString(R.string.back), view -> finish());
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    /**
     * Any stored value other than "zh" or "en" falls through to cb1, the box paired with ll_none.
     * That includes a missing key and "none".
     */
    @Override
    public void loadData() {
        String lan = SharePreferenceUtils.getString("languageStatus");
        if ("zh".equals(lan)) {
            cb2.setVisibility(View.VISIBLE);
        } else if ("en".equals(lan)) {
            cb3.setVisibility(View.VISIBLE);
        } else {
            cb1.setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    void onClick(View view) {
        // All three boxes are hidden first so that at most one is visible after the click.
        cb1.setVisibility(View.GONE);
        cb2.setVisibility(View.GONE);
        cb3.setVisibility(View.GONE);

        switch (view.getId()) {
            case R.id.ll_none:
                SharePreferenceUtils.putString("languageStatus", "none");
                cb1.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_zh:
                SharePreferenceUtils.putString("languageStatus", "zh");
                cb2.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_en:
                SharePreferenceUtils.putString("languageStatus", "en");
                cb3.setVisibility(View.VISIBLE);
                break;
        }
        // The dialog opens on every click, even when the user taps the row that was already
        // selected.
        new MessageDialog(this, this.getString(R.string.change_success), "", false, null)
                .showDialog().setSureValue("确认(OK)").setMsgValueNoHtml(this.getString(R.string.restart_app_hint));
    }
}
