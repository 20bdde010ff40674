/*
 * A test screen that calls the metro remote service once. Its rpc handler gets a
 * MetroRemoteService proxy from the framework's RpcService, then starts a worker thread that
 * builds a GetAppBanner request and logs the response at error level. Every lifecycle hook is
 * empty, and setPresenter returns null, so no presenter is attached.
 */
package com.app.shanghai.metro.ui.test;

import android.util.Log;
import android.view.View;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.RpcService;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRemoteService;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.input.GetAppBanner;

public class TestRpcActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_test_rpc;
    }

    @Override
    public void setActionBar() {

    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }


    public void rpc(View view) {
        // The service lookup and proxy creation run on the calling thread. Only the remote call
        // itself goes to the worker, which captures the proxy through this final local.
        final MetroRemoteService remoteService =
                ((RpcService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName()))
                        .getRpcProxy(MetroRemoteService.class);


        // 必须开一个线程实现网络请求, 否则会出现主线程网络异常
        new Thread(new Runnable() {
            // The response is logged with toString, so a null response would throw inside the
            // worker thread rather than on the caller.
            @Override
            public void run() {
                // 构造入参请求信息
                GetAppBanner getAppBanner = new GetAppBanner("home","banner|ad|special|notice","");

                // 发起请求
                Log.e("a", remoteService.getAppBanner(getAppBanner).toString());
            }
        }).start();



    }
}
