/*
 * Search screen for a place or station. Each edit of the search box asks the presenter for tips
 * when the network is up. The presenter answers through the SearchView callbacks, which fill the
 * tip list, the history tags, the home and company collections and the selected tip. Picking a
 * history tag, a tip, the header row, home or company posts an EventModels.SearchResult with a
 * name, a "longitude,latitude" string and cityCode over EventBus, then finishes the screen. The
 * tips list is shared: showSearchTips fills it, the adapter shows it and the item click handler
 * indexes it. keyword is used both to highlight matching rows and in the not-found message.
 */
package com.app.shanghai.metro.ui.search;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.help.Tip;
import com.app.shanghai.library.util.ActivityFinisher;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.util.SimpleTextWatcher;
import com.app.shanghai.library.widget.tag.LabelTag;
import com.app.shanghai.library.widget.tag.TagListView;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.SearchPointBean;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.output.stationCollect;
import com.app.shanghai.metro.ui.mine.collect.CollectionActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchStationActivity extends BaseActivity implements SearchContract.SearchView {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.img_clear)
    ImageView mImgClear;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tagHistoryRecord)
    TagListView mTagHistoryRecord;
    @BindView(R.id.tips_Rv)
    RecyclerView mTipsRecyclerView;
    @BindView(R.id.collect_layout)
    LinearLayout mCollectLayout;
    @BindView(R.id.search_status_layout)
    RelativeLayout mSearchStatusLayout;
    @BindView(R.id.tv_search_status)
    TextView mTvSearchStatus;
    @BindView(R.id.img_search_status)
    ImageView mImgSearchStatus;
    @BindView(R.id.history_record_layout)
    LinearLayout mHistoryRecordLayout;
    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;
    @BindView(R.id.img_clear_history)
    ImageView mImgClearHistory;
    @BindView(R.id.tv_home_addr)
    TextView mTvHomeAddr;
    @BindView(R.id.tv_company_addr)
    TextView mTvCompanyAddr;
    @BindView(R.id.ic_voice)
    ImageView ic_voice;
    @BindView(R.id.iv_voiceCircle)
    ImageView iv_voiceCircle;

    private ArrayList<LabelTag> tags;
    /**
     * Null until the first showSearchTips, so the adapter is built with a null list and gets this
     * list through setNewData later.
     */
    private ArrayList<Tip> tips;
    private BaseQuickAdapter<Tip, BaseViewHolder> tipsAdapter;
    /**
     * Read from the intent in initData and attached to every SearchResult posted from this screen.
     */
    private String cityCode;
    /**
     * Picked out of the collections by flag "01" (home) and "02" (company); null makes the
     * matching click show a dialog instead of returning a result.
     */
    private stationCollect homeCollect, companyCollect;
    /**
     * Supplied by the presenter; used by the header row and, when the screen is opened with
     * lotteries_station_name, as the route start.
     */
    private Tip selectedTip;
    /**
     * Last non-empty search text; emptying the box does not clear it.
     */
    private String keyword;

    @Inject
    StationSearchPresenter presenter;

    @Override
    public int getContentLayout() {
        return 604242062;
    }


    @Override
    public void initInjector() {
        getDataServiceComponent().visitSearchStation(this);
    }

    @Override
    public void setActionBar() {

    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // While a pending pick is open in CollectionActivity, the voice search entry is hidden.
        if (CollectionActivity.instance != null) {
            if (CollectionActivity.instance.pendingPick) {
                iv_voiceCircle.setVisibility(View.GONE);
                ic_voice.setVisibility(View.GONE);
            }
        }
        // setText calls made from initData and the clear button also pass through here and start
        // or reset a search.
        mEtSearch.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                onSearchTextChanged(s.toString());
            }
        });
        mEtSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                //获得屏幕整体的高度
                int hight = getWindow().getDecorView().getRootView().getHeight();
                //获得键盘高度
                int keyboardHeight = hight - rect.bottom;

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_voiceCircle.getLayoutParams();
                int oldLeft = layoutParams.leftMargin, oldBottom = layoutParams.bottomMargin;
                if(keyboardHeight == 0){
                    layoutParams.setMargins(DensityUtil2.dip2px(SearchStationActivity.this, 20), DensityUtil2.dip2px(SearchStationActivity.this, 20), DensityUtil2.dip2px(SearchStationActivity.this, 20), DensityUtil2.dip2px(SearchStationActivity.this, 20));
                }else{
                    layoutParams.setMargins(DensityUtil2.dip2px(SearchStationActivity.this, 20), DensityUtil2.dip2px(SearchStationActivity.this, 20), DensityUtil2.dip2px(SearchStationActivity.this, 20), keyboardHeight+50);
                }
                // Unchanged margins are not set again: that would lay the screen out again and call
                // this listener again, without end.
                if (layoutParams.leftMargin != oldLeft || layoutParams.bottomMargin != oldBottom) {
                    iv_voiceCircle.setLayoutParams(layoutParams);
                }
            }
        });

        // A history tag carries the name in its title and the position string in its content.
        mTagHistoryRecord.setOnTagClickListener((view, tag) -> {
            SearchPointBean searchBean = new SearchPointBean(tag.getTitle(),
                    tag.getContent());
            EventBus.getDefault().post(new EventModels.SearchResult(searchBean, cityCode, false));
            finish();
        });

        tipsAdapter = new BaseQuickAdapter<Tip, BaseViewHolder>(604242293, tips) {
            @Override
            protected void convert(BaseViewHolder helper, Tip item) {
                convertTip(helper, item);
            }

            protected void convertTip(BaseViewHolder helper, Tip item) {
                helper.setText(R.id.tvTipName, item.getName());
                // The header view takes layout position 0, so with 3 tips the rows sit at 1 to 3
                // and only row 3 hides its divider line.
                if (helper.getLayoutPosition() == tips.size()) {
                    helper.setVisible(R.id.line, false);
                }else {
                    helper.setVisible(R.id.line, true);
                }

                // Only a tip whose name equals the current keyword exactly gets the highlight
                // colour.
                if (TextUtils.equals(keyword, item.getName())){
                    helper.setTextColor(R.id.tvTipName,getResources().getColor(604897388));
                }

                // Addresses containing "号线" are split on ';'. A first segment longer than 5
                // characters is shown as plain text with district. Otherwise the segments become
                // line badges, so "1号线;2号线" (first segment 3 characters) is drawn as two badges.
                if(item.getAddress().contains("号线")){
                    if(item.getAddress().split(";")[0].length()>5){
                        helper.setText(R.id.tvTipAddr,item.getDistrict() + item.getAddress());
                        helper.setVisible(R.id.tvTipAddr,true);
                        helper.setVisible(R.id.tv_line_list,false);
                        helper.setImageResource(R.id.ic_type,604111316);
                    }else {
                        LinearLayout lineList = helper.getView(R.id.tv_line_list);
                        showAddressLines(lineList,item.getAddress());
                        helper.setVisible(R.id.tv_line_list,true);
                        helper.setVisible(R.id.tvTipAddr,false);
                        helper.setImageResource(R.id.ic_type,604111230);
                    }

                }else {
                    helper.setText(R.id.tvTipAddr,item.getDistrict() + item.getAddress());
                    helper.setVisible(R.id.tvTipAddr,true);
                    helper.setVisible(R.id.tv_line_list,false);
                    helper.setImageResource(R.id.ic_type,604111316);
                }

            }
        };
        // Saves the tapped tip to history and posts it as the result. If the screen was opened
        // with lotteries_station_name and a selected tip is known, it also opens route planning
        // from the selected tip, renamed with a string resource, to the tapped tip.
        tipsAdapter.setOnItemClickListener((adapter, view, position) -> {

            presenter.addToHistory(tips.get(position));
            ActivityFinisher.beforeFinish(this);
            // Position is built as longitude + "," + latitude, e.g. 121.47 and 31.23 give
            // "121.47,31.23"; showSearchTips keeps only tips with a point, so getPoint is non-null
            // here.
            SearchPointBean searchBeanNan = new SearchPointBean(tips.get(position).getName(), tips.get(position).getPoint().getLongitude() + "," + tips.get(position).getPoint().getLatitude());
            EventBus.getDefault().post(new EventModels.SearchResult(searchBeanNan, cityCode, false));
            if (selectedTip != null) {
                if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("lotteries_station_name"))) {
                    SearchPointBean mSearchBeanNan = new SearchPointBean(selectedTip.getName(), selectedTip.getPoint().getLongitude() + "," + selectedTip.getPoint().getLatitude());
                    mSearchBeanNan.pointName = getString(604570327);
                    IntentNavigator.openRoutePlan(SearchStationActivity.this,
                            new RoutePlaningReq(mSearchBeanNan.pointName,mSearchBeanNan.pointPosition,
                                    searchBeanNan.pointName,searchBeanNan.pointPosition));
                }

            }
            finish();
        });

        // Inflated against the list's parent for its layout params but not attached there;
        // addHeaderView puts it above the tips.
        View header = getLayoutInflater().inflate(604242258
                , (ViewGroup) mTipsRecyclerView.getParent(), false);
        // Posts the selected tip with the third SearchResult argument true, and closes the screen
        // only when a selected tip is known; otherwise the screen stays open.
        header.setOnClickListener(v -> {
            ActivityFinisher.beforeFinish(this);
            if (selectedTip != null) {
                SearchPointBean searchBeanNal = new SearchPointBean(selectedTip.getName(), selectedTip.getPoint().getLongitude() + "," + selectedTip.getPoint().getLatitude());
                EventBus.getDefault().post(new EventModels.SearchResult(searchBeanNal, cityCode, true));
                finish();
            }
        });
        tipsAdapter.addHeaderView(header);
        mTipsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTipsRecyclerView.setAdapter(tipsAdapter);
    }

    /**
     * Empty text brings back the history and the voice button. Any other text hides history and
     * the status layout and issues a search on every change. With mNetStatus false it shows a
     * toast instead.
     */
    private void onSearchTextChanged(String content) {
        if(TextUtils.isEmpty(content)){
            mImgClear.setVisibility(View.INVISIBLE);
            mHistoryRecordLayout.setVisibility(View.VISIBLE);
            mSearchStatusLayout.setVisibility(View.GONE);
            ic_voice.setVisibility(View.VISIBLE);
        } else {
            keyword=content;
            mImgClear.setVisibility(View.VISIBLE);
            ic_voice.setVisibility(View.GONE);
            mHistoryRecordLayout.setVisibility(View.GONE);
            mSearchStatusLayout.setVisibility(View.GONE);
            if (mNetStatus) {
                presenter.searchByKeyword(content);
            } else {
                showToast(604570347);
            }
        }

    }

    /**
     * A cityCode of "0003" hides the home and company section. Collections are requested only for
     * a logged-in user. A prefilled lotteries_station_name goes through the text watcher and so
     * starts a search at once.
     */
    @Override
    public void initData() {
        cityCode = IntentNavigator.getStringExtra(this);
        if (TextUtils.equals("0003", cityCode)) {
            mCollectLayout.setVisibility(View.GONE);
        }
        presenter.requestLocation();
        presenter.loadHistory();
        if(AppUserInfoUitl.getInstance().isLogin()){
            presenter.loadCollections();
        }
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("lotteries_station_name"))) {
            mEtSearch.setText(getIntent().getStringExtra("lotteries_station_name"));
        }
    }

    @OnClick({R.id.tv_cancel, R.id.img_clear, R.id.ll_home, R.id.ll_company, R.id.img_clear_history,
            604963487, 604963500})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                ActivityFinisher.beforeFinish(this);
                finish();
                break;
            case R.id.img_clear:
                // The watcher sets the clear icon INVISIBLE for the empty text, and the next line
                // then makes it GONE.
                mEtSearch.setText("");
                mImgClear.setVisibility(View.GONE);
                presenter.loadHistory();
                break;
            case R.id.ll_home:
                // Logged in with a home collection posts it and finishes. Logged in without one
                // offers to open the collection screen. Not logged in offers the login screen. The
                // company case below follows the same pattern.
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    if (homeCollect == null) {
                        new MessageDialog(this, getString(604570389), String.format(getString(604570369), getString(604570164)), true,
                                () -> IntentNavigator.openCollection(SearchStationActivity.this)).show();
                    } else {
                        ActivityFinisher.beforeFinish(this);
                        EventBus.getDefault().post(new EventModels.SearchResult(new SearchPointBean(homeCollect.collectName, homeCollect.location), cityCode, false));
                        finish();
                    }
                }else {
                    new MessageDialog(this, getString(604570389), getString(604570805), true, () -> {
                        IntentNavigator.openLogin(SearchStationActivity.this);
                    }).show();
                }

                break;
            case R.id.ll_company:
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    if (companyCollect == null) {
                        new MessageDialog(this, getString(604570389), String.format(getString(604570369), getString(604569990)), true,
                                () -> IntentNavigator.openCollection(SearchStationActivity.this)).show();
                    } else {
                        ActivityFinisher.beforeFinish(this);
                        EventBus.getDefault().post(new EventModels.SearchResult(new SearchPointBean(companyCollect.collectName, companyCollect.location), cityCode, false));
                        finish();
                    }
                }else {
                    new MessageDialog(this, getString(604570389), getString(604570805), true, () -> {
                        IntentNavigator.openLogin(SearchStationActivity.this);
                    }).show();
                }
                break;
            case R.id.img_clear_history:
                // Confirming the clear-history dialog calls clearHistory().
                new MessageDialog(this, getString(604570389), getString(604570021),
                        true, () -> presenter.clearHistory()).show();
                break;
            // Both ids open voice search.
            case 604963487:
            case 604963500:
                IntentNavigator.openVoiceSearch(this);
                break;
            default:
                break;
        }
    }



    @Override
    public void showCollects(ArrayList<stationCollect> collects) {
        // Both are reset first, so a collection no longer in the list stops being used; a later
        // entry with the same flag replaces an earlier one.
        homeCollect = null;
        companyCollect = null;
        if (collects != null) {
            for (stationCollect collect : collects) {
                if (TextUtils.equals("01", collect.collectFlag)) {
                    homeCollect = collect;
                    mTvHomeAddr.setText(collect.collectName);
                } else if (TextUtils.equals("02", collect.collectFlag)) {
                    companyCollect = collect;
                    mTvCompanyAddr.setText(collect.collectName);
                }
            }
        }
    }

    @Override
    public void showSelectedTip(Tip tip) {
        selectedTip = tip;
    }

    /**
     * The same list object is cleared and refilled, so the adapter and the click handler always
     * index the same data.
     */
    @Override
    public void showSearchTips(List<Tip> tipList) {
        if (tips == null) {
            tips = new ArrayList<>();
        }
        tips.clear();
        for (Tip tip : tipList) {
            // Tips with no adcode or no point are dropped, because the click handlers read
            // getPoint().
            if (!TextUtils.isEmpty(tip.getAdcode()) && tip.getPoint() != null) {
                tips.add(tip);
            }
        }
        tipsAdapter.setNewData(tips);
        mTipsRecyclerView.setVisibility(View.VISIBLE);
        mHistoryRecordLayout.setVisibility(View.GONE);
    }

    @Override
    public void showHistoryTags(ArrayList<LabelTag> labels) {
        tags = labels;
        // The clear-history icon shows only when at least one tag exists.
        if (tags == null || tags.size() == 0) {
            mImgClearHistory.setVisibility(View.GONE);
        } else {
            mImgClearHistory.setVisibility(View.VISIBLE);
        }
        mTagHistoryRecord.setTags(tags);

    }

    /**
     * Empties the tips and shows the not-found status, with keyword formatted into the message
     * string.
     */
    @Override
    public void clearTips() {
        if (tips != null) {
            tips.clear();
        }
        tipsAdapter.setNewData(tips);
        mImgSearchStatus.setImageResource(604111416);
        String noFound = String.format(getString(604570637), keyword);
        SpannableString spannableString = new SpannableString(noFound);
        mTvSearchStatus.setText(spannableString);
        mSearchStatusLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String errorMsg) {

    }

    /**
     * Runs on the main thread and reloads the home and company collections.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressChange(EventModels.ClearEvent clearEvent) {
        presenter.loadCollections();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(EventModels.ToggleState state) {
        // Collections are reloaded only when the posted state is checked.
        if (state.checked) {
            presenter.loadCollections();
        }
    }

    /**
     * Rebuilds the badge row from scratch, inflating one item per ';'-separated segment of the
     * address.
     */
    private void showAddressLines(LinearLayout lineList, String tipAddress) {
        lineList.removeAllViews();
        if(!TextUtils.isEmpty(tipAddress)){
            String[] lines = tipAddress.split(";");
            for (int i=0;i<lines.length;i++) {
                View lineItem = LayoutInflater.from(this).inflate(604242251, null);
                TextView lineName = (TextView) lineItem.findViewById(R.id.tv_line);
                lineName.setTextSize(12);
                lineName.setPadding(5,5,5,5);
                // The first segment decides whether every badge is styled and labelled, not each
                // segment on its own.
                if (lines[0].length()<5){
                    // The colour resource from ResourceUtils is used for both the border and the
                    // text of the badge.
                    int lineColor = ResourceUtils.getLineColor(lines[i]);
                    lineName.setBackgroundDrawable(createLineBackground(lineColor));
                    lineName.setTextColor(getResources().getColor(lineColor));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(10,0,0,0);//4个参数按顺序分别是左上右下
                    lineItem.setLayoutParams(params);
                    lineName.setText(lines[i]);
                }
                lineList.addView(lineItem);
            }
        }
    }

    /**
     * color is a colour resource id, resolved through getResources(). The result has a white fill,
     * corners of radius 10 and a 3-pixel stroke in that colour.
     */
    public GradientDrawable createLineBackground(int color){
        int white = Color.parseColor("#ffffff");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(white);
        drawable.setCornerRadius(10);
        drawable.setStroke(3, getResources().getColor(color));
        return drawable;
    }
}
