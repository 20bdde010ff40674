/*
 * An Android screen for viewing and editing 33 QR-record fields, each in its own text box.
 * onCreate fills the boxes from MetroQrCodeOperator2.getFieldList() and restores a stored MAC key.
 * Button handlers check the box lengths with FireEye and join all boxes into one string with
 * concatInputs. That string is handed to MetroQrCodeOperator2 to compute an auth code or record
 * MAC, or to reload its fields. It is also encrypted with CipherFacade and saved to a file through
 * SDCardHelper. Writes change static flags on PeripheralActivity128 (refreshFlag, forceRefresh),
 * which that class holds.
 */
package com.app.shanghai.metro.ui.bluetooth;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SDCardHelper;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.github.yoojia.fireeye.FireEye;
import com.github.yoojia.fireeye.Form;
import com.github.yoojia.fireeye.ValuePattern;

import java.util.List;

/**
 * Holds no state of its own apart from bound views; all record data lives in the EditText
 * contents, in MetroQrCodeOperator2's field list and in PeripheralActivity128's statics.
 */
public class testQrCode128Activity extends Activity {

    /**
     * The boxes declared from here through edtSubType take getFieldList indices 0 to 22 in
     * declaration order, and concatInputs joins them in that same order.
     */
    @BindView(R.id.edt_zhanghu_os)          EditText   edtZhanghuOs;
    @BindView(R.id.edt_zhanghu_mac)         EditText   edtZhanghuMac;
    @BindView(R.id.edt_zhanghu_token)       EditText   edtZhanghuToken;
    @BindView(R.id.edt_zhanghu_renzhengma)  EditText   edtZhanghuRenzhengma;
    @BindView(R.id.edt_zhanghu_faka_mac)    EditText   edtZhanghuFakaMac;
    @BindView(R.id.edt_yingyong_chezhan)    EditText   edtYingyongChezhan;
    @BindView(R.id.edt_yingyong_ka_leixing) EditText   edtYingyongKaLeixing;
    @BindView(R.id.edt_yingyong_biaozhi)    EditText   edtYingyongBiaozhi;
    @BindView(R.id.edt_yingyong_in_code)    EditText   edtYingyongInCode;
    @BindView(R.id.edt_yingyong_in_time)    EditText   edtYingyongInTime;
    @BindView(R.id.edt_yingyong_out_code)   EditText   edtYingyongOutCode;
    @BindView(R.id.edt_yingyong_out_time)   EditText   edtYingyongOutTime;
    @BindView(R.id.edt_yingyong_money)      EditText   edtYingyongMoney;
    @BindView(R.id.edt_yingyong_all_money)  EditText   edtYingyongAllMoney;
    @BindView(R.id.edt_yingyong_all_count)  EditText   edtYingyongAllCount;
    @BindView(R.id.edt_yingyong_guocheng_mac)  EditText edtYingyongGuochengMac;
    @BindView(R.id.edt_yingyong_rqcode_count)  EditText edtYingyongRqCodeCount;
    @BindView(R.id.edt_yingyong_cifuflag)      EditText edtYingyongCifuflag;
    @BindView(R.id.edt_yingyong_cifu_no)       EditText edtYingyongCifuNo;
    @BindView(R.id.edt_yingyong_ci_fu_deal_time) EditText edtYingyongCifuDealTime;
    @BindView(R.id.edt_yingyong_yuliu)         EditText edtYingyongYuliu;
    @BindView(R.id.edt_yingyong_day_uses_count) EditText edtYingyongDayUsesCount;
    @BindView(R.id.edt_sub_type)               EditText edtSubType;

