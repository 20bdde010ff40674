/*
 * Connects a testQrCode128Activity instance to its inflated layout and later releases it. The
 * constructor looks up every view by id, stores it in the activity's matching field, and routes
 * clicks on five buttons to the activity's single onViewClicked(View) handler. The binder keeps
 * the target and the five clickable views in its own fields so that unbind() can detach the
 * listeners. unbind() can run only once after construction: a second call finds target null and
 * throws.
 */
package com.app.shanghai.metro.ui.bluetooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

/**
 * T is bounded by the activity type so the constructor can assign its fields directly, which means
 * those fields cannot be private in the activity.
 */
public class testQrCode128Activity_ViewBinding<T extends testQrCode128Activity> implements Unbinder {
  /**
   * Set in the constructor and cleared as the last step of unbind(). A null here marks the binding
   * as already released.
   */
  protected T target;

  /**
   * The five view fields hold the clickable views so unbind() can clear their listeners. Two of
   * them have no field in the activity at all, so this is the only place they are referenced.
   */
  private View viewBtn1;

  private View viewBtn2;

  private View viewQrCodeLoadLastData;

  private View viewDataMacLoadLastData;

  private View viewDataMacProcessMacKey;

  /**
   * Must run on the UI thread, with source as the root that contains every id below. Each lookup
   * throws if the id is absent or has the wrong type, so a layout change that drops a view fails
   * here at bind time rather than as a later null.
   */
  @UiThread
  public testQrCode128Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted third argument is only text for the error raised when the view is missing or is
    // not an EditText.
    target.edtZhanghuOs = Utils.findRequiredViewAsType(source, R.id.edt_zhanghu_os, "field 'edtZhanghuOs'", EditText.class);
    target.edtZhanghuMac = Utils.findRequiredViewAsType(source, R.id.edt_zhanghu_mac, "field 'edtZhanghuMac'", EditText.class);
    target.edtZhanghuToken = Utils.findRequiredViewAsType(source, R.id.edt_zhanghu_token, "field 'edtZhanghuToken'", EditText.class);
    target.edtZhanghuRenzhengma = Utils.findRequiredViewAsType(source, R.id.edt_zhanghu_renzhengma, "field 'edtZhanghuRenzhengma'", EditText.class);
    target.edtZhanghuFakaMac = Utils.findRequiredViewAsType(source, R.id.edt_zhanghu_faka_mac, "field 'edtZhanghuFakaMac'", EditText.class);
    target.edtYingyongChezhan = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_chezhan, "field 'edtYingyongChezhan'", EditText.class);
    target.edtYingyongKaLeixing = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_ka_leixing, "field 'edtYingyongKaLeixing'", EditText.class);
    target.edtYingyongBiaozhi = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_biaozhi, "field 'edtYingyongBiaozhi'", EditText.class);
    target.edtYingyongInCode = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_in_code, "field 'edtYingyongInCode'", EditText.class);
    target.edtYingyongInTime = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_in_time, "field 'edtYingyongInTime'", EditText.class);
    target.edtYingyongOutCode = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_out_code, "field 'edtYingyongOutCode'", EditText.class);
    target.edtYingyongOutTime = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_out_time, "field 'edtYingyongOutTime'", EditText.class);
    target.edtYingyongMoney = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_money, "field 'edtYingyongMoney'", EditText.class);
    target.edtYingyongAllMoney = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_all_money, "field 'edtYingyongAllMoney'", EditText.class);
    target.edtYingyongAllCount = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_all_count, "field 'edtYingyongAllCount'", EditText.class);
    target.edtYingyongGuochengMac = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_guocheng_mac, "field 'edtYingyongGuochengMac'", EditText.class);
    target.edtYingyongRqCodeCount = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_rq_code_count, "field 'edtYingyongRqCodeCount'", EditText.class);
    target.edtYingyongCifuflag = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_cifuflag, "field 'edtYingyongCifuflag'", EditText.class);
    target.edtYingyongCifuNo = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_CIFu_NO, "field 'edtYingyongCifuNo'", EditText.class);
    target.edtYingyongCifuDealTime = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_CIFu_DEALTIME, "field 'edtYingyongCifuDealTime'", EditText.class);
    target.edtYingyongYuliu = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_yuliu, "field 'edtYingyongYuliu'", EditText.class);
    target.edtYingyongDayUsesCount = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_day_uses_count, "field 'edtYingyongDayUsesCount'", EditText.class);
    target.edtSubType = Utils.findRequiredViewAsType(source, R.id.edt_subtype, "field 'edtSubType'", EditText.class);
    target.edtEnableTime = Utils.findRequiredViewAsType(source, R.id.edt_enabletime, "field 'edtEnableTime'", EditText.class);
    target.edtLines = Utils.findRequiredViewAsType(source, R.id.edt_lines, "field 'edtLines'", EditText.class);
    target.edtStations = Utils.findRequiredViewAsType(source, R.id.edt_stations, "field 'edtStations'", EditText.class);
    target.edtScopeFlag = Utils.findRequiredViewAsType(source, R.id.edt_scope_flag, "field 'edtScopeFlag'", EditText.class);
    target.edtValidTime = Utils.findRequiredViewAsType(source, R.id.edt_valid_time, "field 'edtValidTime'", EditText.class);
    target.edtDefaultValue = Utils.findRequiredViewAsType(source, R.id.edt_default_value, "field 'edtDefaultValue'", EditText.class);
    target.edtExtendMac = Utils.findRequiredViewAsType(source, R.id.edt_extend_mac, "field 'edtExtendMac'", EditText.class);
    target.edtAnquanYouxiao = Utils.findRequiredViewAsType(source, R.id.edt_anquan_youxiao, "field 'edtAnquanYouxiao'", EditText.class);
    target.edtAnquanFensan = Utils.findRequiredViewAsType(source, R.id.edt_anquan_fensan, "field 'edtAnquanFensan'", EditText.class);
    target.edtAnquanRenzheng = Utils.findRequiredViewAsType(source, R.id.edt_anquan_renzheng, "field 'edtAnquanRenzheng'", EditText.class);
    // One local is reused for every button. Each is fetched first as a plain View so the same
    // reference can serve as the field value, the saved holder for unbind() and the click source.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onViewClicked'");
    // castView checks the already-found view against Button. The description names both the field
    // and the method because the same view feeds both.
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", Button.class);
    viewBtn1 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onViewClicked once. Passing the view gives the handler the
    // button's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same wiring as btn_1. All five buttons share one handler, and the view argument is what lets
    // it tell them apart.
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", Button.class);
    viewBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtLog = Utils.findRequiredViewAsType(source, R.id.txt_log, "field 'txtLog'", TextView.class);
    target.edt_data_mac_key = Utils.findRequiredViewAsType(source, R.id.edt_data_mac_key, "field 'edt_data_mac_key'", EditText.class);
    target.txt_data_mac_log = Utils.findRequiredViewAsType(source, R.id.txt_data_mac_log, "field 'txt_data_mac_log'", TextView.class);
    // This button and the two after it have no activity field. The binder holds them only to
    // attach, and later remove, the shared click handler, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.btn_qr_code_load_last_data, "method 'onViewClicked'");
    viewQrCodeLoadLastData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_data_mac_load_last_data, "method 'onViewClicked'");
    viewDataMacLoadLastData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_data_mac_process_mac_key, "method 'onViewClicked'");
    viewDataMacProcessMacKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls every view field in the activity so nothing points into the released layout. It then
   * removes the five click listeners, whose anonymous classes capture target, and finally clears
   * target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeat call. The saved views below are already null by then, so calling
    // setOnClickListener on them would otherwise fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtZhanghuOs = null;
    target.edtZhanghuMac = null;
    target.edtZhanghuToken = null;
    target.edtZhanghuRenzhengma = null;
    target.edtZhanghuFakaMac = null;
    target.edtYingyongChezhan = null;
    target.edtYingyongKaLeixing = null;
    target.edtYingyongBiaozhi = null;
    target.edtYingyongInCode = null;
    target.edtYingyongInTime = null;
    target.edtYingyongOutCode = null;
    target.edtYingyongOutTime = null;
    target.edtYingyongMoney = null;
    target.edtYingyongAllMoney = null;
    target.edtYingyongAllCount = null;
    target.edtYingyongGuochengMac = null;
    target.edtYingyongRqCodeCount = null;
    target.edtYingyongCifuflag = null;
    target.edtYingyongCifuNo = null;
    target.edtYingyongCifuDealTime = null;
    target.edtYingyongYuliu = null;
    target.edtYingyongDayUsesCount = null;
    target.edtSubType = null;
    target.edtEnableTime = null;
    target.edtLines = null;
    target.edtStations = null;
    target.edtScopeFlag = null;
    target.edtValidTime = null;
    target.edtDefaultValue = null;
    target.edtExtendMac = null;
    target.edtAnquanYouxiao = null;
    target.edtAnquanFensan = null;
    target.edtAnquanRenzheng = null;
    target.btn1 = null;
    target.btn2 = null;
    target.txtLog = null;
    target.edt_data_mac_key = null;
    target.txt_data_mac_log = null;

    // Each listener captures the activity, so leaving one attached would let its view keep the
    // activity reachable. That is why listeners are cleared before the saved references are
    // dropped.
    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;
    viewBtn2.setOnClickListener(null);
    viewBtn2 = null;
    viewQrCodeLoadLastData.setOnClickListener(null);
    viewQrCodeLoadLastData = null;
    viewDataMacLoadLastData.setOnClickListener(null);
    viewDataMacLoadLastData = null;
    viewDataMacProcessMacKey.setOnClickListener(null);
    viewDataMacProcessMacKey = null;

    // Done last, so the guard above sees null only after every earlier step has completed.
    this.target = null;
  }
}
