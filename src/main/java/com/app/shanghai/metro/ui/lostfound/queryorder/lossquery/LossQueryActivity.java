/*
 * Lets the user look up their lost-item reports by name and phone. Once the presenter is injected
 * and attached, initData asks it for the account's user info. showUserInfo then fills both fields
 * with masked values and keeps the real ones in userName and userPhone. When the search icon is
 * tapped, search swaps masked field text back for the stored values, checks that both are
 * non-empty, hands them to LossQueryListActivity and closes this screen.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossquery;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.ui.lostfound.queryorder.showlist.LossQueryListActivity;
import com.app.shanghai.metro.utils.LogUtil;

import javax.inject.Inject;

public class LossQueryActivity extends BaseActivity implements LossQueryContract.LossQueryView {
    @BindView(R.id.et_loss_query_name)
    EditText etLossQueryName;
    @BindView(R.id.et_loss_query_phone)
    EditText etLossQueryPhone;
    @Inject
    LossQueryPresenter presenter;
    /**
     * Real, unmasked name and phone from showUserInfo; search sends these when a field still shows
     * its masked form.
     */
    private String userName;
    private String userPhone;
    Context context;


    @Override
    public int getContentLayout() {
        return R.layout.activity_loss_query;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitLossQuery(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.str_loss_query_1));
    }

    /**
     * Dereferences the injected presenter, so injection through initInjector must already have
     * happened.
     */
    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        context = this;
    }

    @Override
    public void initData() {
        presenter.loadUserInfo();
    }

    @OnClick({R.id.iv_loss_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_loss_search:
                search();
                break;
        }
    }


    /**
     * @description: 发送查询请求
     */
    public void search() {
        String name="";
        String phone="";
        // The field holds the masked name until the user edits it, e.g. stored "abc" shows "a*c";
        // an exact match means it was left untouched, so the real name is sent instead of the
        // masked text.
        if (PrivacyUtil.maskName(userName).equals(etLossQueryName.getText().toString())) {
            name=userName;
        }else {
            name=etLossQueryName.getText().toString();
        }
        // Any asterisk marks the masked prefill, such as "138****5678", which is replaced by the
        // stored number.
        if (etLossQueryPhone.getText().toString().contains("*")) {
            phone=userPhone;
        }else {
            phone=etLossQueryPhone.getText().toString();
        }
        if ("".equals(name)) {
            showMsg(getString(R.string.str_loss_query_4));
            return;
        }
        if ("".equals(phone)) {
            showMsg(getString(R.string.str_loss_query_3));
            return;
        }

        // LossQueryListActivity.initView reads the name and phone extras; finish removes this
        // screen, so going back from the list does not return here.
        Intent intent = new Intent(LossQueryActivity.this, LossQueryListActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        startActivity(intent);
        finish();
    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }

    @Override
    public void showUserInfo(String phone, String name) {
        this.userName = name;
        this.userPhone = phone;
        LogUtil.e("getUserPhoneNameRes",phone+" "+name);
        etLossQueryName.setText(PrivacyUtil.maskName(name));
        etLossQueryPhone.setText(PrivacyUtil.maskPhone(phone));
        // With a known number the phone field cannot take focus, so its masked text stays and
        // search substitutes userPhone.
        if (phone != null && !"".equals(phone)) {
            etLossQueryPhone.setCursorVisible(false);
            etLossQueryPhone.setFocusable(false);
            etLossQueryPhone.setFocusableInTouchMode(false);
        }
    }
}
