/*
 * Renders HTML from a HtmlBean passed in the intent into one TextView, with images fetched by
 * Glide. setActionBar reads the bean and sets the title from it; initData parses the bean's
 * content only when the bean was set by then. Images use a placeholder drawable that is filled and
 * resized when each bitmap arrives, after which the text is set again so the layout makes room for
 * it.
 */
package com.app.shanghai.metro.ui.h5page;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.IntentNavigator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class HtmlAct extends BaseActivity {

    @BindView(R.id.tv_html)
    TextView tv;

    private Html.ImageGetter imgGetter;
    private HtmlBean htmlBean;
    private  Spanned content;

    @Override
    public int getContentLayout() {
        return R.layout.act_html;
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initData() {
        try {
            // Html.fromHtml calls the getter synchronously for each img tag, so it cannot wait for
            // a download; it returns an empty LevelListDrawable that the Glide callback fills
            // later.
            imgGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    final LevelListDrawable levelDrawable = new LevelListDrawable();
                    Glide.with(HtmlAct.this).load(source).asBitmap().into(new SimpleTarget() {
                        @Override public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                            applyBitmap((Bitmap) resource, glideAnimation);
                        }
                        public void applyBitmap(Bitmap result, GlideAnimation<? super Bitmap> glideAnimation) {
                            if(result!=null){
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(result);
                                // The bitmap is the only entry and sits at level 1, so the
                                // drawable shows nothing until setLevel(1); bounds follow the
                                // bitmap's pixel size, e.g. a 600x300 image takes a 600x300 area.
                                levelDrawable.addLevel(1, 1, bitmapDrawable);
                                levelDrawable.setBounds(0, 0, result.getWidth(), result.getHeight());
                                levelDrawable.setLevel(1);
                                tv.invalidate();
                                // Setting the same text again makes the TextView measure the spans
                                // anew, so the new bounds take space in the layout; invalidate
                                // alone only redraws.
                                CharSequence text = tv.getText();
                                tv.setText(text);
                            }
                        }
                    });
                    return levelDrawable;
                }
            };
            // With no bean nothing is parsed and the TextView keeps whatever text its layout gives
            // it.
            if(null!=htmlBean){
                content = Html.fromHtml(htmlBean.getTinyContent(),imgGetter,null);
                tv.setText(content);
            }
        } catch (Exception e) {
            // Any failure while building the getter or parsing is only printed, leaving the text
            // unset.
            e.printStackTrace();
        }
    }

    @Override
    public void setActionBar() {
        // Read here: BaseActivity sets the bar up before initView, so the title and initData can use it; it may be null.
        htmlBean = IntentNavigator.getParcelableExtra(this);
        if(htmlBean!=null){
            setActivityTitle(htmlBean.getTitleName());
        }
    }
}
