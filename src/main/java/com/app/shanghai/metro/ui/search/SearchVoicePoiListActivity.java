/*
 * Lists the place tips passed in the launching bundle under "mTipList". Tapping a tip builds a
 * route request from the bundled "location" start point to that tip's coordinates and opens route
 * planning. Rows whose address contains "号线" and whose first ';' segment has at most 5 characters
 * show line badges; other rows show district plus address as text. There is no presenter or
 * injection.
 */
package com.app.shanghai.metro.ui.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.help.Tip;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.SearchPointBean;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.utils.DrawableTintUtil;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class SearchVoicePoiListActivity extends BaseActivity {

    @BindView(R.id.recy_poiList)RecyclerView recyPoiList;
    private ArrayList<Tip> tips;
    private BaseQuickAdapter<Tip, BaseViewHolder> adapter;
    /**
     * Read from the bundle once; toPoint is rebuilt on every tap before navigateToRoute reads
     * both.
     */
    private SearchPointBean fromPoint;
    private SearchPointBean toPoint;

    @Override
    public int getContentLayout() {
        return R.layout.activity_voice_poi_list;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.poi));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // The bundle must carry both keys: the tip list is read before the adapter is built, and
        // the start point is read before any tap.
        Bundle bundle = (Bundle) IntentNavigator.getBundleExtra(SearchVoicePoiListActivity.this);
        tips = bundle.getParcelableArrayList("mTipList");
        fromPoint = (SearchPointBean) bundle.getSerializable("location");
        adapter = new BaseQuickAdapter<Tip,BaseViewHolder>(R.layout.list_item_search_tip,tips) {
            @Override
            protected void convert(BaseViewHolder helper, Tip item) {
                convertTip(helper,item);
            }

            protected void convertTip(BaseViewHolder helper, Tip item){
                helper.setText(R.id.tv_spotName,item.getName());
                if(helper.getLayoutPosition() == tips.size()){
                    helper.setVisible(R.id.view,false);
                }else{
                    helper.setVisible(R.id.view,true);
                }
                if(item.getAddress().contains("号线")){
                    // Only the first segment decides the style. For example, "2号线;10号线" has the
                    // first segment "2号线" of length 3, so the row gets badges, while a first
                    // segment longer than 5 characters shows as plain text.
                    if(item.getAddress().split(";")[0].length() > 5){
                        helper.setText(R.id.tv_address,item.getDistrict()+item.getAddress());
                        helper.setVisible(R.id.tv_address,true);
                        helper.setVisible(R.id.fl_LineNums,false);
                        helper.setImageResource(R.id.iv_icon,R.drawable.search_result_icon);
                    }else{
                        LinearLayout flLineNums = helper.getView(R.id.fl_LineNums);
                        fillAddressLines(flLineNums,item.getAddress());
                        helper.setVisible(R.id.fl_LineNums,true);
                        helper.setVisible(R.id.tv_address,false);
                        helper.setImageResource(R.id.iv_icon,R.drawable.search_result_icon2);
                    }
                }else{
                    helper.setText(R.id.tv_address,item.getDistrict()+item.getAddress());
                    helper.setVisible(R.id.tv_address,true);
                    helper.setVisible(R.id.fl_LineNums,false);
                    helper.setImageResource(R.id.iv_icon,R.drawable.search_result_icon);
                }
            }
        };
        recyPoiList.setLayoutManager(new LinearLayoutManager(this));
        recyPoiList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter,view,position)->{
            Tip tip = (Tip) adapter.getData().get(position);
            // The point is not null-checked here, because the launching screen passes only tips
            // that have one; the destination is written as "longitude,latitude".
            toPoint = new SearchPointBean(tip.getName(),tip.getPoint().getLongitude()+","+tip.getPoint().getLatitude());
            navigateToRoute();

        });
    }

    private void navigateToRoute(){
        RoutePlaningReq req = new RoutePlaningReq(fromPoint.pointName,fromPoint.pointPosition,toPoint.pointName,toPoint.pointPosition);
        IntentNavigator.openRoutePlan(this,req);
    }

    /**
     * Removes old badges first because rows are recycled, then inflates one badge per ';' segment.
     * Colour, margin and text are set only when the first segment is shorter than 5 characters;
     * otherwise each badge is added as inflated. For example, "1号线;2号线" yields two badges, each
     * coloured by getLineColor for its own segment. Inflating with a null parent means the layout
     * params must be set explicitly.
     */
    private void fillAddressLines(LinearLayout fl,String lines){
        fl.removeAllViews();
        if(!TextUtils.isEmpty(lines)){
            String[] split = lines.split(";");
            for(int i=0;i < split.length;i++){
                View view = LayoutInflater.from(this).inflate(R.layout.list_item_line_poiinfo,null);
                TextView tvLineNum = view.findViewById(R.id.tv_lineNum);
                tvLineNum.setPadding(5,5,5,5);
                if(split[0].length()< 5){
                    int lineColor = ResourceUtils.getLineColor(split[i]);
                    tvLineNum.setBackground(DrawableTintUtil.tintDrawable(getResources().getDrawable(R.drawable.line_tv_bg),getResources().getColor(lineColor)));
                    LinearLayout.LayoutParams etLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    etLp.setMargins(10,0,0,0);
                    view.setLayoutParams(etLp);
                    tvLineNum.setText(split[i]);
                }

                fl.addView(view);
            }

        }
    }

    @Override
    public void initData() {

    }
}
