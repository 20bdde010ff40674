/*
 * Shows a day ticket that can be bought, with a horizontal strip of card pictures, then passes the
 * user's choice to the buy screen. initView reads the ticket type from the intent, sets the title,
 * sizes the banner and builds the picture adapter. initData then asks the presenter to load the
 * config for that type, and the presenter calls back showDetail, which fills the texts and the
 * adapter. The isClick flag on each picture is shared state: item clicks set it, and the buy
 * button reads it to pick the index and image URL it sends on.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.input.DayticketBuyPostReq;
import com.app.shanghai.metro.output.DayTicketConfigDetaiPic;
import com.app.shanghai.metro.output.DayTicketConfigDetailRsp;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Iterator;

public class DayTicketDetailActivity extends BaseActivity implements DayTicketDetailContract.DetailView {
    @Inject
    DayTicketDetailPresenter presenter;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.iv_bgc)
    ImageView ivBgc;
    @BindView(R.id.recy_color)
    RecyclerView recyColor;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Null until showDetail runs, and the buy button checks it, so a tap before the response
     * arrives does nothing.
     */
    private DayTicketConfigDetailRsp detailRsp;
    private BaseQuickAdapter<DayTicketConfigDetaiPic,BaseViewHolder> adapter;

    /**
     * Set in initView from the intent and later passed to the presenter by initData, so initView
     * has to run first.
     */
    private String ticketType;

    @Override

    public int getContentLayout() {
        return R.layout.activity_day_ticket_detail;
    }

    @Override
    public void setActionBar() {

    }


    @Override
    public void initInjector() {
        getDataServiceComponent().visitDayTicketDetail(this);

    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) ivBgc.getLayoutParams();

        // The banner fills the screen width less 40dp and keeps a 2.68:1 ratio. For example, on a
        // 1080px wide screen where 40dp is 120px, the width is 960 and the height is (int)(960 /
        // 2.68) = 358.
        imageParams.height = (int) ((ScreenUtils.getScreenWidth((Context) this)- DensityUtil2.dp2px(this,40)) / 2.68);
        imageParams.width = ScreenUtils.getScreenWidth((Context) this)- DensityUtil2.dp2px(this,40);

        ivBgc.setLayoutParams(imageParams);



        ticketType = IntentNavigator.getStringExtra(this);
        // Only the exact code "01" picks the ticket_one_day label; any other value falls through
        // to ticket_three_day.
        if (StringUtils.equals("01", ticketType)){
            setActivityTitle(String.format(getString(R.string.title_buy_day_ticket_tpl), getString(R.string.ticket_one_day)));
        } else {
            setActivityTitle(String.format(getString(R.string.title_buy_day_ticket_tpl), getString(R.string.ticket_three_day)));
        }

        adapter = new BaseQuickAdapter<DayTicketConfigDetaiPic,
                BaseViewHolder>(R.layout.item_time_card_color) {
            @Override
            protected void convert(BaseViewHolder helper, DayTicketConfigDetaiPic item) {
                convertPic(helper, item);
            }

            protected void convertPic(BaseViewHolder helper, DayTicketConfigDetaiPic item) {

                ImageView imageView = helper.getView(R.id.image_bgc);

                ImageLoader2.load(mContext, imageView, item.url);

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)imageView.getLayoutParams();

                // The selected picture is drawn at 110x55dp and every other one at 100x50dp, so
                // one refresh after a click resizes the whole row.
                if (item.isClick) {
                    layoutParams.height = DensityUtil2.dp2px(mContext, 55);
                    layoutParams.width = DensityUtil2.dp2px(mContext, 110);
                } else {
                    layoutParams.height = DensityUtil2.dp2px(mContext, 50);
                    layoutParams.width = DensityUtil2.dp2px(mContext, 100);
                }

                imageView.setLayoutParams(layoutParams);
            }
        };

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyColor.setLayoutManager(manager);
        recyColor.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag first keeps at most one picture selected after a click.
                Iterator<DayTicketConfigDetaiPic> iterator = adapter.getData().iterator();

                while (iterator.hasNext()) {
                    DayTicketConfigDetaiPic pic = iterator.next();

                    pic.isClick = false;
                }

                DayTicketConfigDetaiPic item = (DayTicketConfigDetaiPic)adapter.getData().get(position);

                item.isClick = true;

                Glide.with(DayTicketDetailActivity.this).load(item.url).into(ivBgc);

                // The listener's own adapter parameter shadows the field, hence the qualified
                // reference. A full refresh is needed because the previously selected row must
                // shrink as well.
                DayTicketDetailActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        presenter.loadDetail(ticketType);
    }



    @Override
    public void showDetail(DayTicketConfigDetailRsp rsp) {

        this.detailRsp = rsp;

        // rsp and rsp.detail must be non-null here, or the first field access throws.
        tvMoney.setText(rsp.detail.depict);
        tvTotal.setText(rsp.detail.depict);
        tvName.setText(rsp.detail.name);

        Glide.with(this).load(rsp.detail.logoUrl).into(ivBgc);

        // Needs the adapter built in initView, so showDetail can only run after it.
        adapter.setNewData(rsp.pics);
    }

    @OnClick({R.id.btn_buy})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                if (detailRsp != null && detailRsp.detail != null) {
                    DayticketBuyPostReq payReq = new DayticketBuyPostReq();
                    payReq.configId = detailRsp.detail.amountsConfigId;

                    // If several pictures carry isClick, the last one wins. If none do, index and
                    // imgUrl stay as the new request object set them.
                    for (int i = 0; i < adapter.getData().size(); i ++){
                        DayTicketConfigDetaiPic pic = adapter.getData().get(i);

                        if (pic.isClick) {
                            payReq.index = i;
                            payReq.imgUrl = pic.url;
                        }
                    }

                    // The pay type is read from the user-info singleton when the button is tapped,
                    // not when the screen loads.
                    payReq.metroPayType = AppUserInfoUitl.getInstance().getMetroPayType();
                    payReq.type = detailRsp.detail.code;
                    payReq.name = detailRsp.detail.name;
                    payReq.depict = detailRsp.detail.depict;

                    IntentNavigator.openDayTicketBuy(this, payReq);
                }
                break;
            default:
                break;
        }
    }
}
