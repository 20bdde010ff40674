/*
 * Test screen that reloads the last saved QR-code record, splits it into hex fields for editing,
 * and computes a MAC over them on demand. onCreate binds views through ButterKnife and then calls
 * initUI. initUI reads the record from shared preferences, drops its first six hex characters,
 * fills edt1 to edt16 from fixed byte ranges, and takes edt17's key from MetroQrCodeOperator2.
 * Pressing btn_1 checks each field's exact hex length, joins edt1 to edt15 via buildInputText, and
 * shows the MAC computed with the edt17 key in txtLog.
 */
package com.app.shanghai.metro.ui.bluetooth;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.github.yoojia.fireeye.FireEye;
import com.github.yoojia.fireeye.Form;
import com.github.yoojia.fireeye.ValuePattern;

import java.util.Arrays;

public class testQrCode128_2Activity extends Activity{

    /**
     * Each field's width in hex characters comes from its byte slice in initUI and must match the
     * length checked in onViewClicked. The fields cannot be private because the binder assigns
     * them directly.
     */
    @BindView(R.id.edt_1) EditText edt1;
    @BindView(R.id.edt_2) EditText edt2;
    @BindView(R.id.edt_3) EditText edt3;
    @BindView(R.id.edt_4) EditText edt4;
    @BindView(R.id.edt_5) EditText edt5;
    @BindView(R.id.edt_6) EditText edt6;
    @BindView(R.id.edt_7) EditText edt7;
    @BindView(R.id.edt_8) EditText edt8;
    @BindView(R.id.edt_9) EditText edt9;
    @BindView(R.id.edt_10) EditText edt10;
    @BindView(R.id.edt_11) EditText edt11;
    @BindView(R.id.edt_12) EditText edt12;
    @BindView(R.id.edt_13) EditText edt13;
    @BindView(R.id.edt_14) EditText edt14;
    @BindView(R.id.edt_15) EditText edt15;
    @BindView(R.id.edt_16) EditText edt16;
    @BindView(R.id.edt_17) EditText edt17;
    @BindView(R.id.btn_1) Button btn1;
    @BindView(R.id.txt_log) TextView txtLog;

