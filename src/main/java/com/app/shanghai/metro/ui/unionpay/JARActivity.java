package com.app.shanghai.metro.ui.unionpay;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.unionpay.UPQuerySEPayInfoCallback;

public class JARActivity extends UnionPayActivity {


    @Override
    public void startPayment(Activity activity, String tn, String mode) {

        // Passes null for the two middle arguments and hands tn and mode straight to the
        // UnionPay control, which must already hold a valid transaction number per the guide text
        // below.
        com.unionpay.UPPayAssistEx.startPay(activity, null, null, tn, mode);
        // Queries SE pay info right after starting payment; both callbacks ignore their results,
        // so nothing here reacts to the outcome.
        com.unionpay.UPPayAssistEx.getSEPayInfo(activity,
                new UPQuerySEPayInfoCallback() {

                    @Override
                    public void onResult(String accNum, String accInfo,
                                         int state, Bundle bundle) {
                    }

                    @Override
                    public void onError(String tn, String desc, String detail,
                                        String resp) {
                    }
                });
    }

    @Override
    public void showIntegrationGuide(TextView text_guide) {
        // Static setup steps shown to the user; only the text view is changed.
        text_guide.setText("接入指南：\n" +
                "1:拷贝sdkPro目录下的UPPayAssistEx.jar到libs目录下\n" +
                "2:根据需要拷贝sdkPro/jar/data.bin至工程的assets目录下\n" +
                "3:根据需要拷贝sdkPro/jar/XXX/XXX.so到libs目录下\n" +
                "4:根据需要拷贝sdkPro/jar/UPPayPluginExPro.jar到工程的libs目录下\n" +
                "5:获取tn后通过UPPayAssistEx.startPay(...)方法调用控件");
    }
}
