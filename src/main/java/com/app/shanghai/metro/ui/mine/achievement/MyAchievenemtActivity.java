/*
 * Shows the stored user's avatar and nickname, the achievement grid, a count, a progress line, and
 * a toggle that collapses the grid to six items. Each onResume asks the presenter to load
 * achievements, and the presenter answers through showAchievements. That method refills
 * previewList and allList, picks which list the adapter shows, and opens AchievenementDialog once
 * for items the user can claim. Clicks on tv_all swap the adapter between the two lists and keep
 * showPreview in step, so a later reload keeps the chosen state. Tapping a cell opens its page in
 * a web view, or opens login when no user is stored.
 */
package com.app.shanghai.metro.ui.mine.achievement;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.util.ActivityTracker;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.UserAchieveInfoModel;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.MobUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyAchievenemtActivity extends BaseActivity implements MyAchievenemtContract.View {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.recy_basic)
    RecyclerView recyBasic;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_current_progress)
    TextView tvCurrentProgress;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_all)
    TextView tvAll;

    /**
     * This class never assigns it, yet setPresenter and onResume dereference it, so it must be
     * supplied before either runs.
     */
    MyAchievenemtPresenter presenter;

    private BaseQuickAdapter<UserAchieveInfoModel, BaseViewHolder> adapter;
    /**
     * True while the grid is collapsed to previewList; it survives reloads, so onResume does not
     * undo an expansion.
     */
    private boolean showPreview = true;
    /**
     * previewList holds at most the first six loaded items and allList holds all of them; both are
     * cleared and refilled on each non-null load, and allList is also what the detail screen
     * receives.
     */
    private List<UserAchieveInfoModel> previewList = new ArrayList<>();
    private List<UserAchieveInfoModel> allList = new ArrayList<>();
    private int achieveCount;
    /**
     * Created at most once per activity instance, so the dialog of claimable items does not
     * reappear on later onResume reloads.
     */
    private AchievenementDialog achievementDialog;

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_achievenment;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitMyAchievenemt(this);
    }

    @Override
    public void setActionBar() {
        // tv_right_title is this screen's share link (bound in onClick); setActivityTitle would
        // make it a back button.
        setActivityTitleNoFinish(getString(R.string.mine_achievement));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen; results arrive in showAchievements or onError.
        presenter.loadAchievements();
    }

    @Override
    public void initView() {
        ActivityTracker.setStatusBarColor(this, R.color.theme_blue);
        ActivityTracker.setStatusBarLightMode(this);
        adapter = new BaseQuickAdapter<UserAchieveInfoModel, BaseViewHolder>(R.layout.layout_achievenment) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, UserAchieveInfoModel userAchieveInfoModel) {
                ImageView imageView = baseViewHolder.getView(604963948);
                ImageLoader2.load(mContext, imageView, userAchieveInfoModel.logoUrl);
                baseViewHolder.setText(R.id.tv_level, userAchieveInfoModel.tag)
                        .setText(R.id.tv_name, userAchieveInfoModel.name)
                        .setText(R.id.tv_time, (userAchieveInfoModel.birth) != 0 ? DateUtil2.formatMillis(userAchieveInfoModel.birth, "yyyy.MM.dd") : "")
                        .setVisible(R.id.iv_unlock, userAchieveInfoModel.canGet);
                // Claimable items show the unlock icon and hide the time. All other items show the
                // time view: a gray "not yet" text when birth is 0, or otherwise birth formatted
                // as yyyy.MM.dd, which replaces the text set just above.
                if (userAchieveInfoModel.canGet) {
                    baseViewHolder.setVisible(R.id.tv_time, false);
                } else {
                    baseViewHolder.setVisible(R.id.tv_time, true);
                    if (userAchieveInfoModel.birth == 0) {
                        baseViewHolder.setText(R.id.tv_time, getString(R.string.mine_achievenment_hasnot))
                                .setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.ui_gray));
                    } else {
                        baseViewHolder.setText(R.id.tv_time, (userAchieveInfoModel.birth != 0 ? DateUtil2.formatMillis(userAchieveInfoModel.birth, "yyyy.MM.dd") : ""))
                                .setTextColor(R.id.tv_time, mContext.getResources().getColor(604897396));
                    }
                }
                // INVISIBLE keeps the tag's space in the cell when the tag is empty.
                baseViewHolder.getView(R.id.tv_level).setVisibility(!TextUtils.isEmpty(userAchieveInfoModel.tag) ? View.VISIBLE : View.INVISIBLE);
                // shift the level tag according to its length
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) baseViewHolder.getView(R.id.tv_level).getLayoutParams();
                // Tags of 2, 3 or 4 characters get 20, 26 or 30 dp; any other length keeps
                // whatever margin the params already hold.
                if (!TextUtils.isEmpty(userAchieveInfoModel.tag)) {
                    if (userAchieveInfoModel.tag.length() == 4) {
                        params.leftMargin = DensityUtil2.dp2px(mContext, 30);
                    } else if (userAchieveInfoModel.tag.length() == 3) {
                        params.leftMargin = DensityUtil2.dp2px(mContext, 26);
                    } else if (userAchieveInfoModel.tag.length() == 2) {
                        params.leftMargin = DensityUtil2.dp2px(mContext, 20);
                    }
                }
                baseViewHolder.getView(R.id.tv_level).setLayoutParams(params);
            }
        };
        // Three columns, so the six-item preview fills exactly two rows.
        recyBasic.setLayoutManager(new GridLayoutManager(this, 3));
        recyBasic.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserAchieveInfoModel userAchieveInfoModel = (UserAchieveInfoModel) adapter.getItem(position);
                int currentLevel = 0;
                // When both levels are zero the level is sent as 1; otherwise upgradeLevel is sent
                // as the level, so the level field on its own never decides it.
                if (userAchieveInfoModel.upgradeLevel == 0 && userAchieveInfoModel.level == 0) {
                    currentLevel = 1;
                } else {
                    currentLevel = userAchieveInfoModel.upgradeLevel;
                }
                String url = userAchieveInfoModel.clickUrl;
                // An item with no clickUrl does nothing when tapped, even for a logged-out user.
                if (!TextUtils.isEmpty(url)) {
                    // Uses "&" when the URL already has a query; e.g. a clickUrl without "?" for
                    // an item with both levels 0 becomes clickUrl +
                    // "?level=1&upgradeLevel=0&achieveId=...&nickName=...".
                    String connector = "?";
                    if (url.contains("?")) {
                        connector = "&";
                    }
                    if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
                        // The avatar parameter is added only when the avatar is non-empty and does
                        // not contain the text "null", and it carries a resize suffix asking for a
                        // 100 by 100 image.
                        String headUrl = (!TextUtils.isEmpty(AppUserInfoUitl.getInstance().getUserInfo().avatar) && !AppUserInfoUitl.getInstance().getUserInfo().avatar.contains("null"))
                                ? "&avatar=" + AppUserInfoUitl.getInstance().getUserInfo().avatar + "?x-oss-process=image/resize,m_lfit,h_100,w_100" : "";
                        url = url + connector + "level=" + currentLevel
                                + "&upgradeLevel=" + userAchieveInfoModel.upgradeLevel
                                + "&achieveId=" + userAchieveInfoModel.achieveId
                                + "&nickName=" + AppUserInfoUitl.getInstance().getUserInfo().nickname
                                + headUrl;
                        IntentNavigator.openH5Page(MyAchievenemtActivity.this, "", url);
                        MobUtil.achieveDetail(MyAchievenemtActivity.this, "成就详情_ " + userAchieveInfoModel.name);
                    } else {
                        IntentNavigator.openLogin(MyAchievenemtActivity.this);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // With no stored user, the header keeps its layout defaults; otherwise the avatar is
        // loaded with a resize suffix and falls back to the head icon placeholder.
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            ImageLoader2.loadCircleWithPlaceholder(this, ivHead, AppUserInfoUitl.getInstance().getUserInfo().avatar + "?x-oss-process=image/resize,m_lfit,h_100,w_100", R.mipmap.icon_user_head);
            // A nickname that is empty or ends with "null" is replaced by the "not set" string.
            if (!TextUtils.isEmpty(AppUserInfoUitl.getInstance().getUserInfo().nickname)
                    && !AppUserInfoUitl.getInstance().getUserInfo().nickname.endsWith("null")) {
                tvNickName.setText(AppUserInfoUitl.getInstance().getUserInfo().nickname);
            } else {
                tvNickName.setText(getString(R.string.mine_nickname_not_set));
            }
        }
    }

    @Override
    public void showAchievements(int count, List<UserAchieveInfoModel> achieveInfoModels) {
        // A null list leaves both lists as the previous load left them, but the progress total
        // then reads 0.
        if (achieveInfoModels != null) {
            allList.clear();
            previewList.clear();
            // Only the first six items reach previewList, e.g. 10 items give previewList 6 entries
            // and allList 10.
            for (UserAchieveInfoModel info : achieveInfoModels) {
                if (previewList.size() < 6) {
                    previewList.add(info);
                }
            }
            allList.addAll(achieveInfoModels);
        }
        // The toggle appears only past six items; with six or fewer, the adapter gets the incoming
        // list directly and tvAll is hidden.
        if (allList.size() > 6) {
            if (showPreview) { // 显示预览
                adapter.setNewData(previewList);
            } else { // 隐藏预览
                adapter.setNewData(allList);
            }
            tvAll.setVisibility(View.VISIBLE);
        } else {
            adapter.setNewData(achieveInfoModels);
            tvAll.setVisibility(View.GONE);
        }
        this.achieveCount = count;
        tvCount.setText(String.format(getString(R.string.mine_achievenment_myachievenment), count));
        // Progress reads the earned count over the loaded total, e.g. 4 earned out of 10 gives
        // "4/10".
        tvCurrentProgress.setText(String.format(getString(R.string.mine_achievenment_current_progress), count + "/" + (achieveInfoModels != null ? achieveInfoModels.size() : 0)));
        List<UserAchieveInfoModel> list = new ArrayList<>();
        if (achieveInfoModels != null) {
            for (UserAchieveInfoModel info : achieveInfoModels) {
                if (info.canGet) {
                    list.add(info);
                }
            }
        }
        // Nothing here hides tvRightTitle again, so once shown it stays visible for this activity
        // even if a later count is 0.
        if (count > 0) {
            tvRightTitle.setVisibility(View.VISIBLE);
        }
        // The dialog receives only items with canGet set, and only when at least one exists, which
        // keeps its span count at 1 or more.
        if (achievementDialog == null) {
            if (list.size() > 0) {
                achievementDialog = new AchievenementDialog(this, list);
                achievementDialog.show();
            }
        }
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @OnClick({R.id.tv_right_title, R.id.tv_basic_fitness, R.id.tv_all})
    void onClick(View view) {
        if (view.getId() == R.id.tv_right_title) { // 查看成就详情
            Bundle bundle = new Bundle();
            bundle.putInt("count", achieveCount);
            // allList is passed as Serializable, so the detail screen gets the full list whatever
            // the preview state is.
            bundle.putSerializable("achieves", (Serializable) allList);
            IntentNavigator.openAchievementDetail(this, bundle);
        } else if (view.getId() == R.id.tv_basic_fitness) {
            IntentNavigator.openH5Page(this, "", "http://activity.transit.example/p/q/41db95e7");
        } else if (view.getId() == R.id.tv_all) { // 查看所有
            // tvAll is visible only with more than six items, so an adapter holding six means the
            // preview is on screen: expand to allList with an up arrow; otherwise collapse back to
            // previewList.
            if (adapter.getData().size() == 6) {//查看全部
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_arrow_up);
                // setCompoundDrawables draws nothing without bounds, so the drawable's own minimum
                // size is used.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAll.setCompoundDrawables(null, null, drawable, null);
                adapter.setNewData(allList);
                showPreview = false;
                tvAll.setText(getString(R.string.mine_achievenment_hide_all));
            } else {//隐藏部分
                showPreview = true;
                Drawable drawable = getResources().getDrawable(604111298);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAll.setCompoundDrawables(null, null, drawable, null);
                adapter.setNewData(previewList);
                tvAll.setText(getString(R.string.mine_achievenment_show_all));
            }
        }
    }
}