    /**
     * Binding must follow setContentView, because it looks views up in the inflated layout. It
     * must also precede initUI, which writes to the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {//此方法在onStart()前执行
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_qr_code128_2);
        ButterKnife.bind(this);//必须添加此行方法引用
        initUI();
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        // Any exception from reading, decoding or slicing the record lands in the catch, which
        // shows a toast and leaves the remaining fields as they were.
        try {
            String lastMacVal = SharedPrefUtils.getSpInstance().getProp(this, "test_qr_code_data128");
            // With a missing or empty record, a toast is shown and the method returns with every
            // field left blank, edt17 included.
            if (lastMacVal == null || lastMacVal.length() == 0) {
                Toast.makeText(this, "没有上一次的回写数据，请先进站或出站后再操作", Toast.LENGTH_SHORT).show();
                return;
            }
            // Six hex characters are three bytes, so offset 0 below is the fourth byte of the
            // stored record. A string shorter than six characters throws here and is reported by
            // the catch.
            lastMacVal = lastMacVal.substring(6);//去掉前6位
            byte[] lastMacData = HexUtil.hexStringToBytes(lastMacVal);

            // Each slice is the byte range for one field, and byte counts double into hex lengths.
            // For example, bytes 0 to 1 give 2 characters for edt1, bytes 1 to 5 give 8 for edt2,
            // and bytes 44 to 53 give 18 for edt15. copyOfRange zero-pads a slice that runs past
            // the end of a short array and throws once the start index lies beyond it.
            edt1.setText(HexUtil.bytesToHexString(Arrays.copyOfRange(lastMacData, 0, 1)));
            edt2.setText(HexUtil.bytesToHexString(Arrays.copyOfRange(lastMacData, 1, 5)));
            edt3.setText(HexUtil.bytesToHexString(Arrays.copyOfRange(lastMacData, 5, 9)));
            edt4.setText(HexUtil.bytesToHexString(Arrays.copyOfRange(lastMacData, 9, 13)));
            edt5.setText(HexUtil.bytesToHexString(Arrays.copyOfRange(lastMacData, 13, 14)));
            edt6.setText(HexUtil.bytesToHexString(Arrays.copyOfRange(lastMacData, 14, 18)));
            edt7.setText(HexUtil.bytesToHexString(Arrays.copyOfRange(lastMacData, 18, 22)));
            edt8.setText(HexUtil.bytesToHexString(Arrays.copyOfRange(lastMacData, 22, 26)));
            edt9.setText(HexUtil.bytesToHexString(Arrays.copyOfRange(lastMacData, 26, 30)));
            edt10.setText(HexUtil.bytesToHexString(Arrays.copyOfRange(lastMacData, 30, 32)));
            edt11.setText(HexUtil.bytesToHexString(Arrays.copyOfRange(lastMacData, 32, 36)));
            edt12.setText(HexUtil.bytesToHexString(Arrays.copyOfRange(lastMacData, 36, 38)));
            edt13.setText(HexUtil.bytesToHexString(Arrays.copyOfRange(lastMacData, 38, 42)));
            edt14.setText(HexUtil.bytesToHexString(Arrays.copyOfRange(lastMacData, 42, 44)));
            edt15.setText(HexUtil.bytesToHexString(Arrays.copyOfRange(lastMacData, 44, 53)));
            edt16.setText(HexUtil.bytesToHexString(Arrays.copyOfRange(lastMacData, 53, 57)));
            // edt17 holds the MAC key rather than record data. It must contain exactly 32 hex
            // characters for onViewClicked to compute anything.
            edt17.setText(MetroQrCodeOperator2.getProcessKeyHex());

        } catch (Exception e) {
            Toast.makeText(this, "文件读写错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 计算MAC
     */
    @OnClick({ R.id.btn_1})
    public void onViewClicked() {
        // Validation looks fields up inside this form container, so every edt id checked below
        // must sit within R.id.form_qr_code128_2.
        View view = findViewById(R.id.form_qr_code128_2);
        Form form = new Form(view);
        FireEye eye = new FireEye(this);
        //校验各输入框的固定长度
        eye.add(form.byId(R.id.edt_1), ValuePattern.MaxLength.setValue(2L), ValuePattern.MinLength.setValue(2L));
        // Setting the maximum and minimum to the same value demands an exact length, twice the
        // byte width from initUI. For example, edt2 spans bytes 1 to 5, which is four bytes, so 8
        // characters.
        eye.add(form.byId(R.id.edt_2), ValuePattern.MaxLength.setValue(8L), ValuePattern.MinLength.setValue(8L));
        eye.add(form.byId(R.id.edt_3), ValuePattern.MaxLength.setValue(8L), ValuePattern.MinLength.setValue(8L));
        eye.add(form.byId(R.id.edt_4), ValuePattern.MaxLength.setValue(8L), ValuePattern.MinLength.setValue(8L));
        eye.add(form.byId(R.id.edt_5), ValuePattern.MaxLength.setValue(2L), ValuePattern.MinLength.setValue(2L));
        eye.add(form.byId(R.id.edt_6), ValuePattern.MaxLength.setValue(8L), ValuePattern.MinLength.setValue(8L));
        eye.add(form.byId(R.id.edt_7), ValuePattern.MaxLength.setValue(8L), ValuePattern.MinLength.setValue(8L));
        eye.add(form.byId(R.id.edt_8), ValuePattern.MaxLength.setValue(8L), ValuePattern.MinLength.setValue(8L));
        eye.add(form.byId(R.id.edt_9), ValuePattern.MaxLength.setValue(8L), ValuePattern.MinLength.setValue(8L));
        eye.add(form.byId(R.id.edt_10), ValuePattern.MaxLength.setValue(4L), ValuePattern.MinLength.setValue(4L));
        eye.add(form.byId(R.id.edt_11), ValuePattern.MaxLength.setValue(8L), ValuePattern.MinLength.setValue(8L));
        eye.add(form.byId(R.id.edt_12), ValuePattern.MaxLength.setValue(4L), ValuePattern.MinLength.setValue(4L));
        eye.add(form.byId(R.id.edt_13), ValuePattern.MaxLength.setValue(8L), ValuePattern.MinLength.setValue(8L));
        eye.add(form.byId(R.id.edt_14), ValuePattern.MaxLength.setValue(4L), ValuePattern.MinLength.setValue(4L));
        // edt15 is the nine-byte slice, so 18 characters. Fields edt1 to edt15 together total 106
        // characters, matching the 53 bytes that buildInputText joins.
        eye.add(form.byId(R.id.edt_15), ValuePattern.MaxLength.setValue(18L), ValuePattern.MinLength.setValue(18L));
        eye.add(form.byId(R.id.edt_16), ValuePattern.MaxLength.setValue(8L), ValuePattern.MinLength.setValue(8L));
        // The key in edt17 is held to exactly 32 characters, that is, 16 bytes.
        eye.add(form.byId(R.id.edt_17), ValuePattern.MaxLength.setValue(32L), ValuePattern.MinLength.setValue(32L));
        // Nothing is computed or written to txtLog unless every length rule passes.
        if (eye.test().passed) {
            String macInput = this.buildInputText();
            String macKey = edt17.getText().toString().trim();
            // The key is read separately from the data string, and the hex text returned by
            // computeMacHex is shown as is.
            String macResult = MetroQrCodeOperator2.computeMacHex(macInput, macKey);//计算MAC
            txtLog.setText(macResult);
        }
    }

    /**
     * 创建输入参数 hex
     */
    private String buildInputText() {
        // Appends edt1 to edt15 in the same order initUI sliced them. A reloaded record left
        // unchanged therefore reproduces bytes 0 to 53 after the dropped prefix. edt16 and edt17
        // are not part of this string.
        StringBuilder builder = new StringBuilder();
        builder.append(edt1.getText().toString().trim());
        builder.append(edt2.getText().toString().trim());
        builder.append(edt3.getText().toString().trim());
        builder.append(edt4.getText().toString().trim());
        builder.append(edt5.getText().toString().trim());
        builder.append(edt6.getText().toString().trim());
        builder.append(edt7.getText().toString().trim());
        builder.append(edt8.getText().toString().trim());
        builder.append(edt9.getText().toString().trim());
        builder.append(edt10.getText().toString().trim());
        builder.append(edt11.getText().toString().trim());
        builder.append(edt12.getText().toString().trim());
        builder.append(edt13.getText().toString().trim());
        builder.append(edt14.getText().toString().trim());
        builder.append(edt15.getText().toString().trim());
        return builder.toString();
    }
}
