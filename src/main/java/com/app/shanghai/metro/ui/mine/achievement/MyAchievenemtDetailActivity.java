/*
 * Shows the signed-in user's avatar and nickname, a grid of achievements passed in through the
 * intent bundle, and a row of share targets. initData reads and filters the list, counts the
 * reached achievements and sets up both grids. A tap on a share target captures the content layout
 * as an image, compresses it with Luban, wraps the bytes in a ShareContent and hands it to
 * ShareHelper through doShare. No presenter is used, so all state lives in the activity's fields.
 */
package com.app.shanghai.metro.ui.mine.achievement;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.mobile.common.share.ShareContent;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.UserAchieveInfoModel;
import com.app.shanghai.metro.ui.activities.share.ShareHelper;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.Base64BitmapUtil;
import com.app.shanghai.metro.utils.ViewSavePicutreUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyAchievenemtDetailActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.recy_achievenment)
    RecyclerView recyAchievenment;
    @BindView(R.id.recy_share)
    RecyclerView recyShare;
    @BindView(R.id.lay_content)
    FrameLayout layContent;
    @BindView(R.id.fl_share)
    FrameLayout flShare;

    private int achieveCount;
    private List<UserAchieveInfoModel> achieveList;

    private BaseQuickAdapter<UserAchieveInfoModel, BaseViewHolder> achieveAdapter;
    private BaseQuickAdapter<ShareItem2, BaseViewHolder> shareAdapter;
    private List<ShareItem2> shareItems;

    private ShareHelper shareHelper;

    @Override
    public int getContentLayout() {
        return R.layout.activity_achievenment_detail;
    }

    /**
     * Left empty because this screen needs no injected members; its achievement list comes from
     * the intent bundle.
     */
    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.s_achievement));
    }

    /**
     * Returns null because no presenter drives this screen.
     */
    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // Without user info, the avatar and nickname views keep whatever the layout gives them.
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            // The query suffix asks the image service for a copy resized to fit 100 by 100; the
            // default head image is used as the placeholder.
            ImageLoader2.loadCircleWithPlaceholder(this, ivHead, AppUserInfoUitl.getInstance().getUserInfo().avatar + "?x-oss-process=image/resize,m_lfit,h_100,w_100", R.drawable.icon_default_headimg);
            // A nickname that is empty or ends in the text null is treated as unset, so the prompt
            // to set a nickname is shown instead.
            if (!TextUtils.isEmpty(AppUserInfoUitl.getInstance().getUserInfo().nickname) && !AppUserInfoUitl.getInstance().getUserInfo().nickname.endsWith("null")) {
                tvNickName.setText(AppUserInfoUitl.getInstance().getUserInfo().nickname);
            } else {
                tvNickName.setText(getString(R.string.s_set_nickname));
            }
        }
    }

    @Override
    public void initData() {


        // Expects a Bundle with an int under count and a serializable list under achieves; a
        // missing bundle or list causes a NullPointerException in the lines below.
        Bundle bundle = (Bundle) IntentNavigator.getBundleExtra(this);
        // The count shown on screen is recomputed below from the filtered list rather than taken
        // from this value.
        achieveCount = bundle.getInt("count");
        achieveList = (List<UserAchieveInfoModel>) bundle.getSerializable("achieves");

        // keep only achievements that are reached or can be claimed
        Iterator<UserAchieveInfoModel> it = achieveList.iterator();
        // Removing through the iterator avoids a ConcurrentModificationException; the list is
        // changed in place, and that same list object later backs the adapter.
        while (it.hasNext()) {
            UserAchieveInfoModel achieve = it.next();
            if (achieve.level >= 1 || achieve.canGet) {

            } else {
                it.remove();
            }

        }
        // Counts only items with a level above zero, so claimable items at level 0 stay in the
        // grid but are not counted; for example, levels 2, 0 claimable and 0 not claimable leave
        // two items and a count of 1.
        int yourCount = 0;
        if (achieveList != null) {
            for (UserAchieveInfoModel a : achieveList) {
                if (a.level > 0) {
                    yourCount += 1;
                }
            }
        }

        // The count is wrapped in a font tag and inserted into the format string, and
        // Html.fromHtml renders it in the accent colour.
        String textCount = String.format(getString(R.string.s_share_achievenment_tip3), "<font color=\"#ff4a22\">" + yourCount + "</font>");
        tvCount.setText(Html.fromHtml(textCount));

        // Each grid cell shows the logo and name, hides the description and chooses the tag text
        // by claim state.
        achieveAdapter = new BaseQuickAdapter<UserAchieveInfoModel, BaseViewHolder>(R.layout.item_achievenment_share, achieveList) {
            @Override
            protected void convert(BaseViewHolder helper, UserAchieveInfoModel item) {
                bindAchieve(helper, item);
            }

            protected void bindAchieve(BaseViewHolder helper, UserAchieveInfoModel item) {
                ImageView imageView = helper.getView(R.id.iv_achievement);
                ImageLoader2.load(mContext, imageView, item.logoUrl);
                helper.setText(R.id.tv_title, item.name).setVisible(R.id.tv_content, false);

                // Claimable at level 0 shows the take label, and claimable at a higher level shows
                // the other label. Otherwise the item's own tag is shown, or, when the tag is
                // empty, the tag view is made invisible while keeping its space.
                if (item.canGet && item.level == 0) {
                    helper.setText(R.id.tv_tag, getString(R.string.s_can_take));
                    helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                } else if (item.canGet && item.level > 0) {
                    helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_tag, getString(R.string.s_go_tacketicket));
                } else {
                    if (!TextUtils.isEmpty(item.tag)) {
                        helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_tag, item.tag);
                    } else {
                        helper.getView(R.id.tv_tag).setVisibility(View.INVISIBLE);
                    }

                }
                // The tag's left margin follows the tag length: 4 characters give 30dp, 3 give
                // 26dp and 2 give 20dp. Other lengths, or an empty tag, leave the margin the view
                // already has, which in a recycled cell is whatever an earlier item set.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helper.getView(R.id.tv_tag).getLayoutParams();
                if (!TextUtils.isEmpty(item.tag)) {
                    if (item.tag.length() == 4) {
                        layoutParams.leftMargin = DensityUtil2.dp2px(mContext, 30.0F);
                    } else if (item.tag.length() == 3) {
                        layoutParams.leftMargin = DensityUtil2.dp2px(mContext, 26.0F);
                    } else if (item.tag.length() == 2) {
                        layoutParams.leftMargin = DensityUtil2.dp2px(mContext, 20.0F);
                    }
                }

                helper.getView(R.id.tv_tag).setLayoutParams(layoutParams);

            }

        };
        // Up to three columns; fewer items use that many columns, e.g. 2 items give 2 columns.
        int spanCount = achieveList.size() > 3 ? 3 : achieveList.size();
        // Math.max keeps the span count at least 1 for an empty list, because GridLayoutManager
        // rejects a span count below 1.
        recyAchievenment.setLayoutManager(new GridLayoutManager(this, Math.max(1, spanCount)));
        recyAchievenment.setAdapter(achieveAdapter);

        initShareItems();

    }

    /**
     * Builds six share targets in display order, each pairing a share type code with an icon and a
     * label; every code must match a case in doShare, or a tap ends in an
     * IllegalArgumentException.
     */
    public void initShareItems() {
        shareItems = new ArrayList<>();

        ShareItem2 alipay = new ShareItem2(16384, R.drawable.icon_share_alipay, "支付宝");
        ShareItem2 pin = new ShareItem2(4096, R.drawable.icon_share_ding, "钉钉");
        ShareItem2 weibo = new ShareItem2(4, R.drawable.icon_share_wei, "微博");
        ShareItem2 QQ = new ShareItem2(512, R.drawable.icon_share_qq, "QQ");
        ShareItem2 wechat_timeline = new ShareItem2(16, R.drawable.icon_share_friend_circle, "朋友圈");
        ShareItem2 wechat = new ShareItem2(8, R.drawable.icon_share_wechat, "微信");

        shareItems.add(alipay);
        shareItems.add(pin);

        shareItems.add(weibo);
        shareItems.add(QQ);
        shareItems.add(wechat_timeline);
        shareItems.add(wechat);

        shareAdapter = new BaseQuickAdapter<ShareItem2, BaseViewHolder>(R.layout.item_achievement_share_type, shareItems) {
            @Override
            protected void convert(BaseViewHolder helper, ShareItem2 item) {
                bindShareItem(helper, item);
            }

            protected void bindShareItem(BaseViewHolder helper, ShareItem2 item) {
                helper.setImageResource(R.id.icon, item.iconRes)
                        .setText(R.id.label, item.label);
            }
        };
        recyShare.setAdapter(shareAdapter);
        // Six columns place all six targets in one row.
        recyShare.setLayoutManager(new GridLayoutManager(this, 6));
        shareHelper = new ShareHelper(this);
        // A tap looks up the item at the tapped position and starts sharing with its type code.
        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShareItem2 item = (ShareItem2) adapter.getItem(position);
                shareAchievement(item.shareType);
            }
        });
    }

    /**
     * Captures the content layout to a file, compresses it and shares the result. Compression and
     * sharing run through callbacks, so the method returns before the share happens.
     */
    private void shareAchievement(final int shareType) {
        // hide the share bar while the content is captured as an image
        flShare.setVisibility(View.GONE);

        // The title text is passed with the view to the capture helper, which returns the path of
        // the saved image.
        String shareFullPath = ViewSavePicutreUtil.viewSaveToScrollImageShare(this, layContent, "我的成就");

        // Restored right after the capture, so the share bar is visible again whatever the capture
        // returned.
        flShare.setVisibility(View.VISIBLE);

        // Luban leaves files under 100 KB uncompressed and writes its output into the share
        // directory.
        Luban.with(this)
                .load(shareFullPath)
                .ignoreBy(100)
                .setTargetDir(getShareDir())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Only non-empty paths that do not end in .gif are compressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {

                        // The compressed file is read into bytes inside map, then passed through
                        // applySchedulersObserval before the share call runs.
                        Observable.just(file)
                                .map(new Function<File, ShareContent>() {
                                    @Override
                                    public ShareContent apply(File file) throws Exception {

                                        ShareContent content = new ShareContent();
                                        content.setContentType("image");
                                        // The image URL is set to the share directory path, not to
                                        // the file; the image itself travels as the byte array.
                                        content.setImgUrl(getShareDir());
                                        content.setImage(Base64BitmapUtil.File2Bytes(file));
                                        return content;
                                    }
                                })
                                .compose(applySchedulersObserval())
                                .subscribe(new Consumer<ShareContent>() {
                                    @Override
                                    public void accept(ShareContent shareContent) throws Exception {
                                        doShare(shareType, shareContent);
                                    }
                                });


                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure is only printed, so the user gets neither a share
                        // nor a message.
                        e.printStackTrace();
                    }
                }).launch();
    }

    /**
     * Returns the Luban image folder under external storage and creates it if needed. mkdirs
     * returns false when the folder already exists, and that result is ignored, so the path is
     * returned either way.
     */
    private String getShareDir() {
        String dir = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(dir);
        if (file.mkdirs()) {
        }
        return dir;
    }

    /**
     * Maps each share type code to the matching ShareHelper call; any code without a case throws
     * an IllegalArgumentException.
     */
    private void doShare(int shareType, ShareContent shareContent) {
        switch (shareType) {
            case 256:
                shareHelper.shareToQZone(this, shareContent);
                break;
            case 16:
                shareHelper.shareToWechatMoments(this, shareContent);
                break;
            case 8:
                shareHelper.shareToWechat(this, shareContent);
                break;
            case 16384:
                shareHelper.shareToAlipay(this, shareContent);
                break;
            case 512:
                shareHelper.shareToQQ(this, shareContent);
                break;
            case 4:
                shareHelper.shareToWeibo(this, shareContent);
                break;
            case 4096:
                shareHelper.shareToDingTalk(this, shareContent);
                break;
            default:
                throw new IllegalArgumentException("Occur unknow share type " + shareType);
        }
    }

    /**
     * Immutable holder that ties a share type code to the icon and label shown in the share grid.
     */
    private static class ShareItem2 {
        final int shareType;
        final int iconRes;
        final String label;

        ShareItem2(int shareType, int iconRes, String label) {
            this.shareType = shareType;
            this.iconRes = iconRes;
            this.label = label;
        }
    }

}