    /**
     * These ten boxes take getFieldList indices 23 to 32 in declaration order, so edtExtendMac is
     * index 29 and edtAnquanRenzheng is index 32; handlers read those two indices back by number.
     */
    @BindView(R.id.edt_enable_time)       EditText edtEnableTime;
    @BindView(R.id.edt_lines)             EditText edtLines;
    @BindView(R.id.edt_stations)          EditText edtStations;
    @BindView(R.id.edt_scope_flag)        EditText edtScopeFlag;
    @BindView(R.id.edt_valid_time)        EditText edtValidTime;
    @BindView(R.id.edt_default_value)     EditText edtDefaultValue;
    @BindView(R.id.edt_extend_mac)        EditText edtExtendMac;
    @BindView(R.id.edt_anquan_youxiao)    EditText edtAnquanYouxiao;
    @BindView(R.id.edt_anquan_fensan)     EditText edtAnquanFensan;
    @BindView(R.id.edt_anquan_renzheng)   EditText edtAnquanRenzheng;

    /**
     * btn1 saves the record, btn2 only shows the computed auth code in txtLog; both are routed
     * through onViewClicked.
     */
    @BindView(R.id.btn_1)          Button btn1;
    @BindView(R.id.btn_2)          Button btn2;
    @BindView(R.id.txt_log)        TextView txtLog;

