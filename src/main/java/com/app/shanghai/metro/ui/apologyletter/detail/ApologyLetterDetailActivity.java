/*
 * Shows one apology letter taken from the launching intent and lets the user save or share it as a
 * picture. initView reads the ApologyLetter extra into letter, and initData fills the body text,
 * seal image and tvLetterInvocing from it. Both buttons render the rlApology container to an image
 * file named from the letter's effect date and title. Save reports success or failure and sends an
 * analytics event, while share hands the file path to the send-to-email screen.
 */
package com.app.shanghai.metro.ui.apologyletter.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.ApologyLetter;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.ViewSavePicutreUtil;
import com.bumptech.glide.Glide;

public class ApologyLetterDetailActivity extends BaseActivity {
    @BindView(R.id.rl_apology)
    RelativeLayout rlApology;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_red)
    ImageView ivRed;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_letter_invocing)
    TextView tvLetterInvocing;
    private String imagePath;

    /**
     * Must be non-null before initData or any click runs, since both read its fields directly.
     */
    private ApologyLetter letter;
    @Override
    public int getContentLayout() {
        return R.layout.activity_apology_letter;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
             setActivityTitle(getString(R.string.apology_letter_detail));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }



    @Override
    public void initView() {
        letter = (ApologyLetter) IntentNavigator.getSerializableExtra(this);
    }



    @Override
    public void initData() {
        // The two ideographic spaces indent the first line of the letter body.
        tvContent.setText("　　"+letter.letterContext);
        Glide.with(this).load(letter.letterSeal).into(ivRed);
        tvLetterInvocing.setText(letter.letterInvocing);

    }

    @OnClick({R.id.tv_save, R.id.tv_share})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // The file name is the effect time formatted as month and day, followed by the
                // title: an effect time on 15 March with title T gives 03月15日T. An empty returned
                // path means the save failed.
                imagePath = ViewSavePicutreUtil.viewSaveToImage(this, rlApology, DateUtil2.formatMillis(Long.valueOf(letter.effectTime), "MM月dd日")+letter.letterTitle);
                if (!TextUtils.isEmpty(imagePath)) {
                    showMsg(getString(R.string.have_saved_photo));
                } else {
                    showMsg(getString(R.string.save_photo_failed));
                }
                // Any exception from the analytics call is swallowed, so it cannot disturb the
                // save message already shown.
                try {
                    MobUtil.onApoDowloadEvent(this,letter.letterTitle);
                } catch (Exception e) {

                }
                break;
            case R.id.tv_share:
                // The picture is saved again on each share, and the returned path is passed on as
                // it is, whether or not the save worked.
                imagePath = ViewSavePicutreUtil.viewSaveToImage(this, rlApology,DateUtil2.formatMillis(Long.valueOf(letter.effectTime), "MM月dd日")+letter.letterTitle);
                IntentNavigator.openSendToEmail(this, imagePath);
                break;
        }
    }
}
