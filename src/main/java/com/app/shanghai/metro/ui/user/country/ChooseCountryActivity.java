/*
 * Shows a country list grouped under letter headers and returns the tapped country to the caller
 * as an activity result. The presenter loads the data and hands it back through showCountries,
 * which fills the adapter and the letter side bar. Touching a side bar letter asks the adapter for
 * the first matching row and jumps to it by one of three scroll paths. The smooth path sets
 * pendingScroll and targetPosition so that ScrollToTargetListener can align the row to the top
 * afterwards. A search bar swaps the list for filtered results, and both back actions close search
 * before they close the screen.
 */
package com.app.shanghai.metro.ui.user.country;

import android.content.Intent;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.util.SimpleTextWatcher;
import com.app.shanghai.library.widget.LetterSideBar;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.CountryRsp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChooseCountryActivity extends BaseActivity implements ChooseCountryContract.View2 {

    @BindView(R.id.recy_country)
    RecyclerView recyCountry;
    @BindView(R.id.mLetterSideBar)
    LetterSideBar mLetterSideBar;
    @BindView(R.id.mTvMask)
    TextView mTvMask;
    @BindView(R.id.lay_search)
    LinearLayout laySearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Package-private so the members injector can assign it. setPresenter reads it, so it must be
     * set by then or a NullPointerException follows.
     */
    ChooseCountryPresenter presenter;
    private ChooseCountryAdapter adapter;
    /**
     * Set by scrollToItem when it starts a smooth scroll, and cleared by ScrollToTargetListener on
     * its next onScrolled call.
     */
    private boolean pendingScroll;
    private int targetPosition = 0;
    private LinearLayoutManager layoutManager;

    @Override
    public int getContentLayout() {
        return R.layout.activity_choose_country;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitChooseCountry(this);
    }

    @Override
    public void setActionBar() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        FloatViewManager.getInstance().onActivityStart();
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        adapter = new ChooseCountryAdapter(new ArrayList<>());
        // Type 1 rows are letter headers, so taps on them are ignored. Only country rows end the
        // screen, returning RESULT_OK with the entity under the "entity" extra.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PinnedHeaderCountryEntity entity= (PinnedHeaderCountryEntity) adapter.getData().get(position);
                if (entity.getItemType()!=1){
                    Intent intent=new Intent();
                    intent.putExtra("entity",entity);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {


            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        // Caps the distance used for timing at 1000 px, so a 5000 px jump takes as
                        // long as a 1000 px one and long jumps stay quick.
                        return super.calculateTimeForScrolling(dx > 1000 ? 1000 : dx);
                    }

                    @Nullable
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Gives the scroller its direction from the outer layout manager.
                        return layoutManager.computeScrollVectorForPosition(targetPosition);
                    }
                };
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        };
        recyCountry.setLayoutManager(layoutManager);
        recyCountry.addOnScrollListener(new ScrollToTargetListener());
        // Pins rows of view type 1, the header type the adapter registers, to the top while the
        // list scrolls.
        recyCountry.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1).create());
        recyCountry.setAdapter(adapter);
        // 设置右侧触摸监听
        mLetterSideBar.setOverLayTextView(mTvMask);
        mLetterSideBar.setOnTouchLetterListener(letter -> {
            // The letter's first char serves as the section number. A result of -1 means no row
            // starts with it, so the touch is ignored.
            int position = adapter.getPositionForSection(letter.charAt(0));
            if (position != -1) {
                scrollToItem(position);
            }
        });
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-runs the filter, including the setText("") made when search
                // closes. Empty text yields an empty list.
                presenter.filterCountries(s.toString());
            }
        });
    }

    @OnClick({R.id.iv_back,R.id.iv_search})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                if (laySearch.getVisibility()==View.VISIBLE){
                    laySearch.setVisibility(View.GONE);
                    ivSearch.setVisibility(View.VISIBLE);
                    // Clearing the text triggers the filter with empty text, which shows an empty
                    // list. restoreCountries must come after it to put the full list back.
                    etSearch.setText("");
                    presenter.restoreCountries();
                }else{
                    finish();
                }
                break;
            case R.id.iv_search:
                laySearch.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.GONE);
                // The list stays empty until text is typed, since the filter only fills it from a
                // non-empty query.
                adapter.setNewData(new ArrayList<>());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same steps as the back icon: it leaves search first, and only closes the screen when
        // search is not open.
        if (laySearch.getVisibility()==View.VISIBLE){
            laySearch.setVisibility(View.GONE);
            etSearch.setText("");
            ivSearch.setVisibility(View.VISIBLE);
            presenter.restoreCountries();
        }else{
            finish();
        }
    }

    /**
     * Moves the row at indexInAll, counted over the adapter's full data, to the top of the list.
     * Which branch runs depends on where that row lies relative to the visible rows.
     */
    private void scrollToItem(int indexInAll) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // For a row at or above the first visible one, scrollToPosition brings it in at the top
        // edge, so no correction is needed.
        if (indexInAll <= first) {
            recyCountry.scrollToPosition(indexInAll);
        } else if (indexInAll <= last) {
            // 2、第二种情况，标题位于显示的index之中，使用scrollBy方法跳转
            View topIndex = recyCountry.getChildAt(indexInAll - first);
            // getChildAt counts from the first visible row, so the child's top offset is exactly
            // the distance to scroll. For example, with first 10 and target 13, child 3 with top
            // 240 scrolls by 240.
            int top = topIndex.getTop();
            recyCountry.scrollBy(0, top);
        } else {
            // 3、第三种情况：标题的index在最后一个可见项之后，对应的位置在未显示页面的下方，平滑滚动
            targetPosition = indexInAll;
            recyCountry.smoothScrollToPosition(indexInAll);
            // For a row below the viewport, LinearSmoothScroller stops with it at the bottom edge,
            // so the listener does the final alignment.
            pendingScroll = true;
        }
    }

    @Override
    public void initData() {
        presenter.loadCountries();
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void showCountries(List<String> letters,List<PinnedHeaderCountryEntity<CountryRsp>> entries) {
        // The filter passes an empty letters list, so during search the side bar keeps its
        // previous letters.
        if (letters.size() > 0){
            mLetterSideBar.setLetter(letters, 604897369);
        }
        adapter.setNewData(entries);
    }

    /**
     * Second step of the smooth jump started in scrollToItem. It reads the shared pendingScroll
     * and targetPosition fields.
     */
    class ScrollToTargetListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //此处在RecyclerView滚动到目的位置后判断位置
            if (pendingScroll) {
                pendingScroll = false;
                // n is the target's child index. If the target is not attached yet (n out of
                // range), the flag is still cleared and no alignment happens.
                int n = targetPosition - layoutManager.findFirstVisibleItemPosition();
                if (0 <= n && n < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(n).getTop();
                    recyclerView.scrollBy(0, top);
                }
            }
        }
    }


}
