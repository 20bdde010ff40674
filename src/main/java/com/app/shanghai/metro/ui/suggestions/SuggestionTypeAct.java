/*
 * Shows suggestion categories as tabs and the kinds under the chosen tab as a list, and opens the
 * editor for a tapped kind. initData asks the presenter for the top-level list with an empty id.
 * The presenter reports back through showKinds, which builds the tabs starting on the one whose
 * name matches the string passed in and requests that tab's kinds, and through showSearchResults,
 * which replaces the list. Switching tabs, or a ToggleState event with checked set, reloads the
 * kinds for the current tab. The floating button opens a fixed H5 page.
 */
package com.app.shanghai.metro.ui.suggestions;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.util.ToastUtil;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.SuggestionKindListRes;
import com.app.shanghai.metro.output.SuggestionKindModel;
import com.app.shanghai.metro.widget.SlidingTabStrip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuggestionTypeAct extends BaseActivity implements SuggestionTypeContract.SuggestionTypeView {

    /**
     * Filled by initInjector and attached in setPresenter.
     */
    SuggestionTypePresenter presenter;

    @BindView(R.id.tabLayout)
    SlidingTabStrip mTabLayout;
    @BindView(R.id.recyclerViewContent)
    RecyclerView mRecyclerViewContent;
    private BaseQuickAdapter<SuggestionKindModel, BaseViewHolder> kindAdapter;
    /**
     * Rows of the list under the current tab; null until the first showSearchResults.
     */
    private List<SuggestionKindModel> kindItems;
    /**
     * Top-level categories shown as tabs.
     */
    private List<SuggestionKindModel> kindList;
    /**
     * Category name passed in the intent; used only to choose the starting tab.
     */
    private String selectedKindName;

    //选中的index
    private int selectedIndex = 0;
    //选中建议分类position
    private int selectedKindPosition = 0;

    @Override
    public int getContentLayout() {
        return R.layout.activity_suggestion_type;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitSuggestionType(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.app_suggest_kind));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @OnClick(R.id.fabCustomerService)
    void onClick(View view) {
        String APP_KEY = "";
        String url = "https://cschat-ccs.aliyun.com/h5portal.htm?tntInstId=YOUR_TENANT_ID&scene=YOUR_SCENE_ID";
        // Opens the page with an empty app key.
        IntentNavigator.openH5Page(this, APP_KEY, url);

    }


    @Override
    public void initView() {
        selectedKindName = IntentNavigator.getStringExtra(this);
        kindAdapter = new BaseQuickAdapter<SuggestionKindModel, BaseViewHolder>(R.layout.item_suggestion_type, kindItems) {
            @Override
            protected void convert(BaseViewHolder helper, SuggestionKindModel item) {
                bindKind(helper, item);
            }

            protected void bindKind(BaseViewHolder holder, SuggestionKindModel item) {
                // Hides the divider on the last row, e.g. with four kinds the row at position 3.
                if (holder.getAdapterPosition() == kindItems.size() - 1) {
                    holder.setVisible(R.id.view_line, false);
                } else {
                    holder.setVisible(R.id.view_line, true);
                }
                holder.setText(R.id.tv_type, item.kindName);
            }
        };
        mRecyclerViewContent.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewContent.setAdapter(kindAdapter);
        kindAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a row opens the editor with that kind, which the editor reads as its
            // category.
            IntentNavigator.openSuggestionEditor(this, kindItems.get(position));
        });

    }

    @Override
    public void initData() {
        // An empty id requests the top-level list.
        presenter.loadKinds("");
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtil.show(errorMsg);
        // On failure the list is emptied, so kinds from another tab are not left showing.
        if(kindItems != null){
            kindItems.clear();
            kindAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showKinds(SuggestionKindListRes result) {
        if (result != null && result.suggestionKindList.size() > 0) {
            kindList = result.suggestionKindList;
            // If several names match, the last match wins; with no match the earlier value is
            // kept, 0 at first.
            for(int i=0; i<kindList.size(); i++){
                if(kindList.get(i).kindName.equals(selectedKindName)){
                    selectedIndex = i;
                    selectedKindPosition = selectedIndex;
                }
            }
            // A tab change records the position for later reloads and requests that tab's kinds.
            mTabLayout.setViewPager(selectedIndex, kindList, position -> {
                selectedKindPosition = position;
                presenter.loadKinds(kindList.get(position).kindId);
            });

            // Requests the kinds for the starting tab right after the tabs are set up.
            presenter.loadKinds(kindList.get(selectedIndex).kindId);
        }

    }

    @Override
    public void showSearchResults(SuggestionKindListRes result) {
        // kindItems must follow the adapter data, because bindKind and the click handler both
        // index it.
        kindItems = result.suggestionKindList;
        kindAdapter.setNewData(kindItems);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(EventModels.ToggleState state) {
        // Reloads only when checked; it uses the current tab when tabs exist, otherwise the
        // top-level list.
        if(state.checked){
            if(kindList != null && kindList.size()>0){
                presenter.loadKinds(kindList.get(selectedKindPosition).kindId);
            }else{
                presenter.loadKinds("");
            }

        }
    }
}