    /**
     * The key box is restored in onCreate and saved by the data-MAC button, so its value carries
     * over between launches for the same mobile number.
     */
    @BindView(R.id.edt_data_mac_key)    EditText edt_data_mac_key;
    /**
     * Besides showing the computed record MAC, this view is the source that the write button
     * copies into edtExtendMac, and that button refuses to run while it is empty.
     */
    @BindView(R.id.txt_data_mac_log)    TextView txt_data_mac_log;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the annotated views have nothing to
        // bind to.
        setContentView(R.layout.activity_qrcode_128);
        ButterKnife.bind(this);
        // The list must hold at least 33 entries (indices 0 to 32), otherwise get throws
        // IndexOutOfBoundsException and the screen fails to open.
        List<String> fieldLits = MetroQrCodeOperator2.getFieldList();
        edtZhanghuOs.setText(fieldLits.get(0));
        edtZhanghuMac.setText(fieldLits.get(1));
        edtZhanghuToken.setText(fieldLits.get(2));
        edtZhanghuRenzhengma.setText(fieldLits.get(3));
        edtZhanghuFakaMac.setText(fieldLits.get(4));
        edtYingyongChezhan.setText(fieldLits.get(5));
        edtYingyongKaLeixing.setText(fieldLits.get(6));
        edtYingyongBiaozhi.setText(fieldLits.get(7));
        edtYingyongInCode.setText(fieldLits.get(8));
        edtYingyongInTime.setText(fieldLits.get(9));
        edtYingyongOutCode.setText(fieldLits.get(10));
        edtYingyongOutTime.setText(fieldLits.get(11));
        edtYingyongMoney.setText(fieldLits.get(12));
        edtYingyongAllMoney.setText(fieldLits.get(13));
        edtYingyongAllCount.setText(fieldLits.get(14));
        edtYingyongGuochengMac.setText(fieldLits.get(15));
        edtYingyongRqCodeCount.setText(fieldLits.get(16));
        edtYingyongCifuflag.setText(fieldLits.get(17));
        edtYingyongCifuNo.setText(fieldLits.get(18));
        edtYingyongCifuDealTime.setText(fieldLits.get(19));
        edtYingyongYuliu.setText(fieldLits.get(20));
        edtYingyongDayUsesCount.setText(fieldLits.get(21));
        edtSubType.setText(fieldLits.get(22));
        edtEnableTime.setText(fieldLits.get(23));
        edtLines.setText(fieldLits.get(24));
        edtStations.setText(fieldLits.get(25));
        edtScopeFlag.setText(fieldLits.get(26));
        edtValidTime.setText(fieldLits.get(27));
        edtDefaultValue.setText(fieldLits.get(28));
        edtExtendMac.setText(fieldLits.get(29));
        edtAnquanYouxiao.setText(fieldLits.get(30));
        edtAnquanFensan.setText(fieldLits.get(31));
        edtAnquanRenzheng.setText(fieldLits.get(32));
        // The preference name is the current mobile number followed by a fixed suffix, so each
        // number keeps its own key; the data-MAC button stores under the same name.
        String key = SharedPrefUtils.getSpInstance().getProp(testQrCode128Activity.this, AppUserInfoUitl.getInstance().getMobile() + "128dataMacKey");
        edt_data_mac_key.setText(key);
    }

    @OnClick({ R.id.btn_1, R.id.btn_2, R.id.btn_data_mac,R.id.btn_ok,R.id.btn_write})
    public void onViewClicked(View view) {
        // Only btn_1 and btn_2 run validateInputs first; btn_data_mac and btn_write join whatever
        // the boxes hold without a length check.
        switch (view.getId()) {
            case R.id.btn_1:
                // When any length rule fails, nothing below runs: no flag changes, no reload and
                // no file write.
                if (validateInputs()) {
                    // Reload the fields only when the entered auth code matches the current one
                    if (!MetroQrCodeOperator2.getFieldList().get(32).equals(edtAnquanRenzheng.getText().toString().trim())) {
                        // Here the operator's fields are not reloaded, but the code still goes on
                        // to write the file using the auth code as typed.
                        PeripheralActivity128.refreshFlag = false;
                    } else {
                        PeripheralActivity128.refreshFlag = true;
                        // The joined boxes are loaded into the operator, and then the auth-code
                        // box is replaced with the operator's index 32, so the box shows the
                        // operator's value rather than the typed one.
                        MetroQrCodeOperator2.loadQrData(this.concatInputs(), false);
                        List<String> fieldLits = MetroQrCodeOperator2.getFieldList();
                        edtAnquanRenzheng.setText(fieldLits.get(32));
                    }
                    try {
                        // concatInputs is called again after the auth-code box may have been
                        // reset, so the encrypted payload holds the current box values. The file
                        // goes into qrCacheDirName under phoneHash, then the user's metropayType,
                        // then qrFileName.
                        String  write = SDCardHelper.saveFileToSDCardCustomDir(CipherFacade.encrypt(PeripheralActivity128.phoneNumber,
                                concatInputs()).getBytes(),
                                PeripheralActivity128.qrCacheDirName,
                                PeripheralActivity128.phoneHash
                                        + AppUserInfoUitl.getInstance().getUserInfo().metropayType
                                        + PeripheralActivity128.qrFileName);
                        // An empty string returned by the save call is treated as success, and
                        // only then is forceRefresh cleared; any other returned text is shown to
                        // the user as the failure reason.
                        if (write.equals("")) {
                            PeripheralActivity128.forceRefresh=false;
                            Toast.makeText(this, "写入本地二维码数据成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "写入本地二维码数据失败:" + write, Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        Toast.makeText(this, "写入本地二维码数据异常", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.btn_2:
                if (validateInputs()) {
                    String inputs = concatInputs();
                    // Only computes and shows the auth code; it neither reloads the operator nor
                    // writes a file.
                    String authCode4byte = MetroQrCodeOperator2.computeAuthCode(inputs);
                    txtLog.setText("应用区认证码:" + authCode4byte + "\n");
                }
                break;

            case R.id.btn_data_mac:
                // The key is trimmed and upper-cased before it is stored and used, so a key typed
                // in lower case is saved and applied in upper case.
                String key = edt_data_mac_key.getText().toString().trim().toUpperCase();
                if (!TextUtils.isEmpty(key)) {
                    SharedPrefUtils.getSpInstance().putProp(testQrCode128Activity.this, AppUserInfoUitl.getInstance().getMobile() + "128dataMacKey", key);
                    // The MAC is computed over the current contents of all boxes joined together,
                    // including whatever edtExtendMac holds at that moment.
                    String mac = MetroQrCodeOperator2.computeRecordMac(key, concatInputs());
                    txt_data_mac_log.setText(mac + "\n");
                } else {
                    Toast.makeText(testQrCode128Activity.this, "请输入秘钥", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_ok:
                finish();
                break;
            case R.id.btn_write:
                // Guards on the MAC text view so that a MAC must have been shown before it can be
                // copied into the record.
                if (!TextUtils.isEmpty(txt_data_mac_log.getText().toString())) {
                    // The computed MAC is first copied into the extend-MAC box so the joined
                    // string passed to loadQrData carries it. The box is then overwritten with the
                    // operator's index 29 after the load.
                    edtExtendMac.setText(txt_data_mac_log.getText().toString().trim().toUpperCase());
                    PeripheralActivity128.refreshFlag = true;
                    MetroQrCodeOperator2.loadQrData(this.concatInputs(), false);
                    List<String> fieldLits = MetroQrCodeOperator2.getFieldList();
                    edtExtendMac.setText(fieldLits.get(29));
                    try {
                        // The payload is built after the extend-MAC box was refreshed from the
                        // operator, but before the auth-code box is refreshed, so it carries the
                        // auth code the box held before this click.
                        String  write = SDCardHelper.saveFileToSDCardCustomDir(CipherFacade.encrypt(PeripheralActivity128.phoneNumber,
                                concatInputs()).getBytes(),
                                PeripheralActivity128.qrCacheDirName,
                                PeripheralActivity128.phoneHash
                                        + AppUserInfoUitl.getInstance().getUserInfo().metropayType
                                        + PeripheralActivity128.qrFileName);
                        if (write.equals("")) {
                            PeripheralActivity128.forceRefresh=false;
                            Toast.makeText(this, "写入本地二维码数据成功", Toast.LENGTH_SHORT).show();
                            // Unlike btn_1, the auth-code box is refreshed from the operator's
                            // index 32 only after a successful write; on a failed write it keeps
                            // its previous text.
                            edtAnquanRenzheng.setText(MetroQrCodeOperator2.getFieldList().get(32));
                        } else {
                            Toast.makeText(this, "写入本地二维码数据失败:" + write, Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        Toast.makeText(this, "写入本地二维码数据异常", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(testQrCode128Activity.this, "请先计算扩展 Mac", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    // Every field must have exactly the given length
    private boolean validateInputs() {
        // The form is rooted at the input_form view, so every id passed to byId below must be a
        // descendant of that view.
        View inputForm = findViewById(R.id.input_form);
        Form form = new Form(inputForm);
        FireEye checker = new FireEye(this);
        // Setting both MaxLength and MinLength to the same number demands exactly that many
        // characters; for example the first box must be exactly 2 characters, so "1" and "123"
        // both fail.
        checker.add(form.byId(R.id.edt_zhanghu_os), ValuePattern.MaxLength.setValue(2),
                                                                    ValuePattern.MinLength.setValue(2));
        checker.add(form.byId(R.id.edt_zhanghu_mac), ValuePattern.MaxLength.setValue(12),
                                                                    ValuePattern.MinLength.setValue(12));
        checker.add(form.byId(R.id.edt_zhanghu_token), ValuePattern.MaxLength.setValue(20),
                                                                    ValuePattern.MinLength.setValue(20));
        checker.add(form.byId(R.id.edt_zhanghu_renzhengma), ValuePattern.MaxLength.setValue(8),
                                                                    ValuePattern.MinLength.setValue(8));
        checker.add(form.byId(R.id.edt_zhanghu_faka_mac), ValuePattern.MaxLength.setValue(8),
                                                                    ValuePattern.MinLength.setValue(8));
        checker.add(form.byId(R.id.edt_yingyong_chezhan), ValuePattern.MaxLength.setValue(4),
                                                                    ValuePattern.MinLength.setValue(4));
        checker.add(form.byId(R.id.edt_yingyong_ka_leixing), ValuePattern.MaxLength.setValue(2),
                                                                    ValuePattern.MinLength.setValue(2));
        checker.add(form.byId(R.id.edt_yingyong_biaozhi), ValuePattern.MaxLength.setValue(2),
                                                                    ValuePattern.MinLength.setValue(2));
        checker.add(form.byId(R.id.edt_yingyong_in_code), ValuePattern.MaxLength.setValue(8),
                                                                    ValuePattern.MinLength.setValue(8));
        checker.add(form.byId(R.id.edt_yingyong_in_time), ValuePattern.MaxLength.setValue(8),
                                                                    ValuePattern.MinLength.setValue(8));
        checker.add(form.byId(R.id.edt_yingyong_out_code), ValuePattern.MaxLength.setValue(8),
                                                                    ValuePattern.MinLength.setValue(8));
        checker.add(form.byId(R.id.edt_yingyong_out_time), ValuePattern.MaxLength.setValue(8),
                                                                    ValuePattern.MinLength.setValue(8));
        checker.add(form.byId(R.id.edt_yingyong_money), ValuePattern.MaxLength.setValue(4),
                                                                    ValuePattern.MinLength.setValue(4));
        checker.add(form.byId(R.id.edt_yingyong_all_money), ValuePattern.MaxLength.setValue(8),
                                                                    ValuePattern.MinLength.setValue(8));
        checker.add(form.byId(R.id.edt_yingyong_all_count), ValuePattern.MaxLength.setValue(4),
                                                                    ValuePattern.MinLength.setValue(4));
        checker.add(form.byId(R.id.edt_yingyong_guocheng_mac), ValuePattern.MaxLength.setValue(8),
                                                                    ValuePattern.MinLength.setValue(8));
        checker.add(form.byId(R.id.edt_yingyong_rqcode_count), ValuePattern.MaxLength.setValue(4),
                                                                    ValuePattern.MinLength.setValue(4));
        checker.add(form.byId(R.id.edt_yingyong_cifuflag), ValuePattern.MaxLength.setValue(2),
                                                                    ValuePattern.MinLength.setValue(2));
        checker.add(form.byId(R.id.edt_yingyong_cifu_no), ValuePattern.MaxLength.setValue(4),
                                                                    ValuePattern.MinLength.setValue(4));
        checker.add(form.byId(R.id.edt_yingyong_ci_fu_deal_time), ValuePattern.MaxLength.setValue(8),
                                                                   ValuePattern.MinLength.setValue(8));
        checker.add(form.byId(R.id.edt_yingyong_yuliu), ValuePattern.MaxLength.setValue(2),
                                                                   ValuePattern.MinLength.setValue(2));
        checker.add(form.byId(R.id.edt_yingyong_day_uses_count), ValuePattern.MaxLength.setValue(2),
                                                                   ValuePattern.MinLength.setValue(2));
        checker.add(form.byId(R.id.edt_sub_type), ValuePattern.MaxLength.setValue(2),
                                                                   ValuePattern.MinLength.setValue(2));
        checker.add(form.byId(R.id.edt_extend_mac), ValuePattern.MaxLength.setValue(8),
                                                                   ValuePattern.MinLength.setValue(8));
        checker.add(form.byId(R.id.edt_anquan_youxiao), ValuePattern.MaxLength.setValue(8),
                                                                   ValuePattern.MinLength.setValue(8));
        checker.add(form.byId(R.id.edt_anquan_fensan), ValuePattern.MaxLength.setValue(8),
                                                                   ValuePattern.MinLength.setValue(8));
        // The auth-code box is held to exactly 2 characters; it is the last segment concatInputs
        // appends.
        checker.add(form.byId(R.id.edt_anquan_renzheng), ValuePattern.MaxLength.setValue(2),
                                                                   ValuePattern.MinLength.setValue(2));

        checker.add(form.byId(R.id.edt_enable_time), ValuePattern.MaxLength.setValue(4),
                                                                   ValuePattern.MinLength.setValue(4));
        // The lines box is the longest segment at exactly 48 characters.
        checker.add(form.byId(R.id.edt_lines), ValuePattern.MaxLength.setValue(48),
                                                                   ValuePattern.MinLength.setValue(48));
        checker.add(form.byId(R.id.edt_stations), ValuePattern.MaxLength.setValue(8),
                                                                   ValuePattern.MinLength.setValue(8));
        checker.add(form.byId(R.id.edt_scope_flag), ValuePattern.MaxLength.setValue(8),
                                                                   ValuePattern.MinLength.setValue(8));
        checker.add(form.byId(R.id.edt_valid_time), ValuePattern.MaxLength.setValue(16),
                                                                   ValuePattern.MinLength.setValue(16));
        checker.add(form.byId(R.id.edt_default_value), ValuePattern.MaxLength.setValue(8),
                                                                   ValuePattern.MinLength.setValue(8));
        // Returns whether every rule passed; callers treat false as a signal to do nothing.
        return checker.test().passed;
    }

    /**
     * Joins the trimmed box texts in getFieldList index order 0 to 32. That order differs from the
     * order of rules in validateInputs, which checks sub type, extend MAC and the three security
     * boxes before enable time. When validation passes, the lengths sum to
     * 2+12+20+8+8+4+2+2+8+8+8+8+4+8+4+8+4+2+4+8+2+2+2 = 138 for indices 0 to 22, plus
     * 4+48+8+8+16+8+8+8+8+2 = 118 for indices 23 to 32, giving 256 characters.
     */
    private String concatInputs() {
        // No separators are inserted, so a box that is shorter or empty shifts every later
        // segment's position in the result.
        String concatStr = "";
        String val = edtZhanghuOs.getText().toString().trim();
        concatStr += val;
        val = edtZhanghuMac.getText().toString().trim();
        concatStr += val;
        val = edtZhanghuToken.getText().toString().trim();
        concatStr += val;
        val = edtZhanghuRenzhengma.getText().toString().trim();
        concatStr += val;
        val = edtZhanghuFakaMac.getText().toString().trim();
        concatStr += val;
        val = edtYingyongChezhan.getText().toString().trim();
        concatStr += val;
        val = edtYingyongKaLeixing.getText().toString().trim();
        concatStr += val;
        val = edtYingyongBiaozhi.getText().toString().trim();
        concatStr += val;
        val = edtYingyongInCode.getText().toString().trim();
        concatStr += val;
        val = edtYingyongInTime.getText().toString().trim();
        concatStr += val;
        val = edtYingyongOutCode.getText().toString().trim();
        concatStr += val;
        val = edtYingyongOutTime.getText().toString().trim();
        concatStr += val;
        val = edtYingyongMoney.getText().toString().trim();
        concatStr += val;
        val = edtYingyongAllMoney.getText().toString().trim();
        concatStr += val;
        val = edtYingyongAllCount.getText().toString().trim();
        concatStr += val;
        val = edtYingyongGuochengMac.getText().toString().trim();
        concatStr += val;
        val = edtYingyongRqCodeCount.getText().toString().trim();
        concatStr += val;
        val = edtYingyongCifuflag.getText().toString().trim();
        concatStr += val;
        val = edtYingyongCifuNo.getText().toString().trim();
        concatStr += val;
        val = edtYingyongCifuDealTime.getText().toString().trim();
        concatStr += val;
        val = edtYingyongYuliu.getText().toString().trim();
        concatStr += val;
        val = edtYingyongDayUsesCount.getText().toString().trim();
        concatStr += val;
        val = edtSubType.getText().toString().trim();
        concatStr += val;
        // From here on the segments follow indices 23 to 32, the second group of boxes, with the
        // extend MAC at index 29 and the auth code last.
        val = edtEnableTime.getText().toString().trim();
        concatStr += val;
        val = edtLines.getText().toString().trim();
        concatStr += val;
        val = edtStations.getText().toString().trim();
        concatStr += val;
        val = edtScopeFlag.getText().toString().trim();
        concatStr += val;
        val = edtValidTime.getText().toString().trim();
        concatStr += val;
        val = edtDefaultValue.getText().toString().trim();
        concatStr += val;
        val = edtExtendMac.getText().toString().trim();
        concatStr += val;
        val = edtAnquanYouxiao.getText().toString().trim();
        concatStr += val;
        val = edtAnquanFensan.getText().toString().trim();
        concatStr += val;
        val = edtAnquanRenzheng.getText().toString().trim();
        concatStr += val;

        return concatStr;
    }
}
