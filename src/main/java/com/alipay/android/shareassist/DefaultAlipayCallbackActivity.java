/*
 * Receives the result intent from the share SDK built by APAPIFactory, lets the SDK parse it, and
 * reports the outcome to the framework ShareService's ShareActionListener under share type 16384.
 * onCreate and onNewIntent both pass the intent to the lazily built IAPApi with this activity as
 * the handler, and the SDK calls back into onResp, which finishes the activity on every path.
 */
package com.alipay.android.shareassist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ShareService;
import com.alipay.mobile.framework.service.ShareService.ShareActionListener;
import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.BaseResp;
import com.alipay.share.sdk.openapi.IAPAPIEventHandler;
import com.alipay.share.sdk.openapi.IAPApi;

public class DefaultAlipayCallbackActivity extends Activity implements IAPAPIEventHandler {

    private IAPApi api;
    
    /**
     * Read only when the API object is first built, so it must be set before this activity
     * receives its first intent.
     */
    public static String appId = "";
    
    private IAPApi getApi(){
        if(api == null){
            api = APAPIFactory.createZFBApi(this, appId);
        }
        return api;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Intent intent = getIntent();
        getApi().handleIntent(intent, this);
        
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
        setIntent(intent);
        getApi().handleIntent(intent, this);
        
    }


    @Override
    public final void onResp(BaseResp resp) {
        
        ShareService shareService = (ShareService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(ShareService.class.getName());
        
        if (shareService == null) {
            
            this.finish();
            return;
        }
        
        ShareActionListener shareListener = shareService.getShareActionListener();
        
        if (shareListener == null) {
            
            this.finish();
            return;
        }
        
        // errCode 0 reports completion, -2 reports cancellation with code 1001, and any other
        // value reports code 1003 with the error text and transaction.
        if (resp.errCode == 0) {

            shareListener.onComplete(16384);

        } else if (resp.errCode == -2) {

            shareListener.onException(16384, new ShareException("取消", 1001));

        } else {
            
            shareListener.onException(16384, new ShareException("error code = " + resp.errCode + ", error message = " + resp.errStr + ", transaction = " + resp.transaction, 1003));
        }

        this.finish();
        
    }

}
