/*
 * Shows one lost-item report whose data comes only from the extras of the Intent that started it.
 * Fixed fields fill bound TextViews, and the status code picks a label and a color. A JSON list of
 * name/value pairs becomes one inflated row per pair inside a LinearLayout. All of this happens in
 * initView. The injected presenter is attached but nothing is fetched through it.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.commonKeyValue;
import com.app.shanghai.metro.utils.JsonUtil;

import java.util.List;

import javax.inject.Inject;

public class LossDetailActivity extends BaseActivity implements LossDetailContract.View2 {
    /**
     * These are filled only in initView, each from the Intent extra of the matching key.
     */
    String reportId, status, createTime, lossTime, ownerName, telephone, email, parentCategory, childCategory,
            stationId, lineId, lostBeginTime, lostEndTime, lossType,goodsDetails;

    @BindView(R.id.lay_lossdetail_list)
    LinearLayout lay_lossdetail_list;


    @BindView(R.id.tv_loss_detail_list_no)
    TextView tvLossDetailListNo;
    @BindView(R.id.tv_loss_detail_state)
    TextView tvLossDetailState;
    @BindView(R.id.tv_loss_detail_submit_time)
    TextView tvLossDetailSubmitTime;
    @BindView(R.id.tv_loss_detail_name)
    TextView tvLossDetailname;
    @BindView(R.id.tv_loss_detail_phone)
    TextView tvLossDetailPhone;
    @BindView(R.id.tv_loss_detail_email)
    TextView tvLossDetailEmail;
    @BindView(R.id.tv_loss_detail_type_parent)
    TextView tvLossDetailTypeParent;
    @BindView(R.id.tv_loss_detail_type_child)
    TextView tvLossDetailTypeChild;

    @BindView(R.id.tv_lossdetail_station_line)
    TextView tvLossDetailStationLine;
    @BindView(R.id.tv_lossdetail_station_line_value)
    TextView tvLossDetailStationLineValue;
    @BindView(R.id.tv_loss_detail_date)
    TextView tvLossDetailDate;
    @BindView(R.id.tv_loss_detail_time)
    TextView tvLossDetailTime;

    @Inject
    LossDetailPresenter presenter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_loss_detail;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitLossDetail(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.lossdetail_showtitle));
    }

    /**
     * This relies on presenter having already been injected, since only the members injector sets
     * that field.
     */
    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        reportId = intent.getStringExtra("reportid");
        status = intent.getStringExtra("status");
        // Status codes 00, 10 and 20 share one color, and 30, 40 and 50 share another. Any other
        // value, null included, is shown as raw text and keeps the layout's color.
        if ("00".equals(status)) {
            tvLossDetailState.setText(getString(R.string.loss_list_query_status0));
            tvLossDetailState.setTextColor(0xFFFA3164);
        } else if ("10".equals(status)) {
            tvLossDetailState.setText(getString(R.string.loss_list_query_status1));
            tvLossDetailState.setTextColor(0xFFFA3164);
        } else if ("20".equals(status)) {
            tvLossDetailState.setText(getString(R.string.loss_list_query_status2));
            tvLossDetailState.setTextColor(0xFFFA3164);
        } else if ("30".equals(status)) {
            tvLossDetailState.setText(getString(R.string.loss_list_query_status3));
            tvLossDetailState.setTextColor(0xFF565DA4);
        } else if ("40".equals(status)) {
            tvLossDetailState.setText(getString(R.string.loss_list_query_status4));
            tvLossDetailState.setTextColor(0xFF565DA4);
        } else if ("50".equals(status)) {
            tvLossDetailState.setText(getString(R.string.loss_list_query_status5));
            tvLossDetailState.setTextColor(0xFF565DA4);
        } else {
            tvLossDetailState.setText(status);
        }
        createTime = intent.getStringExtra("createTime");
        lossTime = intent.getStringExtra("lossTime");
        ownerName = intent.getStringExtra("name");
        telephone = intent.getStringExtra("telephone");
        email = intent.getStringExtra("email");
        parentCategory = intent.getStringExtra("class1");
        childCategory = intent.getStringExtra("class2");
        stationId = intent.getStringExtra("lossStationId");
        lineId = intent.getStringExtra("lossLineId");
        lostBeginTime = intent.getStringExtra("lost_begintime");
        lostEndTime = intent.getStringExtra("lost_endtime");
        lossType = intent.getStringExtra("type");//0 车站，其他为线路
        goodsDetails = intent.getStringExtra("goodsDetails");//动态数据列表


        // The report id is appended to a localized prefix string.
        tvLossDetailListNo.setText(getString(R.string.lossdetail_lossreportid) + reportId);
        // Each of these fields falls back to 无 when its extra is an empty string.
        tvLossDetailSubmitTime.setText(createTime.equals("") ? "无" : createTime);
        tvLossDetailname.setText(ownerName.equals("") ? "无" : ownerName);
        tvLossDetailPhone.setText(telephone.equals("") ? "无" : telephone);
        tvLossDetailEmail.setText(email.equals("") ? "无" : email);
        tvLossDetailTypeParent.setText(parentCategory.equals("") ? "无" : parentCategory);
        tvLossDetailTypeChild.setText(childCategory.equals("") ? "无" : childCategory);
        tvLossDetailDate.setText(lossTime.equals("") ? "无" : lossTime);
        // The begin time and the end time each go through DateUtil2.reformatDate with the patterns
        // yyyy/MM/dd HH:mm:ss and HH:mm, and the two results are joined by " - ".
        tvLossDetailTime.setText(DateUtil2.reformatDate(lostBeginTime,"yyyy/MM/dd HH:mm:ss", "HH:mm") + " - " + DateUtil2.reformatDate(lostEndTime,"yyyy/MM/dd HH:mm:ss", "HH:mm"));
        tvLossDetailStationLine.setText(getString(R.string.lossdetail_mappingstationline));
        // Only the exact string "0" shows the station id. Every other type value, null included,
        // shows the line id.
        if ("0".equals(lossType)){
            tvLossDetailStationLineValue.setText(stationId);
        }else {
            tvLossDetailStationLineValue.setText(lineId);
        }

        //动态显示失物详情
        List<commonKeyValue> lyDetaiList = JsonUtil.jsonToList(goodsDetails,commonKeyValue.class);
        // Rows are appended in list order after any children the layout already holds.
        for (int i = 0;i<lyDetaiList.size();i++){
            String key = lyDetaiList.get(i).name;
            final String value = lyDetaiList.get(i).value;
            Log.e("JSON",key);
            //证件号未填写时不显示，否则统一显示为"身份识别类证件号"
            if ("证件号（证件标识选择是则必填）".equals(key)){
                if ("".equals(value)){
                    continue;
                }
                key = "身份识别类证件号";
            }

            // Inflating with a null parent drops the root's layout_ attributes from the XML, so
            // addView gives the row the LinearLayout's default params. The label gets a full-width
            // colon, and a blank or whitespace-only value is shown as 无.
            View fuxunView = getLayoutInflater().inflate(R.layout.item_lossdetail, null);
            ((TextView) fuxunView.findViewById(R.id.tv_loss_detail_item_name)).setText(key+"：");
            ((TextView) fuxunView.findViewById(R.id.tv_loss_detail_value)).setText(value.trim().equals("") ? "无" : value);
            lay_lossdetail_list.addView(fuxunView);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }
}
