/*
 * A test screen for third-city ride codes that lists transit organisations and payment channels
 * and shows a QR code, sending each request through the repository with a LoadingObserver2.
 * Tapping an organisation stores its orgId and merchantId, and the pay-list, pay-contact and QR
 * requests read those fields, so an organisation should be chosen first. QR loading takes two
 * callbacks: a QRCode listener keeps the bitmap and text, and the observer's success handler then
 * puts that bitmap into the image view.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.citytotal;

import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.base.LoadingObserver2;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.LogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obneto.iafc.intercon.Model.ResultInterconModel;
import com.obneto.iafc.intercon.QRCode;

import java.util.List;

public class CityTotalActivity extends BaseActivity implements BaseView {
    /**
     * Every network call in this screen goes through this repository, and nothing in this class
     * assigns it.
     */
    MetroRepository repository;

    private BaseQuickAdapter<OrgBean, BaseViewHolder> orgAdapter;
    private BaseQuickAdapter<PayBean, BaseViewHolder> payAdapter;

    /**
     * Both are written by the QR listener in loadQrCode, but only qrBitmap is read later, when the
     * code is displayed.
     */
    private String qrText;
    private Bitmap qrBitmap;
    /**
     * Set together when an organisation row is tapped; until then both stay null and are sent that
     * way.
     */
    private String orgId;
    private String merchantId;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recy_pay)
    RecyclerView recyPay;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @Override
    public int getContentLayout() {
        return R.layout.activity_citytotal;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitCityTotal(this);
    }

    @Override
    public void setActionBar() {

    }

    @Override
    public BasePresenter setPresenter() {
        // With no presenter, the activity calls the repository itself.
        return null;
    }

    @Override
    public void initView() {
        // Shows each organisation's name in the shared single-text row layout through its tv_name
        // view.
        orgAdapter = new BaseQuickAdapter<OrgBean, BaseViewHolder>(R.layout.item_default_textview) {
            @Override
            protected void convert(BaseViewHolder helper, OrgBean item) {
                helper.setText(R.id.tv_name,item.getOrgName());
            }
        };
        recyclerView.setAdapter(orgAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The tap copies the org's ID and target user ID into the fields before onOrgSelected
        // runs, so later requests use this org.
        orgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrgBean orgBean = (OrgBean) adapter.getItem(position);
                orgId = orgBean.getOrgID();
                merchantId = orgBean.getTargetUserID();
                onOrgSelected(orgId);
            }
        });

        // Uses the same row layout as the org list, labelled by the channel name.
        payAdapter = new BaseQuickAdapter<PayBean, BaseViewHolder>(R.layout.item_default_textview) {
            @Override
            protected void convert(BaseViewHolder helper, PayBean item) {
                helper.setText(R.id.tv_name,item.getPayChannel());
            }
        };
        recyPay.setAdapter(payAdapter);
        recyPay.setLayoutManager(new LinearLayoutManager(this));
        // Tapping a channel starts payOrder at once, using whichever organisation was last
        // selected.
        payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayBean payBean = (PayBean) adapter.getItem(position);
                payOrder(payBean);
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_token,R.id.btn_refresh,R.id.btn_orglist,R.id.btn_payList,R.id.btn_createOrder,R.id.btn_getQrcode})
    void onClick(View view) {
            // The order-list button passes the stored orgId to onCodeSelected, while the
            // create-order button has no action.
            switch (view.getId()){
                case R.id.btn_token:
                    fetchAccessToken();
                    break;
                case R.id.btn_refresh:
                    onRefresh();
                    break;
                case R.id.btn_orglist:
                    onCodeSelected(orgId);
                    break;
                case R.id.btn_payList:
                    loadPayChannels();
                    break;
                case R.id.btn_createOrder:
                    break;
                case R.id.btn_getQrcode:
                    loadQrCode();
                    break;
            }
    }

    // 获取accessToken
    public void fetchAccessToken() {
        String appId = "YOUR_APP_ID";
        // On success the token is saved through AppUserInfoUitl, and this method does nothing else
        // with it.
        repository.fetchAccessToken(this, appId, new LoadingObserver2<String>(this) {
            @Override
            protected void onSuccess(String token) {
                AppUserInfoUitl.getInstance().saveAccessToken(token);
            }
        });

    }

    public void onRefresh() {

    }


    public void onOrgSelected(String orgId) {

    }


    public void onCodeSelected(String orgId) {


    }

    public void loadPayChannels() {
        // Before an org is chosen orgId and merchantId (the org's user id for this rider) are null.
        repository.loadPayList(this, orgId, merchantId, new LoadingObserver2<List<PayBean>>(this) {
            @Override
            protected void onSuccess(List<PayBean> payBeans) {
                // setNewData replaces the whole channel list with this response rather than
                // appending to it.
                payAdapter.setNewData(payBeans);
            }
        });
    }

    public void payOrder(PayBean payBean) {
        // The same fixed URI string serves as the order index in loadQrCode.
        String orderIndex = "metro://citytotal";
        // Sends the stored org and merchant plus the channel, pay-info ID, pay type and card type,
        // all from the tapped PayBean.
        repository.setPayContact(this, orgId, merchantId,
                payBean.getPayChannel(),payBean.getPayInfoID(),payBean.getPayType(),orderIndex,payBean.getCardType(),new LoadingObserver2<ResultInterconModel>(this) {
                    @Override
                    protected void onSuccess(ResultInterconModel resultInterconModel) {
                        // Only the result code is logged; the screen itself does not change.
                        LogUtil.e(resultInterconModel.code);

                    }
                });
    }

    public void loadQrCode() {
        String orderIndex = "metro://citytotal";
        // The listener must deliver its bitmap before the observer's onSuccess, because onSuccess
        // only shows whatever qrBitmap holds at that moment.
        repository.loadQrCode(this, orgId, orderIndex, new QRCode.GetQrCodeListener() {
            // 保存生成的二维码，请求完成后显示
            @Override
            public void onBimap(final Bitmap bitmap, final String content) {
                qrBitmap = bitmap;
                qrText = content;
            }

            @Override
            public void onError(final String errorCode, String error) {
                // Only the error code is shown to the user, and the error text is dropped.
                showMsg(errorCode);
            }
        },new LoadingObserver2<QRCode>(this) {

            @Override
            protected void onSuccess(QRCode qrCode) {
                // If onBimap has not run, this shows the previous code or, on the first request,
                // null.
                ivQrcode.setImageBitmap(qrBitmap);
            }
        });
    }


}
