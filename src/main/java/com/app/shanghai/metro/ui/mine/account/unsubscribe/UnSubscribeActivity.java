/*
 * First screen of account cancellation. It shows a notice page in a WebView and pops a hint dialog
 * when its data is initialised. The next button hands off to the identity-card screen.
 */
package com.app.shanghai.metro.ui.mine.account.unsubscribe;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.widget.MessageDialog;

public class UnSubscribeActivity extends BaseActivity {

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    public int getContentLayout() {
        return R.layout.activity_unsubscribe;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.activity_unsubscribe_retry));
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter is supplied, and no other method here calls a presenter.
        return null;
    }

    @Override
    public void initView() {
        webview.loadUrl("http://portal.example/p/q/jnk3xvq9/1540349928968.html");
    }

    @Override
    public void initData() {
        // Shown each time initData runs, with a null listener, so this class reacts to nothing on
        // confirm; it only sets the confirm button's text.
        new MessageDialog(this,
                getString(R.string.dialog_hint_title),
                getString(R.string.activity_unsubscribe_desc),false,null).showDialog().setSureValue(getString(R.string.confirm));
    }


    @OnClick(R.id.btn_next)
    void onClick(View view) {
        IntentNavigator.openIdentityCard(this,2);
    }
}
