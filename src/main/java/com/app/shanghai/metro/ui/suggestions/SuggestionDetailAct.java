/*
 * Shows one suggestion with its date, text, any service replies and a four-column grid of attached
 * images, plus a button that opens the editor for a follow-up of the same kind. initData reads the
 * suggestion from the intent and passes it to the presenter, which answers through showDetail or
 * onError. showDetail stores the response in detail, which the follow-up button needs, rebuilds
 * the reply views and builds imageItems from the image ids. Tapping an image opens the picker's
 * preview activity over the whole list, and a checked ToggleState event reloads the detail.
 */
package com.app.shanghai.metro.ui.suggestions;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.imagepicker.ImagePicker;
import com.app.shanghai.library.imagepicker.bean.ImageItem;
import com.app.shanghai.library.imagepicker.ui.ImagePreviewImgActivity;
import com.app.shanghai.library.imagepicker.view.CropImageView;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.library.util.ToastUtil;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.ReplyModel;
import com.app.shanghai.metro.output.SuggestionKindModel;
import com.app.shanghai.metro.output.SuggestionListModel;
import com.app.shanghai.metro.output.SuggestionRes;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuggestionDetailAct extends BaseActivity implements SuggestionDetailContract.SuggestionDetailView {
    @Inject
    SuggestionDetailPresenter presenter;

    @BindView(R.id.mTvSuggestTime)
    TextView mTvSuggestTime;
    @BindView(R.id.mTvSuggestContent)
    TextView mTvSuggestContent;
    @BindView(R.id.mServiceLayout)
    LinearLayout mServiceLayout;
    @BindView(R.id.mResponseLayout)
    LinearLayout mResponseLayout;

    @BindView(R.id.mTvSuggestContinue)
    TextView mTvSuggestContinue;
    @BindView(R.id.mImageRecyclerView)
    RecyclerView mImageRecyclerView;

    /**
     * Null until the first showDetail, and a follow-up click is ignored until then.
     */
    private SuggestionRes detail;
    private SuggestionListModel suggestion;

    private BaseQuickAdapter imageAdapter;
    /**
     * Null when the adapter is built in initView; each showDetail replaces it with a new list, and
     * the click handler sends whichever list it holds at that moment.
     */
    private ArrayList<ImageItem> imageItems;


    @Override
    public int getContentLayout() {
        return R.layout.activity_suggestion_detail;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitSuggestionDetail(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.suggest_history));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        mTvSuggestContinue.setOnClickListener(view -> {
            // The editor is opened with the kind id and the navTitle from the loaded detail as the
            // kind name.
            if (detail != null) {
                SuggestionKindModel kindModel = new SuggestionKindModel();
                kindModel.kindId = detail.kindId;
                kindModel.kindName = detail.navTitle;
                IntentNavigator.openSuggestionEditor(this, kindModel);
            }
        });
        // Configures the shared ImagePicker singleton, including the GlideImageLoader that
        // ImagePickerAdapter uses, so these settings outlast this screen.
        initImagePicker();
        imageAdapter = new BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.item_selected_pic, imageItems) {
            @Override
            protected void convert(BaseViewHolder helper, ImageItem item) {
                bindImageItem(helper, item);
            }

            protected void bindImageItem(BaseViewHolder helper, ImageItem item) {
                ImageView image = helper.getView(R.id.image_view);
                ImageLoader2.load(SuggestionDetailAct.this, image, item.path);
            }
        };
        // Four images per row.
        mImageRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mImageRecyclerView.setHasFixedSize(true);
        mImageRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(SuggestionDetailAct.this, ImagePreviewImgActivity.class);
            // These extra keys carry the full image list, the tapped index and a flag to the
            // preview activity.
            intent.putExtra("extra_image_items", imageItems);
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivity(intent);
        });

    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(500);
        imagePicker.setOutPutY(500);
    }


    @Override
    public void initData() {
        suggestion = (SuggestionListModel) IntentNavigator.getParcelableExtra(this);
        // Without a parcelable extra no request is made and the views keep their layout defaults.
        if (suggestion != null) {
            presenter.loadDetail(suggestion);
        }
    }

    @Override
    public void showDetail(SuggestionRes suggestionRes) {
        this.detail = suggestionRes;
        mTvSuggestTime.setText(suggestionRes.suggestionDate);
        mTvSuggestContent.setText(suggestionRes.suggestionContent);
        showReplies(mResponseLayout, suggestionRes);
        imageItems = new ArrayList<>();
        if (suggestionRes.imgIdList != null) {
            for (String item : suggestionRes.imgIdList) {
                // Each id becomes the item's name and is appended to a fixed image host prefix to
                // form its path; the "http" start makes GlideImageLoader load it as a URL, and the
                // "png" type and zero sizes are fixed values.
                ImageItem image = new ImageItem(item, "http://images.example/" + item, 0, 0, 0, "png", 0);
                imageItems.add(image);
            }
        }
        // Replaces the adapter's data with the new list, so the grid and the preview extras match.
        imageAdapter.setNewData(imageItems);
    }

    private void showReplies(LinearLayout mResponseLayout, SuggestionRes suggestionRes) {
        // Clearing first keeps repeated loads from stacking duplicate reply rows.
        mResponseLayout.removeAllViews();
        // A null or empty reply list hides the whole service section rather than showing an empty
        // block.
        if (suggestionRes.replyList == null || suggestionRes.replyList.size() == 0) {
            mServiceLayout.setVisibility(View.GONE);
        } else {
            mServiceLayout.setVisibility(View.VISIBLE);
            for (ReplyModel item : suggestionRes.replyList) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_reply, null);
                TextView mTvReplyText = (TextView) itemView.findViewById(R.id.mTvReplyText);
                mTvReplyText.setText(item.replyContent);
                mResponseLayout.addView(itemView);
            }
        }
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(EventModels.ToggleState event) {
        if (event.checked) {
            // Reloads using the suggestion read from the intent in initData.
            presenter.loadDetail(suggestion);
        }
    }
}
