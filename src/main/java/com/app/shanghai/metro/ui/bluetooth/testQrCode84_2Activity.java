package com.app.shanghai.metro.ui.bluetooth;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.utils.SharedPrefUtils;

import java.util.Arrays;

/**
 * Test screen for the 84-byte ride code: it splits the gate's last write-back (kept by
 * PeripheralActivity) into its fixed-width hex fields and computes the MAC of the first fifteen
 * with the process key of MetroQrCodeOperator.
 */
public class testQrCode84_2Activity extends Activity {

    /**
     * Field widths in bytes after the 3-byte frame head; the last field is the 16-byte key.
     */
    private static final int[] WIDTHS = {1, 4, 4, 4, 1, 4, 4, 4, 4, 2, 4, 2, 4, 2, 9, 4, 16};

    EditText edt1;
    EditText edt2;
    EditText edt3;
    EditText edt4;
    EditText edt5;
    EditText edt6;
    EditText edt7;
    EditText edt8;
    EditText edt9;
    EditText edt10;
    EditText edt11;
    EditText edt12;
    EditText edt13;
    EditText edt14;
    EditText edt15;
    EditText edt16;
    EditText edt17;
    Button btn1;
    TextView txtLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_qr_code84_2);
        ButterKnife.bind(this);
        EditText[] fields = fields();
        String last = SharedPrefUtils.getSpInstance().getProp(this, "test_qr_code_data");
        if (last == null || last.length() == 0) {
            Toast.makeText(this, "没有上一次的回写数据，请先进站或出站后再操作", Toast.LENGTH_SHORT).show();
        } else {
            byte[] data = HexUtil.hexStringToBytes(last.substring(6));
            int offset = 0;
            for (int i = 0; i < 16 && offset + WIDTHS[i] <= data.length; i++) {
                fields[i].setText(HexUtil.bytesToHexString(Arrays.copyOfRange(data, offset, offset + WIDTHS[i])));
                offset += WIDTHS[i];
            }
        }
        edt17.setText(MetroQrCodeOperator.getProcessKeyHex());
    }

    public void onViewClicked() {
        EditText[] fields = fields();
        StringBuilder input = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            String value = fields[i].getText().toString().trim();
            if (value.length() != WIDTHS[i] * 2) {
                fields[i].setError(String.valueOf(WIDTHS[i] * 2));
                return;
            }
            if (i < 15) {
                input.append(value);
            }
        }
        txtLog.setText(MetroQrCodeOperator.computeMac(input.toString(), edt17.getText().toString().trim()));
    }

    private EditText[] fields() {
        return new EditText[]{edt1, edt2, edt3, edt4, edt5, edt6, edt7, edt8, edt9, edt10, edt11, edt12, edt13,
                edt14, edt15, edt16, edt17};
    }
}
