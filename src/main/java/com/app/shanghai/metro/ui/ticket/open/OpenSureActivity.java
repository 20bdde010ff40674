/*
 * Agreement screen for enabling riding. A WebView shows a page chosen by the open type from the
 * intent, and the confirm button stays enabled only while the agreement box is checked. Confirming
 * posts a CountEvent carrying the open type on the default EventBus and closes the screen. The
 * other click id opens a further page in an H5 screen, but only for types 1, 2 and 3.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import org.greenrobot.eventbus.EventBus;

public class OpenSureActivity extends BaseActivity {

    @BindView(604963430)
    WebView webOpenSure;

    @BindView(604962968)
    CheckBox mCbContract;

    @BindView(604962970)
    TextView tvSure;
    /**
     * Read in initData from IntentNavigator.getSerializableExtra and cast to Integer. For the
     * WebView, 1 selects one page and any other value selects another. The contract link acts only
     * for 1 to 3, and 2 and 3 open the same page.
     */
    int openType;

    @Override
    public int getContentLayout() {
        return 604242044;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // checkedChanges emits the current checked state on subscribe, so tvSure starts disabled
        // whenever the box is unchecked.
        RxCompoundButton.checkedChanges(mCbContract).subscribe(ok -> tvSure.setEnabled(ok));
        setActivityTitle(getString(604569707));
    }

    @Override
    public void initData() {
        openType = (Integer) IntentNavigator.getSerializableExtra(this);
        if (openType == 1) {
            webOpenSure.loadUrl("http://www.open-pages.example/p/q/kaitong/pages/home/index.html");
        } else {
            webOpenSure.loadUrl("http://www.open-pages.example/p/q/kaitong/pages/home/indexmmrycdokpi.html");
        }
    }

    @OnClick({604962969, 604962970})
    void onClick(View v) {
        switch (v.getId()) {
            case 604962969: {
                if (openType == 1) {
                    IntentNavigator.openH5Page(this, "",
                            "http://www.open-pages.example/p/q/kaitong/pages/home/index8no6j33qn6.html");
                } else if (openType == 2) {
                    IntentNavigator.openH5Page(this, "",
                            "http://www.open-pages.example/p/q/kaitong/pages/home/indexq4xd24pmku.html");
                } else if (openType == 3) {
                    IntentNavigator.openH5Page(this, "",
                            "http://www.open-pages.example/p/q/kaitong/pages/home/indexq4xd24pmku.html");
                }
                break;
            }
            case 604962970: {
                EventBus.getDefault().post(new EventModels.CountEvent(openType));
                finish();
            }

            default:
                break;
        }
    }

}
