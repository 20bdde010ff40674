/*
 * Shows and changes a display-mode setting that is stored as an integer under the "page"
 * preference key. initView reads the key into pageMode and labels the row: 0 gets the page-model
 * text and any other value gets the microblog text. Tapping the row opens a dialog with two radio
 * buttons. A pick writes 1 for microblog or 0 for page, then dismisses the dialog. The dismiss
 * listener runs initView again, so the label is rebuilt from the stored preference rather than
 * from the radio state.
 */
package com.app.shanghai.metro.ui.mine.page;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

public class InterfaceDisplayActivity extends BaseActivity {
    @BindView(R.id.tv_page)
    TextView tvPage;
    /**
     * Cached copy of the "page" preference. initView loads it, the dialog reads it to preselect a
     * button, and the radio listener overwrites it together with the stored value.
     */
    int pageMode;

    @Override
    public int getContentLayout() {
        return R.layout.activity_page_type;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.page_display));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
        pageMode= SharePreferenceUtils.getInt("page");
        if(pageMode==0){
            tvPage.setText(R.string.page_model);
        }else {
            tvPage.setText(R.string.microblog_model);
        }

    }

    @Override
    public void initData() {

    }
    @OnClick({R.id.rl_interface_display})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_interface_display:
                showPageDialog();
                break;
        }
    }
    public void showPageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pager_model,
                null);
        RadioGroup radioGroup=view.findViewById(R.id.rg_page_mode);
        RadioButton microblog=view.findViewById(R.id.rb_microblog);
        RadioButton pageRadio=view.findViewById(R.id.rb_page);
        if(pageMode==1){
            microblog.setChecked(true);
        }else{
            pageRadio.setChecked(true);
        }
        Dialog dialog=builder.create();
        dialog.show();
        // The custom layout is installed after show(), so it replaces the content the builder's
        // dialog puts in its window.
        dialog.getWindow().setContentView(view);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id){
                    case R.id.rb_microblog:
                        pageMode=1;
                        SharePreferenceUtils.putInt("page",1);
                        break;
                    case R.id.rb_page:
                        pageMode=0;
                        SharePreferenceUtils.putInt("page",0);
                        break;
                    default:
                        break;
                }
                // Any change of selection closes the dialog, including the default branch that
                // stores nothing.
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                // Re-reads the preference, so the label matches what was actually saved.
                initView();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
