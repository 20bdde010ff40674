/*
 * Draws a five-tab bottom bar in which at most one tab shows its pressed image. init reads a
 * cached picture model once from shared preferences, inflates the layout into this view and wires
 * the five tab containers to onClick, which maps each container to an index from 0 to 4.
 * setSelectTab first calls clean to put every tab in its normal look, then switches the chosen tab
 * to its pressed image and notifies the listener. When no model is cached, every image and text
 * argument falls back to an empty string.
 */
package com.app.shanghai.metro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.spmodel.PictureCacheModel;
import com.app.shanghai.metro.utils.BitmapUtil;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

public class MainBottomNavigationView extends RelativeLayout implements View.OnClickListener {
    /**
     * Each tab has two images: ivN for the normal state and ivNClick for the pressed state. After
     * clean or setSelectTab, exactly one image of each pair is visible.
     */
    private ImageView iv1, iv2, iv3, iv4, iv5;
    private ImageView iv1Click, iv2Click, iv3Click, iv4Click, iv5Click;
    private TextView mTab1, mTab2, mTab3, mTab4, mTab5;
    private OnTabSelectListener mListener;
    /**
     * Loaded once in init and never refreshed, so a later change to the stored model appears only
     * in a newly created view. It may be null, and every use checks for that.
     */
    private PictureCacheModel picutreModel;
    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }

    /**
     * The only constructor provided is the one that layout inflation calls.
     */
    public MainBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        picutreModel = SharePreferenceUtils.getObject("PICTUREKEY", PictureCacheModel.class);
        setBackgroundResource(604897620);
        inflate(getContext(), 604242410, this);
        // Turning off child clipping lets the children draw past this view's bounds.
        setClipChildren(false);
        mTab1 = (TextView) findViewById(R.id.tv_tab_1);

        mTab1 = (TextView) findViewById(R.id.tv_tab_1);
        mTab2 = (TextView) findViewById(R.id.tv_tab_2);
        mTab3 = (TextView) findViewById(R.id.tv_tab_3);
        mTab4 = (TextView) findViewById(R.id.tv_tab_4);
        mTab5 = (TextView) findViewById(R.id.tv_tab_5);

        iv1 = (ImageView) findViewById(R.id.iv_tab_1);
        iv1Click = (ImageView) findViewById(R.id.iv_click_tab_1);
        iv2 = (ImageView) findViewById(R.id.iv_tab_2);
        iv2Click = (ImageView) findViewById(R.id.iv_click_tab_2);
        iv3 = (ImageView) findViewById(R.id.iv_tab_3);
        iv3Click = (ImageView) findViewById(R.id.iv_click_tab_3);
        iv4 = (ImageView) findViewById(R.id.iv_tab_4);
        iv4Click = (ImageView) findViewById(R.id.iv_click_tab_4);
        iv5 = (ImageView) findViewById(R.id.iv_tab_5);
        iv5Click = (ImageView) findViewById(R.id.iv_click_tab_5);


        // Listeners sit on the five container views, and onClick tells them apart by id.
        findViewById(R.id.rl_tab_1).setOnClickListener(this);
        findViewById(R.id.rl_tab_2).setOnClickListener(this);
        findViewById(R.id.rl_tab_3).setOnClickListener(this);
        findViewById(R.id.rl_tab_4).setOnClickListener(this);
        findViewById(R.id.rl_tab_5).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Containers 1 to 5 map to positions 0 to 4; for example, tapping rl_tab_3 calls
            // setSelectTab(2).
            case R.id.rl_tab_1:
                setSelectTab(0);
                break;
            case R.id.rl_tab_2:
                setSelectTab(1);
                break;
            case R.id.rl_tab_3:
                setSelectTab(2);
                break;
            case R.id.rl_tab_4:
                setSelectTab(3);
                break;
            case R.id.rl_tab_5:
                setSelectTab(4);
                break;
        }

    }

    /**
     * Resets all five tabs. Each normal image is loaded with the shared final argument 604897323
     * and made visible, and each pressed image is loaded and hidden. Every call also passes the
     * tab's TextView and its model text.
     */
    private void clean() {
        BitmapUtil.setTopDrawable(getContext(), picutreModel!=null? picutreModel.getMenu_1Normal():"",
                604176394, iv1, mTab1, picutreModel!=null? picutreModel.getMen1Text():"", 604897323);
        BitmapUtil.setTopDrawable(getContext(), picutreModel!=null? picutreModel.getMenu_2Normal():"",
                604176407, iv2, mTab2, picutreModel!=null? picutreModel.getMen2Text():"", 604897323);

        BitmapUtil.setTopDrawable(getContext(), picutreModel!=null? picutreModel.getMenu_3Normal():"",
                604176404, iv3, mTab3, picutreModel!=null? picutreModel.getMen3Text():"", 604897323);

        BitmapUtil.setTopDrawable(getContext(), picutreModel!=null? picutreModel.getMenu_4Normal():"",
                604176403, iv4, mTab4, picutreModel!=null? picutreModel.getMen4Text():"", 604897323);

        BitmapUtil.setTopDrawable(getContext(), picutreModel!=null? picutreModel.getMenu_5Normal():"",
                604176396, iv5, mTab5, picutreModel!=null? picutreModel.getMen5Text():"", 604897323);
        // The pressed images get a null final argument here, and setSelectTab reloads the chosen
        // one with 604897325 instead.
        BitmapUtil.setTopDrawable(getContext(), picutreModel!=null? picutreModel.getMenu_1Pressed():"",
                604176393, iv1Click, mTab1, picutreModel!=null? picutreModel.getMen1Text():"", null);

        BitmapUtil.setTopDrawable(getContext(), picutreModel!=null? picutreModel.getMenu_2Pressed():"",
                604176406, iv2Click, mTab2, picutreModel!=null? picutreModel.getMen2Text():"", null);


        BitmapUtil.setTopDrawable(getContext(), picutreModel!=null? picutreModel.getMenu_3Pressed():"",
                604176404, iv3Click, mTab3, picutreModel!=null? picutreModel.getMen3Text():"", null);


        BitmapUtil.setTopDrawable(getContext(), picutreModel!=null? picutreModel.getMenu_4Pressed():"",
                604176402, iv4Click, mTab4, picutreModel!=null? picutreModel.getMen4Text():"", null);


        BitmapUtil.setTopDrawable(getContext(), picutreModel!=null? picutreModel.getMenu_5Pressed():"",
                604176395, iv5Click, mTab5, picutreModel!=null? picutreModel.getMen5Text():"", null);


        // Visibility is set after all the drawable calls, so every tab ends in its normal state
        // whatever an earlier selection did.
        iv1.setVisibility(VISIBLE);
        iv2.setVisibility(VISIBLE);
        iv3.setVisibility(VISIBLE);
        iv4.setVisibility(VISIBLE);
        iv5.setVisibility(VISIBLE);

        iv1Click.setVisibility(GONE);
        iv2Click.setVisibility(GONE);
        iv3Click.setVisibility(GONE);
        iv4Click.setVisibility(GONE);
        iv5Click.setVisibility(GONE);

    }

    /**
     * A null listener is allowed, and setSelectTab then skips the callback.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * Handles both taps and direct calls. clean runs first so the previously chosen tab reverts,
     * then the chosen tab's pressed image is reloaded and swapped in. For example, setSelectTab(2)
     * leaves iv3Click visible, iv3 gone and all other tabs normal, and reports 2. A position
     * outside 0 to 4 leaves every tab normal yet still reaches the listener. Choosing the current
     * tab again repeats the whole reset and callback.
     */
    public void setSelectTab(int position) {
        clean();
        switch (position) {
            case 0:
                BitmapUtil.setTopDrawable(getContext(), picutreModel!=null? picutreModel.getMenu_1Pressed():"", 604176393,
                        iv1Click, mTab1, picutreModel!=null? picutreModel.getMen1Text():"", 604897325);
                iv1Click.setVisibility(VISIBLE);
                iv1.setVisibility(GONE);
                break;
            case 1:
                BitmapUtil.setTopDrawable(getContext(), picutreModel!=null? picutreModel.getMenu_2Pressed():"",
                        604176406, iv2Click, mTab2, picutreModel!=null? picutreModel.getMen2Text():"", 604897325);
                iv2Click.setVisibility(VISIBLE);
                iv2.setVisibility(GONE);
                break;
            case 2:
                BitmapUtil.setTopDrawable(getContext(), picutreModel!=null? picutreModel.getMenu_3Pressed():"",
                        604176404, iv3Click, mTab3, picutreModel!=null? picutreModel.getMen3Text():"", 604897325);
                iv3Click.setVisibility(VISIBLE);
                iv3.setVisibility(GONE);
                break;
            case 3:
                BitmapUtil.setTopDrawable(getContext(), picutreModel!=null? picutreModel.getMenu_4Pressed():"",
                        604176402, iv4Click, mTab4, picutreModel!=null? picutreModel.getMen4Text():"", 604897325);
                iv4Click.setVisibility(VISIBLE);
                iv4.setVisibility(GONE);
                break;
            case 4:
                BitmapUtil.setTopDrawable(getContext(), picutreModel!=null? picutreModel.getMenu_5Pressed():"",
                        604176395, iv5Click, mTab5, picutreModel!=null? picutreModel.getMen5Text():"", 604897325);
                iv5Click.setVisibility(VISIBLE);
                iv5.setVisibility(GONE);
                break;
        }
        if (mListener != null) {
            mListener.onTabSelect(position);
        }
    }
}
