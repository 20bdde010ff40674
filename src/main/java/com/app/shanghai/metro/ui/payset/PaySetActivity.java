/*
 * Screen for managing metro payment methods. On every resume and network change it asks the
 * injected PaySetPresenter to load the pay types, and the presenter answers through showPayTypes,
 * which fills the list, shows the default method and records its code. Tapping a row first asks
 * for storage permission and then passes the item to selectPayType. Tapping ll_click runs network,
 * permission, trip and server-message checks before opening PaySetDiaolog to close a method.
 * CountEvent values arriving on the main thread open pages or request union access.
 */
package com.app.shanghai.metro.ui.payset;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.database.TravelRecordDao;
import com.app.shanghai.metro.output.MetropayType;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaySetActivity extends BaseActivity implements PaySetContract.View2 {
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(R.id.recy_pay_set)
    RecyclerView recyPaySet;
    /**
     * Injected by PaySetActivity_MembersInjector. setPresenter attaches this view to it, so
     * injection must happen before setPresenter is called.
     */
    @Inject
    PaySetPresenter presenter;
    private RxPermissions permissions;
    private BaseQuickAdapter<MetropayType, BaseViewHolder> adapter;
    /**
     * Stays null until the first showPayTypes. onClick treats null as not loaded yet and reloads
     * instead of opening the close dialog.
     */
    private List<MetropayType> payTypes;
    /**
     * Holds limitMessage from the last load. When it is non-empty, onClick shows it in place of
     * the close dialog.
     */
    private String message = "";
    private String notice = "";

    @Override
    public int getContentLayout() {
        return R.layout.activity_pay_set;
    }

    @Override
    public void initInjector() {
        this.getDataServiceComponent().visitPaySet(this);
    }

    @Override
    public void setActionBar() {
        this.setActivityTitle(this.getString(R.string.pay_set_title));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on pages opened from here appear when the user
        // comes back.
        presenter.loadPayTypes();
        MobclickAgent.onPageStart("paymentMethodsManagement");
        MobclickAgent.onResume(this);
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("paymentMethodsManagement");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initView() {
        permissions = new RxPermissions(this);
        // The adapter starts with an empty list, and showPayTypes replaces its data through
        // setNewData.
        adapter = new BaseQuickAdapter<MetropayType, BaseViewHolder>(R.layout.item_pay_type_status, new ArrayList<MetropayType>()) {
            @Override
            protected void convert(BaseViewHolder helper, MetropayType item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, MetropayType item) {
                // An open item shows the already-open text and hides pay_set_open_band. INVISIBLE
                // still keeps the band's space in the row. A closed item shows the open-service
                // text and the band.
                helper.setText(R.id.item_pay_set_name, item.configName)
                        .setText(R.id.tv_pay_status, item.isOpen ? getString(R.string.all_already_open) : getString(R.string.all_open_service));
                helper.getView(R.id.pay_set_open_band).setVisibility(item.isOpen ? View.INVISIBLE : View.VISIBLE);
            }
        };
        recyPaySet.setLayoutManager(new LinearLayoutManager(this));
        recyPaySet.setAdapter(adapter);
        // Each tap asks for storage permission, and RxPermissions prompts only if the permission
        // is not yet granted. A denied request does nothing. A null item or one with an empty code
        // triggers a reload instead of a selection.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> permissions
                .request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(granted -> {
                    if (granted) {
                        MetropayType item = (MetropayType) baseQuickAdapter.getItem(position);
                        if (item == null || TextUtils.isEmpty(item.code)) {
                            presenter.loadPayTypes();
                        } else {
                            presenter.selectPayType(item, PaySetActivity.this);
                        }
                    }
                }));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSureSuccess(EventModels.CountEvent event) {
        // Value 1 opens the riding-open page with 1, value 2 requests union access, and value 3
        // opens it with 2. Any other value is ignored.
        if (event.value == 1) {
            IntentNavigator.openRidingOpen(this, 1);
        } else if (event.value == 2) {
            //银联
            this.presenter.requestUnionAccess("unionmetropay");
        } else if (event.value == 3) {
            IntentNavigator.openRidingOpen(this, 2);
        }
    }

    @OnClick({R.id.ll_click})
    void onClick(View view) {
        // mNetStatus comes from BaseActivity. With no network only a message appears and none of
        // the checks below run.
        if (mNetStatus) {
            switch (view.getId()) {
                case R.id.ll_click:
                    if (permissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        // While TravelRecordDao reports an entered trip, closing a pay method is
                        // refused with a hint dialog.
                        if (TravelRecordDao.isEntered(this)) {
                            new MessageDialog(this, this.getString(R.string.all_hint), this.getString(R.string.pay_set_errror_cant_close), false, null).show();
                        } else if (payTypes != null) {
                            // message takes precedence over notice, and the picker opens only when
                            // both are empty.
                            if (!TextUtils.isEmpty(message)) {
                                new MessageDialog(this, this.getString(R.string.all_hint), message, false, null).showDialog().setSureValue(this.getString(R.string.all_i_know));
                            } else if (!TextUtils.isEmpty(notice)) {
                                new MessageDialog(this, this.getString(R.string.all_hint), notice, false, null).showDialog().setSureValue(this.getString(R.string.all_i_know));
                            } else {
                                // The dialog gets this same list and removes types that are not
                                // open from it in place. After the dialog is built, payTypes holds
                                // only open types until the next showPayTypes.
                                new PaySetDiaolog(this, payTypes, new PaySetDiaolog.PaySetListener() {
                                    @Override
                                    public void onPaySelected(final String payCode, final String name) {
                                        // Asks for confirmation with the chosen name filled into
                                        // the format string. Only a press on sure sends payCode to
                                        // cancelPayType.
                                        new MessageDialog(PaySetActivity.this, PaySetActivity.this.getString(R.string.all_hint),
                                                String.format(PaySetActivity.this.getString(R.string.pay_set_close_format), name), true, new MessageDialog.OnSelectListener() {
                                            @Override
                                            public void OnSureClick() {
                                                PaySetActivity.this.presenter.cancelPayType(payCode);
                                            }
                                        }, 604242120).show();
                                    }
                                }).show();
                            }
                        } else {
                            // The types were never loaded, so this fetches them, and the user can
                            // tap again once they arrive.
                            presenter.loadPayTypes();
                        }
                    } else {
                        showToast(getString(R.string.permission_hint_external_storage));
                    }
                    break;
            }
        } else {
            showMsg(this.getString(R.string.all_no_net_hint));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onNetChange() {
        super.onNetChange();
        this.presenter.loadPayTypes();
    }

    @Override
    public void showPayTypes(ArrayList<MetropayType> payTypeList, String limitMessage) {
        // payTypeList must not be null, because the loop below iterates it.
        payTypes = payTypeList;
        message = limitMessage;
        adapter.setNewData(payTypes);
        // The loop does not break. If several types are default, the last one sets the status text
        // and the stored code. If none is default, both keep their previous values.
        for (MetropayType type : payTypes) {
            if (type.isDefault) {
                tvPayStatus.setText(type.configName);
                AppUserInfoUitl.getInstance().setMetropayType(type.code);
            }
        }
    }

    @Override
    public void openUnionPage(String unionPageUrl) {
        //银联
        if (!TextUtils.isEmpty(unionPageUrl)) {
            // An empty URL is ignored. The page opens with an empty title.
            IntentNavigator.openH5Page(this, "", unionPageUrl);
        }
    }

    @Override
    public void showMessageDialog(String errMsg) {
        // Used by the presenter when cancelPayType gets a non-success response.
        new MessageDialog(this, this.getString(R.string.all_hint), errMsg, false, null).showDialog()
                .setSureValue(this.getString(R.string.all_i_know));
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }
}
