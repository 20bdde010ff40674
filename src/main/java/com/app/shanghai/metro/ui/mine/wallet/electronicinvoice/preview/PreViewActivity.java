/*
 * Shows an invoice's preview image in a zoomable PhotoView and lets the user save what that view
 * shows as a picture file. initView reads the invoice model from the launching intent, and
 * initData then loads its previewImageUrl into the view, so initView has to run first or invoice
 * is still null.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.preview;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.output.TInvoiceInfoModel;
import com.app.shanghai.metro.utils.ViewSavePicutreUtil;

import uk.co.senab.photoview.PhotoView;

public class PreViewActivity extends BaseActivity{

    @BindView(R.id.photoview)
    PhotoView photView;

    /**
     * Set once in initView from the intent's serializable extra and read in initData for the image
     * address.
     */
    private TInvoiceInfoModel invoice;
    private String imagePath;

    @Override
    public int getContentLayout() {
        return R.layout.activity_preview;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle( getString(R.string.txt_invoice_preview));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
        invoice= (TInvoiceInfoModel) IntentNavigator.getSerializableExtra(this);
    }

    @Override
    public void initData() {
        ImageLoader2.load(this, photView, invoice.previewImageUrl);
    }

    @OnClick({R.id.btnDownLoad})
    void onClick(View v) {
       // The view's current drawing is saved under a name made of a fixed prefix and the current
       // time to the second. A non-empty returned path counts as success, and a null or empty one
       // counts as failure.
       imagePath= ViewSavePicutreUtil.viewSaveToImageInvoice(this, photView, "发票_"+ DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"));
       if (!TextUtils.isEmpty(imagePath)) {
           showMsg(getString(R.string.txt_invoice_downloadok));
       } else {
          showMsg(getString(R.string.txt_invoice_downlaodfail));
       }
    }
}
