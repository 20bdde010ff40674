/*
 * Shows a centered dialog that lists achievements in a grid sized from the screen width. The
 * constructor only stores the context and the list. onCreate inflates the layout, lets ButterKnife
 * fill the two view fields, and then runs setupLayout, which sizes the container and the recycler
 * and attaches an adapter over that same list. A click on the bound close view dismisses the
 * dialog. The list must hold at least one item before onCreate runs, because its size becomes the
 * grid's span count.
 */
package com.app.shanghai.metro.ui.mine.achievement;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.UserAchieveInfoModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AchievenementDialog extends Dialog {
    private Context context;
    private BaseQuickAdapter<UserAchieveInfoModel, BaseViewHolder> adapter;
    @BindView(R.id.dialog_layout)
    LinearLayout mDialogLayout;
    @BindView(R.id.recy_achievenment)
    RecyclerView recyAchievenment;

    /**
     * The adapter renders this list as given, and its size decides both the span count and the
     * recycler height.
     */
    private List<UserAchieveInfoModel> achievements;

    public AchievenementDialog(Context context, List<UserAchieveInfoModel> achievements) {
        super(context, R.style.dialog_transparent);
        this.context = context;
        this.achievements = achievements;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_achievenment);
        ButterKnife.bind(this);
        setupLayout();
    }

    private void setupLayout() {
        getWindow().setGravity(Gravity.CENTER);
        // The container's parent is a FrameLayout, so its params are cast to that type; its width
        // is 85% of the screen width, e.g. a 1080 px screen gives (int) 918.0 = 918 px.
        FrameLayout.LayoutParams parmas = (FrameLayout.LayoutParams) mDialogLayout.getLayoutParams();
        double width = 0.85;
        parmas.width = (int) (ScreenUtils.getScreenWidth(getContext()) * width);
        parmas.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        mDialogLayout.setLayoutParams(parmas);
        // The recycler gets new params at 65% of the screen width (702 px on a 1080 px screen)
        // with a 30 dp top margin; its height is set again at the end of this method.
        final LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(getContext()) * 0.65), LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.topMargin = DensityUtil2.dp2px(context, 30);
        recyAchievenment.setLayoutParams(linearParams);
        adapter = new BaseQuickAdapter<UserAchieveInfoModel, BaseViewHolder>(R.layout.layout_achievenment, achievements) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, UserAchieveInfoModel userAchieveInfoModel) {
                ImageView imageView = baseViewHolder.getView(604963948);
                ImageLoader2.load(mContext, imageView, userAchieveInfoModel.logoUrl);
                // The unlock icon and the time text are always hidden here, so each cell shows
                // only the logo, the tag and the name.
                baseViewHolder.setText(R.id.tv_level, userAchieveInfoModel.tag)
                        .setText(R.id.tv_name, userAchieveInfoModel.name)
                        .setVisible(R.id.iv_unlock, false)
                        .setVisible(R.id.tv_time, false);
                // An empty tag hides the level view with INVISIBLE rather than GONE, so the view
                // still keeps its space in the cell.
                baseViewHolder.getView(R.id.tv_level).setVisibility(!TextUtils.isEmpty(userAchieveInfoModel.tag) ? View.VISIBLE : View.INVISIBLE);
                // shift the level tag according to its length
                FrameLayout.LayoutParams parmas = (FrameLayout.LayoutParams) baseViewHolder.getView(R.id.tv_level).getLayoutParams();
                // Tags of length 2, 3 or 4 get a left margin of 20, 26 or 30 dp; any other length
                // keeps the margin the params already hold, which for a recycled holder can be the
                // margin set for an earlier item.
                if (!TextUtils.isEmpty(userAchieveInfoModel.tag)) {
                    if (userAchieveInfoModel.tag.length() == 4) {
                        parmas.leftMargin = DensityUtil2.dp2px(mContext, 30);
                    } else if (userAchieveInfoModel.tag.length() == 3) {
                        parmas.leftMargin = DensityUtil2.dp2px(mContext, 26);
                    } else if (userAchieveInfoModel.tag.length() == 2) {
                        parmas.leftMargin = DensityUtil2.dp2px(mContext, 20);
                    }
                }
                baseViewHolder.getView(R.id.tv_level).setLayoutParams(parmas);
            }
        };
        // Up to two items give one column per item, and more give two columns: 1 item gives span
        // 1, 2 give span 2, and 5 give span 2 in three rows. An empty list would give span 0,
        // which GridLayoutManager rejects.
        int spanCount = achievements.size();
        if (achievements.size() > 2) {
            spanCount = 2;
        }
        recyAchievenment.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyAchievenment.setAdapter(adapter);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyAchievenment.getLayoutParams();
        // More than six items (over three rows of two) caps the height at a third of the screen
        // height, so the grid scrolls inside the dialog; otherwise it wraps its content.
        if (achievements.size() > 6) {
            params.height = ScreenUtils.getScreenHeight(context) / 3;
        } else {
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        recyAchievenment.setLayoutParams(params);
    }

    /**
     * The generated binding attaches this to the view with this id; any click on it just closes
     * the dialog.
     */
    @OnClick(604963715)
    public void onClick(View view) {
        dismiss();
    }
}
