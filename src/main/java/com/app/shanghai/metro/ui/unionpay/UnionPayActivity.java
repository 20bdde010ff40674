package com.app.shanghai.metro.ui.unionpay;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanghai.metro.R;

/**
 * Base of the UnionPay payment screen: it shows the integration guide and a pay button that starts
 * the payment for the transaction number ("tn") the screen was opened with, in mode "00".
 */
public abstract class UnionPayActivity extends Activity {

    public abstract void startPayment(Activity activity, String tn, String mode);

    public abstract void showIntegrationGuide(TextView text_guide);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView guide = new TextView(this);
        showIntegrationGuide(guide);
        root.addView(guide);
        Button pay = new Button(this);
        pay.setText(R.string.unionpay_pay);
        pay.setOnClickListener(v -> startPayment(this, getIntent().getStringExtra("tn"), "00"));
        root.addView(pay);
        setContentView(root);
    }
}
