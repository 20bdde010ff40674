/*
 * Shows a fixed HTML snippet in a TextView, fetching its inline images asynchronously with Glide.
 * When Html.fromHtml meets each img tag it calls the ImageGetter, which at once returns an empty
 * LevelListDrawable as a placeholder and starts a Glide request for that source. When a bitmap
 * arrives, the callback puts it into level 1 of the placeholder, sizes the placeholder to the
 * bitmap and sets the text again so the line is laid out at its new size. The textView field must
 * be assigned before the text is parsed, because the callbacks use it.
 */
package com.app.shanghai.metro.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class HtmlTestAct extends Activity {
    /**
     * Fields are shared with the anonymous getter and the Glide targets it creates.
     */
    Html.ImageGetter imageGetter ;
    Spanned htmlText ;
    TextView textView ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_testhtml);
        // Assigned before any image request starts, since each load callback redraws this view.
        textView = (TextView)findViewById(R.id.textView);
        imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(final String source) {
                // A new drawable has no levels and empty bounds, so the image takes no space until
                // its bitmap is added.
                final LevelListDrawable levelListDrawable = new LevelListDrawable();
                // Glide.with(this activity) ties the request to the activity lifecycle; asBitmap
                // makes the resource a Bitmap, which the raw SimpleTarget delivers as Object.
                Glide.with(HtmlTestAct.this).load(source).asBitmap().into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, GlideAnimation animation) {
                        showBitmap((Bitmap) resource, animation);
                    }

                    public void showBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        if (bitmap != null) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                            // The level range 1 to 1 maps to the bitmap; at the default level 0
                            // nothing matches, so nothing is drawn until the next steps.
                            levelListDrawable.addLevel(1, 1, bitmapDrawable);
                            // Bounds come from the pixel size, so for example a 550 by 300 bitmap
                            // takes 550 by 300 pixels in the text.
                            levelListDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            // Selecting level 1 switches the placeholder to the loaded bitmap.
                            levelListDrawable.setLevel(1);
                            textView.invalidate();
                            // re-set the text so the loaded image gets laid out
                            CharSequence text = textView.getText();
                            textView.setText(text);
                        }
                    }
                });
                // Returned before loading finishes, so the span is first laid out with the empty
                // bounds set above.
                return levelListDrawable;
            }
        };
        // fromHtml calls getDrawable once per img tag while parsing, so each image starts its own
        // request here; the null tag handler means unknown tags are not handled.
        htmlText = Html.fromHtml("<p>我啊，作为一名美女纸，每天都过得很养生！</p>\n" +
                "\n" +
                "<p><img alt=\"轻松一刻：他们的泳池戏水，比白百何还大尺度\" src=\"http://cms-bucket.nosdn.127.net/7d9bec514bbc4c70a714d2873056eea820170628162158.png?imageView&amp;thumbnail=550x0\" style=\"margin:0px auto\" /></p>\n" +
                "\n" +
                "<p><img alt=\"轻松一刻：他们的泳池戏水，比白百何还大尺度\" src=\"http://cms-bucket.nosdn.127.net/2ced51e310fd457ebc1a1cf81625f19720170628162158.png?imageView&amp;thumbnail=550x0\" style=\"margin:0px auto\" /></p>\n" +
                "\n" +
                "<p><img alt=\"轻松一刻：他们的泳池戏水，比白百何还大尺度\" src=\"http://cms-bucket.nosdn.127.net/1eb429e9e03d46d6bc545e141eef3cc420170628162158.png?imageView&amp;thumbnail=550x0\" style=\"margin:0px auto\" /></p>\n" +
                "\n" +
                "<p><img alt=\"轻松一刻：他们的泳池戏水，比白百何还大尺度\" src=\"http://cms-bucket.nosdn.127.net/1e6899900d184ab099bb986d1c26465b20170628162158.png?imageView&amp;thumbnail=550x0\" style=\"margin:0px auto\" /></p>\n" +
                "\n" +
                "<p>就刚刚我又吃了一只红枣味的冰淇淋，感觉特补。</p>\n" +
                "\n" +
                "<p><img alt=\"轻松一刻：他们的泳池戏水，比白百何还大尺度\" src=\"http://cms-bucket.nosdn.127.net/caecaa9c52ce430395019435183aac3020170628162158.png?imageView&amp;thumbnail=550x0\" style=\"margin:0px auto\" /></p>\n" +
                "\n" +
                "<p>嗯，我的口号是：熬最晚的夜，用最贵的眼霜。</p>\n" +
                "\n" +
                "<p><img alt=\"轻松一刻：他们的泳池戏水，比白百何还大尺度\" src=\"http://cms-bucket.nosdn.127.net/e8bba7f29c424be09a8518784b4f593c20170628162158.png?imageView&amp;thumbnail=550x0\" style=\"margin:0px auto\" /></p>\n" +
                "\n" +
                "<p><img alt=\"轻松一刻：他们的泳池戏水，比白百何还大尺度\" src=\"http://cms-bucket.nosdn.127.net/90f5b119773646d9851054d18e9af71820170628162158.png?imageView&amp;thumbnail=550x0\" style=\"margin:0px auto\" /></p>\n" +
                "\n" +
                "<p><img alt=\"轻松一刻：他们的泳池戏水，比白百何还大尺度\" src=\"http://cms-bucket.nosdn.127.net/f8f3f5c115a84db3837ab504fece1faa20170628162251.png?imageView&amp;thumbnail=550x0\" style=\"margin:0px auto\" /></p>\n" +
                "\n" +
                "<p>晒最毒的太阳，抹最贵的防晒霜。</p>", imageGetter, null);
        // The images show up later, one by one, as each load callback sets the text again.
        textView.setText(htmlText);
    }
}
