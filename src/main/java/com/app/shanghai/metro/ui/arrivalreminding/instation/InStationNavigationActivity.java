/*
 * Renders an in-station navigation screen for one station: a carriage strip with a "you are here"
 * marker, up to three info blocks (left, middle, right), and a row of facility icons placed along
 * a line view. Every block and icon is drawn twice, into a top panel and a bottom panel, and
 * showDirection decides which of the two panels is visible. initView reads the launch extras and
 * lays out the carriages after a short delay, and initData asks the presenter for data. The
 * presenter answers through the InStationView callbacks, which cache per-side lists so that
 * tapping the left or right tab re-filters them without reloading.
 */
package com.app.shanghai.metro.ui.arrivalreminding.instation;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.util.ActivityTracker;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.BlueToothElementDetail;
import com.app.shanghai.metro.output.BlueToothElementDetailInfo;
import com.app.shanghai.metro.output.DirectionData;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.CarriageView;
import com.app.shanghai.metro.utils.DrawableTintUtil;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地铁内路线导航详情页
 */
public class InStationNavigationActivity extends BaseActivity implements InStationContract.InStationView {

  /**
   * Top and bottom panel roots; showDirection keeps exactly one of the two visible, and every fill
   * below writes to both so either panel is complete.
   */
  @BindView(R.id.top) View top;
  @BindView(R.id.trian_carriage) CarriageView carriage;
  @BindView(R.id.icon_you_are_here_top) ImageView icLocationTop;
  @BindView(R.id.icon_stair_top) ImageView ivDirectionTop;
  @BindView(R.id.bottom) View bottom;
  @BindView(R.id.trian_carriage_bottom) CarriageView carriageBottom;
  @BindView(R.id.icon_you_are_here) ImageView icLocationBottom;
  @BindView(R.id.icon_stair) ImageView ivDirectionBottom;
  @BindView(R.id.line) View viewLine;
  @BindView(R.id.fl_top) FrameLayout flTop;
  @BindView(R.id.fl_bottom) FrameLayout flBottom;
  @BindView(R.id.tv_stname) TextView tvStname;
  @BindView(R.id.tv_linetips) TextView tvLineTips;
  @BindView(R.id.lay_line) LinearLayout layLine;
  @BindView(R.id.lay_lefr_right) LinearLayout layLeftRight;
  @BindView(R.id.tv_left) TextView tvLeft;
  @BindView(R.id.tv_right) TextView tvRight;
  @BindView(R.id.fl_facility) FrameLayout flFacility;
  @BindView(R.id.fl_facility_bottom) FrameLayout flFacilityBottom;
  @BindView(R.id.lay_top_left) LinearLayout layTopLeft;
  @BindView(R.id.tv_export_left) TextView tvExportLeft;
  @BindView(R.id.tv_toilet_left) TextView tvToiletLeft;
  @BindView(R.id.lay_chang_left) LinearLayout layChangLeft;
  @BindView(R.id.tv_change_empty_left) TextView tvChangeEmptyLeft;
  @BindView(R.id.tv_txt_left) TextView tvTxtLeft;
  @BindView(R.id.lay_top_middle) LinearLayout layTopMiddle;
  @BindView(R.id.tv_export_middle) TextView tvExportMiddle;
  @BindView(R.id.tv_toilet_middle) TextView tvToiletMiddle;
  @BindView(R.id.lay_chang_middle) LinearLayout layChangMiddle;
  @BindView(R.id.tv_change_empty_midddle) TextView tvChangeEmptyMidddle;
  @BindView(R.id.tv_txt_middle) TextView tvTxtMiddle;
  @BindView(R.id.lay_top_right) LinearLayout layTopRight;
  @BindView(R.id.tv_export_right) TextView tvExportRight;
  @BindView(R.id.tv_toilet_right) TextView tvToiletRight;
  @BindView(R.id.lay_chang_right) LinearLayout layChangRight;
  @BindView(R.id.tv_change_empty_right) TextView tvChangeEmptyRight;
  @BindView(R.id.tv_txt_right) TextView tvTxtRight;
  @BindView(R.id.lay_toplift_bottom) LinearLayout layTopLeftBottom;
  @BindView(R.id.tv_export_left_bottom) TextView tvExportLeftBottom;
  @BindView(R.id.tv_toilet_left_bottom) TextView tvToiletLeftBottom;
  @BindView(R.id.lay_chang_left_bottom) LinearLayout layChangLeftBottom;
  @BindView(R.id.tv_change_empty_left_bottom) TextView tvChangeEmptyLeftBottom;
  @BindView(R.id.tv_txt_left_bottom) TextView tvTxtLeftBottom;
  @BindView(R.id.lay_top_middle_bottom) LinearLayout layTopMiddleBottom;
  @BindView(R.id.tv_export_middle_bottom) TextView tvExportMiddleBottom;
  @BindView(R.id.tv_toilet_middle_bottom) TextView tvToiletMiddleBottom;
  @BindView(R.id.lay_chang_middle_bottom) LinearLayout layChangMiddleBottom;
  @BindView(R.id.tv_change_empty_midddle_bottom) TextView tvChangeEmptyMidddleBottom;
  @BindView(R.id.tv_txt_middle_bottom) TextView tvTxtMiddleBottom;
  @BindView(R.id.lay_top_right_bottom) LinearLayout layTopRightBottom;
  @BindView(R.id.tv_export_right_bottom) TextView tvExportRightBottom;
  @BindView(R.id.tv_toilet_right_bottom) TextView tvToiletRightBottom;
  @BindView(R.id.lay_chang_right_bottom) LinearLayout layChangRightBottom;
  @BindView(R.id.tv_change_empty_right_bottom) TextView tvChangeEmptyRightBottom;
  @BindView(R.id.tv_txt_right_bottom) TextView tvTxtRightBottom;

  /**
   * Never assigned in this class; setPresenter, initData and showStations dereference it, so it
   * must be filled in from outside, via the component call in initInjector, before those run.
   */
  StationReminderPresenter presenter;
  /**
   * Selected platform side. Filtering compares it to each info's openway, and showFacilityLists
   * treats any value other than "left", including null, as the right side.
   */
  private String side;
  private String lineNo;
  /**
   * Last lists passed to showDetailList, kept so a tab tap can re-filter them for the new side;
   * they stay null until the presenter first delivers them.
   */
  private List<BlueToothElementDetailInfo> leftInfos;
  private List<BlueToothElementDetailInfo> middleInfos;
  private List<BlueToothElementDetailInfo> rightInfos;
  /**
   * Per-side facility lists from showFacilityLists, swapped into the facility frames when the user
   * switches tabs.
   */
  private List<BlueToothElementDetail> leftDetails;
  private List<BlueToothElementDetail> rightDetails;
  private String carriageId;
  /**
   * Pixel width of viewLine, captured in the delayed runnable; facility icons use it to place
   * themselves and read it again if it is still 0.
   */
  private int lineWidth;
  private String stationName;
  private String stationNo;
  private int upOrDown;
  private String lineCongestion;
  /**
   * Passed unchanged to both CarriageView instances together with carriageId, lineWidth, upOrDown
   * and lineCongestion.
   */
  private List<DirectionData> directionDataList;
  /**
   * First-seen layout width of each info block, keyed by the view itself, so later widenings
   * always start from the same base.
   */
  private final Map<View, Integer> baseWidths = new HashMap<>();

  @Override
  public int getContentLayout() {
    return R.layout.activity_instation_navigation;
  }

  /**
   * Runs on every return to the screen, so the floating view is hidden again even if something
   * showed it while the activity was paused.
   */
  @Override protected void onResume() {
    super.onResume();
    FloatViewManager.getInstance().hide();
  }

  @Override
  public void initInjector() {
    // Performs this activity's dependency injection through the shared component; the presenter
    // field depends on this having run.
    getDataServiceComponent().visitInStationNavigation(this);
  }

  @Override
  public void setActionBar() {

  }

  @Override
  public BasePresenter setPresenter() {
    // Attaches this view before handing the presenter to the base class, so callbacks from it can
    // reach this activity.
    presenter.attachView(this);
    return presenter;
  }

  @Override
  public void initView() {
    ActivityTracker.setColor(this, R.color.base_app_color);
    ActivityTracker.apply(this);
    // All screen state comes from these extras; a missing string key gives null, and a missing
    // "upOrDown" gives 0.
    Bundle extras = IntentNavigator.getBundleExtra(this);
    side = extras.getString("leftOrRight");
    lineNo = extras.getString("mLineNo");
    carriageId = extras.getString("trainCarriageId");
    stationName = extras.getString("arriveStname");
    upOrDown = extras.getInt("upOrDown");
    lineCongestion = extras.getString("lineCongestion");
    directionDataList = (List<DirectionData>) extras.getSerializable("directionDataList");
    // With no side in the extras the tab row keeps its layout visibility and side stays null, so
    // per-side filtering matches only infos whose openway is also null.
    if(!TextUtils.isEmpty(side)){
      layLeftRight.setVisibility(View.VISIBLE);
      if(StringUtils.equals(side,"left")){
        tvLeft.setBackgroundColor(getResources().getColor(R.color.base_app_color));
        tvLeft.setTextColor(getResources().getColor(R.color.white));
        tvRight.setBackground(getDrawable(R.drawable.instation_rightstrock_bg));
        tvRight.setTextColor(getResources().getColor(R.color.instation_right_text_color));
      }else{
        tvRight.setBackgroundColor(getResources().getColor(R.color.base_app_color));
        tvRight.setTextColor(getResources().getColor(R.color.white));
        tvLeft.setBackground(getDrawable(R.drawable.instation_leftstrock_bg));
        tvLeft.setTextColor(getResources().getColor(R.color.instation_right_text_color));
      }
    }
    tvStname.setText(stationName);
    // The line's remind colour is looked up from lineNo, so the strip takes the colour of the
    // current line.
    viewLine.setBackgroundColor(getResources().getColor(ResourceUtils.getTrainLineRemindColor(lineNo)));
    // Postponed by 50 ms because a view reports width 0 before its first layout pass; the
    // carriages need the real line width to size themselves.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        lineWidth = viewLine.getWidth();
        // Registered before setValue so the listener is already in place whenever the carriage
        // view reports the current carriage position.
        carriage.setOnCurrentCarrigageListener(new CarriageView.OnCurrentCarriageListener() {
          @Override public void onCurrentCarriage(int position) {
            // Sizes the top marker from the carriage item width. For item width 100 px, position 2
            // and 10 dp = 30 px: height (int)(100 / 4.43) = 22, right margin 100·2 + 30 = 230,
            // width 130.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) icLocationTop.getLayoutParams();
            params.height = (int)(carriage.getItemWidth() / 4.43);
            params.rightMargin = carriage.getItemWidth() * position + DensityUtil2.dp2px(InStationNavigationActivity.this, 10);
            params.width = carriage.getItemWidth() + DensityUtil2.dp2px(InStationNavigationActivity.this, 10);
            // A carriage tagged "2" shifts the marker upwards
            if(StringUtils.equals("2",(String) carriage.getTag())){
              params.topMargin = -DensityUtil2.dp2px(InStationNavigationActivity.this,15);
            }
            icLocationTop.setLayoutParams(params);
            icLocationTop.setVisibility(View.VISIBLE);
          }
        });
        // Same data as the bottom strip; both are filled so that whichever panel showDirection
        // reveals is already drawn.
        carriage.setValue(directionDataList,carriageId,lineWidth,upOrDown,lineCongestion);

        // Bottom marker uses the same margin and width formula as the top one but never gets the
        // negative top margin.
        carriageBottom.setOnCurrentCarrigageListener(new CarriageView.OnCurrentCarriageListener() {
          @Override public void onCurrentCarriage(int position) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) icLocationBottom.getLayoutParams();
            params.rightMargin = carriageBottom.getItemWidth() * position + DensityUtil2.dp2px(InStationNavigationActivity.this, 10);
            params.width = carriageBottom.getItemWidth() + DensityUtil2.dp2px(InStationNavigationActivity.this, 10);
            params.height = (int)(carriage.getItemWidth() / 4.43);
            icLocationBottom.setLayoutParams(params);
            icLocationBottom.setVisibility(View.VISIBLE);
          }
        });
        carriageBottom.setValue(directionDataList,carriageId,lineWidth,upOrDown,lineCongestion);
      }
    }, 50);
  }

  /**
   * Starts the presenter's load for the current line; everything else on screen waits on the view
   * callbacks that follow.
   */
  @Override
  public void initData() {
    presenter.loadLineDetail(lineNo);
  }

  /**
   * Rebuilds the row of other lines serving this station from a comma-separated list, skipping the
   * current line, and reveals the tip label if any badge was added.
   */
  private void addLineViews(LinearLayout lineLayout, String stationLines) {
    lineLayout.removeAllViews();
    if (!TextUtils.isEmpty(stationLines)) {
      final String[] lines = stationLines.split(",");
      // Sorting is by string, so "10" comes before "2", not by numeric order.
      Arrays.sort(lines);
      for (int i = 0; i < lines.length; i++) {
        // Skips the current line whether lineNo matches the entry directly or as the entry with a
        // leading zero; for lineNo "02", entry "2" is skipped.
        if (!TextUtils.equals(lineNo, lines[i]) && !TextUtils.equals(lineNo, "0" + lines[i])) {
          final TextView textView = new TextView(this);
          textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
          textView.setText(ResourceUtils.getLineName(lines[i]));
          textView.setTextColor(getResources().getColor(R.color.color_black));
          textView.setPadding(DensityUtil2.dp2px(this, 5f), DensityUtil2.dp2px(this, 3f),
              DensityUtil2.dp2px(this, 5f), DensityUtil2.dp2px(this, 3f));
          LinearLayout.LayoutParams layoutParams =
              new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          layoutParams.setMargins(0, 0, DensityUtil2.dp2px(this, 4f), 0);
          textView.setBackground(DrawableTintUtil.tintDrawable(
              getResources().getDrawable(R.drawable.bg_transfer_lines),
              getResources().getColor(ResourceUtils.getLineArriveColor(lines[i]))));
          textView.setLayoutParams(layoutParams);
          lineLayout.addView(textView);
        }
      }
      // The tip label is only ever made visible here; an empty result leaves it as it was.
      if (lineLayout.getChildCount() > 0) {
        tvLineTips.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Side tabs restyle themselves, update side, then re-run the cached filters; the confirm button
   * just closes the screen.
   */
  @OnClick({ R.id.tv_left, R.id.tv_right, R.id.tv_sure }) void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_left:
        side = "left";
        tvLeft.setBackgroundColor(getResources().getColor(R.color.base_app_color));
        tvLeft.setTextColor(getResources().getColor(R.color.white));
        tvRight.setBackground(getDrawable(R.drawable.instation_rightstrock_bg));
        tvRight.setTextColor(getResources().getColor(R.color.instation_right_text_color));
        // Re-filters the cached info lists for the new side. If nothing has loaded yet all three
        // lists are null, so every block is hidden.
        showDetailList(leftInfos,middleInfos,rightInfos);
        // A null cached list leaves the facility frames untouched, because fillFacilities ignores
        // null.
        fillFacilities(leftDetails);
        break;
      case R.id.tv_right:
        side = "right";
        tvRight.setBackgroundColor(getResources().getColor(R.color.base_app_color));
        tvRight.setTextColor(getResources().getColor(R.color.white));
        tvLeft.setBackground(getDrawable(R.drawable.instation_leftstrock_bg));
        tvLeft.setTextColor(getResources().getColor(R.color.instation_right_text_color));
        showDetailList(leftInfos,middleInfos,rightInfos);
        fillFacilities(rightDetails);
        break;
      case R.id.tv_sure:
        finish();
        break;
    }
  }

  @Override public void onError(String msg) {

  }

  /**
   * Presenter path that supplies the three infos directly, with no side filtering.
   */
  @Override public void showDetailInfo(BlueToothElementDetailInfo left, BlueToothElementDetailInfo middle, BlueToothElementDetailInfo right) {
    fillTopInfo(left,middle,right);
  }

  /**
   * Fills the left, middle and right blocks, each in both panels. A null info hides its block.
   * Otherwise the block is shown, reset to its base width, filled, widened for long text or many
   * transfer lines, and hidden again if EX, TR, WC and TXT are all empty. Any exception is caught
   * and ignored, leaving whatever was set before it.
   */
  public void fillTopInfo(BlueToothElementDetailInfo left, BlueToothElementDetailInfo middle, BlueToothElementDetailInfo right){
    try{

      if(left != null){
        layTopLeft.setVisibility(View.VISIBLE);
        layTopLeftBottom.setVisibility(View.VISIBLE);
        // Must come before any widening, so the additions below start from the stored base width
        // and not from a previous fill's result.
        resetWidth(layTopLeft);
        resetWidth(layTopLeftBottom);
        // Empty EX falls back to the noexport string, so the row always has text even when it is
        // later hidden.
        tvExportLeft.setText(!TextUtils.isEmpty(left.EX) ? left.EX : getString(R.string.noexport));
        tvExportLeftBottom.setText(!TextUtils.isEmpty(left.EX) ? left.EX : getString(R.string.noexport));
        // A non-empty WC shows the fixed left_wc string, not WC's own value.
        tvToiletLeft.setText(!TextUtils.isEmpty(left.WC) ? getString(R.string.left_wc) : getString(R.string.noexport));
        tvToiletLeftBottom.setText(!TextUtils.isEmpty(left.WC) ? getString(R.string.left_wc) : getString(R.string.noexport));
        // When TXT is present each row is shown or hidden by whether its own field is empty. When
        // TXT is absent the TXT view is hidden and every row is forced visible.
        if(!TextUtils.isEmpty(left.TXT)){
          if(TextUtils.isEmpty(left.EX)){
            ((ViewGroup) tvExportLeft.getParent()).setVisibility(View.GONE);
            ((ViewGroup) tvToiletLeftBottom.getParent()).setVisibility(View.GONE);
          }else{
            ((ViewGroup) tvExportLeft.getParent()).setVisibility(View.VISIBLE);
            ((ViewGroup) tvToiletLeftBottom.getParent()).setVisibility(View.VISIBLE);
          }
          if(TextUtils.isEmpty(left.WC)){
            ((ViewGroup) tvToiletLeft.getParent()).setVisibility(View.GONE);
            ((ViewGroup) tvToiletLeftBottom.getParent()).setVisibility(View.GONE);
          }else {
            ((ViewGroup) tvToiletLeft.getParent()).setVisibility(View.VISIBLE);
            ((ViewGroup) tvToiletLeftBottom.getParent()).setVisibility(View.VISIBLE);
          }
          // TR decides the visibility of the transfer row's parent; the badges themselves are
          // built later by addChangeLines.
          if(TextUtils.isEmpty(left.TR)){
            ((ViewGroup) layChangLeft.getParent()).setVisibility(View.GONE);
            ((ViewGroup) layChangLeftBottom.getParent()).setVisibility(View.GONE);
          }else{
            ((ViewGroup) layChangLeft.getParent()).setVisibility(View.VISIBLE);
            ((ViewGroup) layChangLeftBottom.getParent()).setVisibility(View.VISIBLE);
          }
          // TXT text and its visibility are set in both panels before their parents are made
          // visible.
          tvTxtLeft.setText(left.TXT);
          tvTxtLeftBottom.setText(left.TXT);
          tvTxtLeft.setVisibility(View.VISIBLE);
          tvTxtLeftBottom.setVisibility(View.VISIBLE);
          ((ViewGroup) tvTxtLeft.getParent()).setVisibility(View.VISIBLE);
          ((ViewGroup) tvTxtLeftBottom.getParent()).setVisibility(View.VISIBLE);
        }else{
          tvTxtLeft.setVisibility(View.GONE);
          tvTxtLeftBottom.setVisibility(View.GONE);
          ((ViewGroup) tvExportLeft.getParent()).setVisibility(View.VISIBLE);
          ((ViewGroup) tvToiletLeftBottom.getParent()).setVisibility(View.VISIBLE);
          ((ViewGroup) tvToiletLeft.getParent()).setVisibility(View.VISIBLE);
          ((ViewGroup) tvToiletLeftBottom.getParent()).setVisibility(View.VISIBLE);
          ((ViewGroup) layChangLeft.getParent()).setVisibility(View.VISIBLE);
          ((ViewGroup) layChangLeftBottom.getParent()).setVisibility(View.VISIBLE);
        }
        // Blocks widen by 9 dp for every character of the exit text past 9. A 12-character exit
        // adds 27 dp. The width is reset to its base at the start of each fill, so repeated calls,
        // for example on switching side, do not keep growing the block.
        if(!TextUtils.isEmpty(left.EX) && left.EX.length() > 9){
          FrameLayout.LayoutParams layoutParamsTop = (FrameLayout.LayoutParams) layTopLeft.getLayoutParams();
          FrameLayout.LayoutParams layoutParamsBottom = (FrameLayout.LayoutParams) layTopLeftBottom.getLayoutParams();
          layoutParamsTop.width += (left.EX.length() - 9) * DensityUtil2.dp2px(this, 9f);
          layoutParamsBottom.width += (left.EX.length() - 9) * DensityUtil2.dp2px(this, 9f);
          layTopLeft.setLayoutParams(layoutParamsTop);
          layTopLeftBottom.setLayoutParams(layoutParamsBottom);
        }
        // Badges are built in both panels, but only the top call's count drives the width, because
        // both parse the same TR.
        int lineCount = addChangeLines(layChangLeft,left.TR,1);
        addChangeLines(layChangLeftBottom,left.TR,1);
        // Two transfer badges fit the base width, and each extra one adds 38 dp. Four lines add 76
        // dp. Like the exit widening, this adds to the width set above.
        if(lineCount > 2){
          FrameLayout.LayoutParams layoutParamsTop = (FrameLayout.LayoutParams) layTopLeft.getLayoutParams();
          FrameLayout.LayoutParams layoutParamsBottom = (FrameLayout.LayoutParams) layTopLeftBottom.getLayoutParams();
          layoutParamsTop.width += (lineCount - 2) * DensityUtil2.dp2px(this, 38f);
          layoutParamsBottom.width += (lineCount - 2) * DensityUtil2.dp2px(this, 38f);
          layTopLeft.setLayoutParams(layoutParamsTop);
          layTopLeftBottom.setLayoutParams(layoutParamsBottom);
        }
        // Hides the block only after it has been filled, so an info with all four fields empty
        // ends up gone in both panels.
        if(TextUtils.isEmpty(left.EX) && TextUtils.isEmpty(left.TR) && TextUtils.isEmpty(left.WC) && TextUtils.isEmpty(left.TXT)){
          layTopLeft.setVisibility(View.GONE);
          layTopLeftBottom.setVisibility(View.GONE);
        }
      }else{
        // No info for this position on the chosen side hides the block, so a block from a previous
        // side does not linger.
        layTopLeft.setVisibility(View.GONE);
        layTopLeftBottom.setVisibility(View.GONE);
      }
      // Follows the left block's steps with flag 2, but sets the WC text after the width and badge
      // steps.
      if(middle != null){
        layTopMiddle.setVisibility(View.VISIBLE);
        layTopMiddleBottom.setVisibility(View.VISIBLE);
        // Same base-width reset as the left block, so repeated fills for the middle block do not
        // keep growing it.
        resetWidth(layTopMiddle);
        resetWidth(layTopMiddleBottom);
        tvExportMiddle.setText(!TextUtils.isEmpty(middle.EX) ? middle.EX : getString(R.string.noexport));
        tvExportMiddleBottom.setText(!TextUtils.isEmpty(middle.EX) ? middle.EX : getString(R.string.noexport));
        if(!TextUtils.isEmpty(middle.TXT)){
          if(TextUtils.isEmpty(middle.EX)){
            ((ViewGroup) tvExportMiddle.getParent()).setVisibility(View.GONE);
            ((ViewGroup) tvToiletMiddleBottom.getParent()).setVisibility(View.GONE);
          }else{
            ((ViewGroup) tvExportMiddle.getParent()).setVisibility(View.VISIBLE);
            ((ViewGroup) tvToiletMiddleBottom.getParent()).setVisibility(View.VISIBLE);
          }
          if(TextUtils.isEmpty(middle.WC)){
            ((ViewGroup) tvToiletMiddle.getParent()).setVisibility(View.GONE);
            ((ViewGroup) tvToiletMiddleBottom.getParent()).setVisibility(View.GONE);
          }else {
            ((ViewGroup) tvToiletMiddle.getParent()).setVisibility(View.VISIBLE);
            ((ViewGroup) tvToiletMiddleBottom.getParent()).setVisibility(View.VISIBLE);
          }
          if(TextUtils.isEmpty(middle.TR)){
            ((ViewGroup) layChangMiddle.getParent()).setVisibility(View.GONE);
            ((ViewGroup) layChangMiddleBottom.getParent()).setVisibility(View.GONE);
          }else{
            ((ViewGroup) layChangMiddle.getParent()).setVisibility(View.VISIBLE);
            ((ViewGroup) layChangMiddleBottom.getParent()).setVisibility(View.VISIBLE);
          }
          tvTxtMiddle.setText(middle.TXT);
          tvTxtMiddleBottom.setText(middle.TXT);
          tvTxtMiddle.setVisibility(View.VISIBLE);
          tvTxtMiddleBottom.setVisibility(View.VISIBLE);
          ((ViewGroup) tvTxtMiddle.getParent()).setVisibility(View.VISIBLE);
          ((ViewGroup) tvTxtMiddleBottom.getParent()).setVisibility(View.VISIBLE);
        }else{
          tvTxtMiddle.setVisibility(View.GONE);
          tvTxtMiddleBottom.setVisibility(View.GONE);
          ((ViewGroup) tvExportMiddle.getParent()).setVisibility(View.VISIBLE);
          ((ViewGroup) tvToiletMiddleBottom.getParent()).setVisibility(View.VISIBLE);
          ((ViewGroup) tvToiletMiddle.getParent()).setVisibility(View.VISIBLE);
          ((ViewGroup) tvToiletMiddleBottom.getParent()).setVisibility(View.VISIBLE);
          ((ViewGroup) layChangMiddle.getParent()).setVisibility(View.VISIBLE);
          ((ViewGroup) layChangMiddleBottom.getParent()).setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(middle.EX) && middle.EX.length() > 9){
          FrameLayout.LayoutParams layoutParamsTop = (FrameLayout.LayoutParams) layTopMiddle.getLayoutParams();
          FrameLayout.LayoutParams layoutParamsBottom = (FrameLayout.LayoutParams) layTopMiddleBottom.getLayoutParams();
          layoutParamsTop.width += (middle.EX.length() - 9) * DensityUtil2.dp2px(this, 9f);
          layoutParamsBottom.width += (middle.EX.length() - 9) * DensityUtil2.dp2px(this, 9f);
          layTopMiddle.setLayoutParams(layoutParamsTop);
          layTopMiddleBottom.setLayoutParams(layoutParamsBottom);
        }
        int lineCount = addChangeLines(layChangMiddle,middle.TR,2);
        addChangeLines(layChangMiddleBottom,middle.TR,2);
        if(lineCount > 2){
          FrameLayout.LayoutParams layoutParamsTop = (FrameLayout.LayoutParams) layTopMiddle.getLayoutParams();
          FrameLayout.LayoutParams layoutParamsBottom = (FrameLayout.LayoutParams) layTopMiddleBottom.getLayoutParams();
          layoutParamsTop.width += (lineCount - 2) * DensityUtil2.dp2px(this, 38f);
          layoutParamsBottom.width += (lineCount - 2) * DensityUtil2.dp2px(this, 38f);
          layTopMiddle.setLayoutParams(layoutParamsTop);
          layTopMiddleBottom.setLayoutParams(layoutParamsBottom);
        }
        // Like the left block, a non-empty WC shows the fixed left_wc string.
        tvToiletMiddle.setText(!TextUtils.isEmpty(middle.WC) ? getString(R.string.left_wc) : getString(R.string.noexport));
        tvToiletMiddleBottom.setText(!TextUtils.isEmpty(middle.WC) ? getString(R.string.left_wc) : getString(R.string.noexport));
        if(TextUtils.isEmpty(middle.EX) && TextUtils.isEmpty(middle.TR) && TextUtils.isEmpty(middle.WC) && TextUtils.isEmpty(middle.TXT)){
          layTopMiddle.setVisibility(View.GONE);
          layTopMiddleBottom.setVisibility(View.GONE);
        }
      }else{
        layTopMiddle.setVisibility(View.GONE);
        layTopMiddleBottom.setVisibility(View.GONE);
      }
      // Follows the left block's steps with flag 3, writing to the right block's views.
      if(right != null){
        layTopRight.setVisibility(View.VISIBLE);
        layTopRightBottom.setVisibility(View.VISIBLE);
        resetWidth(layTopRight);
        resetWidth(layTopRightBottom);
        // Same noexport fallback as the other blocks.
        tvExportRight.setText(!TextUtils.isEmpty(right.EX) ? right.EX : getString(R.string.noexport));
        tvExportRightBottom.setText(!TextUtils.isEmpty(right.EX) ? right.EX : getString(R.string.noexport));
        if(!TextUtils.isEmpty(right.TXT)){
          if(TextUtils.isEmpty(right.EX)){
            ((ViewGroup) tvExportRight.getParent()).setVisibility(View.GONE);
            ((ViewGroup) tvExportRightBottom.getParent()).setVisibility(View.GONE);
          }else{
            ((ViewGroup) tvExportRight.getParent()).setVisibility(View.VISIBLE);
            ((ViewGroup) tvExportRightBottom.getParent()).setVisibility(View.VISIBLE);
          }
          if(TextUtils.isEmpty(right.WC)){
            ((ViewGroup) tvToiletRight.getParent()).setVisibility(View.GONE);
            ((ViewGroup) tvToiletRightBottom.getParent()).setVisibility(View.GONE);
          }else {
            ((ViewGroup) tvToiletRight.getParent()).setVisibility(View.VISIBLE);
            ((ViewGroup) tvToiletRightBottom.getParent()).setVisibility(View.VISIBLE);
          }
          if(TextUtils.isEmpty(right.TR)){
            ((ViewGroup) layChangRight.getParent()).setVisibility(View.GONE);
            ((ViewGroup) layChangRightBottom.getParent()).setVisibility(View.GONE);
          }else{
            ((ViewGroup) layChangRight.getParent()).setVisibility(View.VISIBLE);
            ((ViewGroup) layChangRightBottom.getParent()).setVisibility(View.VISIBLE);
          }
          tvTxtRight.setText(right.TXT);
          tvTxtRightBottom.setText(right.TXT);
          tvTxtRight.setVisibility(View.VISIBLE);
          tvTxtRightBottom.setVisibility(View.VISIBLE);
          ((ViewGroup) tvTxtRight.getParent()).setVisibility(View.VISIBLE);
          ((ViewGroup) tvTxtRightBottom.getParent()).setVisibility(View.VISIBLE);
        }else{
          tvTxtRight.setVisibility(View.GONE);
          tvTxtRightBottom.setVisibility(View.GONE);
          ((ViewGroup) tvExportRight.getParent()).setVisibility(View.VISIBLE);
          ((ViewGroup) tvExportRightBottom.getParent()).setVisibility(View.VISIBLE);
          ((ViewGroup) tvToiletRight.getParent()).setVisibility(View.VISIBLE);
          ((ViewGroup) tvToiletRightBottom.getParent()).setVisibility(View.VISIBLE);
          ((ViewGroup) layChangRight.getParent()).setVisibility(View.VISIBLE);
          ((ViewGroup) layChangRightBottom.getParent()).setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(right.EX) && right.EX.length() > 9){
          FrameLayout.LayoutParams layoutParamsTop = (FrameLayout.LayoutParams) layTopRight.getLayoutParams();
          FrameLayout.LayoutParams layoutParamsBottom = (FrameLayout.LayoutParams) layTopRightBottom.getLayoutParams();
          layoutParamsTop.width += (right.EX.length() - 9) * DensityUtil2.dp2px(this, 9f);
          layoutParamsBottom.width += (right.EX.length() - 9) * DensityUtil2.dp2px(this, 9f);
          layTopRight.setLayoutParams(layoutParamsTop);
          layTopRightBottom.setLayoutParams(layoutParamsBottom);
        }
        int lineCount = addChangeLines(layChangRight,right.TR,3);
        addChangeLines(layChangRightBottom,right.TR,3);
        if(lineCount > 2){
          FrameLayout.LayoutParams layoutParamsTop = (FrameLayout.LayoutParams) layTopRight.getLayoutParams();
          FrameLayout.LayoutParams layoutParamsBottom = (FrameLayout.LayoutParams) layTopRightBottom.getLayoutParams();
          layoutParamsTop.width += (lineCount - 2) * DensityUtil2.dp2px(this, 38f);
          layoutParamsBottom.width += (lineCount - 2) * DensityUtil2.dp2px(this, 38f);
          layTopRight.setLayoutParams(layoutParamsTop);
          layTopRightBottom.setLayoutParams(layoutParamsBottom);
        }
        // As for the middle block, the WC text is set after the width and badge steps.
        tvToiletRight.setText(!TextUtils.isEmpty(right.WC) ? getString(R.string.left_wc) : getString(R.string.noexport));
        tvToiletRightBottom.setText(!TextUtils.isEmpty(right.WC) ? getString(R.string.left_wc) : getString(R.string.noexport));
        if(TextUtils.isEmpty(right.EX) && TextUtils.isEmpty(right.TR) && TextUtils.isEmpty(right.WC) && TextUtils.isEmpty(right.TXT)){
          layTopRight.setVisibility(View.GONE);
          layTopRightBottom.setVisibility(View.GONE);
        }
      }else{
        layTopRight.setVisibility(View.GONE);
        layTopRightBottom.setVisibility(View.GONE);
      }
    }catch (Exception e){

    }
  }

  /**
   * Caches the three lists, then picks from each the info whose openway equals side. With no
   * break, the last match wins when several entries match; no match gives null and hides that
   * block.
   */
  @Override public void showDetailList(List<BlueToothElementDetailInfo> left, List<BlueToothElementDetailInfo> middle, List<BlueToothElementDetailInfo> right) {
    leftInfos = left;
    middleInfos = middle;
    rightInfos = right;
    BlueToothElementDetailInfo leftTemp = null;
    if(left != null){
      // A null element in a list would throw here, because openway is read without a null check.
      for(BlueToothElementDetailInfo currentInfo : left){
        if(StringUtils.equals(side,currentInfo.openway)){
          leftTemp = currentInfo;
        }
      }
    }
    BlueToothElementDetailInfo middleTemp = null;
    if(middle != null){
      for(BlueToothElementDetailInfo currentInfo : middle){
        if(StringUtils.equals(side,currentInfo.openway)){
          middleTemp = currentInfo;
        }
      }
    }
    BlueToothElementDetailInfo rightTemp = null;
    if(right != null){
      for(BlueToothElementDetailInfo currentInfo : right){
        if(StringUtils.equals(side,currentInfo.openway)){
          rightTemp = currentInfo;
        }
      }
    }
    // Fills all three positions together, so positions with no match are hidden in the same pass.
    fillTopInfo(leftTemp,middleTemp,rightTemp);
  }

  @Override public void showFacilities(List<BlueToothElementDetail> facilities) {
    fillFacilities(facilities);
  }

  /**
   * Replaces all icons in both facility frames with one icon per item. A null list leaves the
   * current icons in place, while an empty list clears them.
   */
  public void fillFacilities(List<BlueToothElementDetail> facilities){
    if(facilities != null){
      flFacility.removeAllViews();
      flFacilityBottom.removeAllViews();
      for(BlueToothElementDetail item : facilities){
        // Each item yields one icon in the top frame and one in the bottom frame, using the same
        // type and position.
        addFacilityIcon(item.element, item.local);
        addFacilityIconBottom(item.element, item.local);
      }
    }
  }

  /**
   * Caches both sides for the tab handler, then draws only the side currently selected.
   */
  @Override public void showFacilityLists(List<BlueToothElementDetail> left, List<BlueToothElementDetail> right) {
    leftDetails = left;
    rightDetails = right;
    if(StringUtils.equals(side,"left")){
      fillFacilities(left);
    }else{
      fillFacilities(right);
    }
  }

  /**
   * Finds the station matching the launch station name, records its number, asks the presenter for
   * its elements in the launch direction, and draws its other lines. Every matching entry repeats
   * these steps.
   */
  @Override public void showStations(ArrayList<Station> stations) {
    if(stations != null){
      for(Station currentStation : stations){
        if(StringUtils.equals(currentStation.stName,stationName)){
          stationNo = currentStation.stNo;
          // Passes the launch upOrDown; tab switches do not reload, they only re-filter cached
          // lists.
          presenter.loadElements(stationNo,upOrDown);
          addLineViews(layLine,currentStation.lines);
        }
      }
    }
  }

  /**
   * A value of 1 shows the top panel with the bottom direction icon; any other value shows the
   * bottom panel with the top direction icon.
   */
  @Override public void showDirection(int upOrDown) {
    if(1 == upOrDown){
      top.setVisibility(View.VISIBLE);
      bottom.setVisibility(View.GONE);
      ivDirectionTop.setVisibility(View.GONE);
      ivDirectionBottom.setVisibility(View.VISIBLE);
    }else{
      top.setVisibility(View.GONE);
      bottom.setVisibility(View.VISIBLE);
      ivDirectionTop.setVisibility(View.VISIBLE);
      ivDirectionBottom.setVisibility(View.GONE);
    }
    // Both strips are reset and given the new direction, so the hidden one is ready if the
    // direction changes again.
    carriage.resetScroll();
    carriage.setUpOrBottomTemp(upOrDown);
    carriageBottom.resetScroll();
    carriageBottom.setUpOrBottomTemp(upOrDown);
  }

  /**
   * 顶部影响的图标
   */
  public void addFacilityIcon(String type, int local) {
    try{
      // Each icon starts at 87×60 dp, pinned to the right edge of the top facility frame.
      FrameLayout.LayoutParams layoutParams =
          new FrameLayout.LayoutParams(DensityUtil2.dp2px(this, 87), DensityUtil2.dp2px(this, 60));
      ImageView imageView = new ImageView(this);
      imageView.setAdjustViewBounds(false);
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      layoutParams.gravity = Gravity.RIGHT;
      // Covers calls that arrive before the delayed runnable has stored the width.
      if (lineWidth == 0) {
        lineWidth = viewLine.getWidth();
      }
      // Integer steps of one fortieth of the line, counted from the right edge. For lineWidth 800
      // and local 3: 800 / 40 = 20, so right margin 20·2 = 40 px. local 1 sits flush right.
      layoutParams.rightMargin = lineWidth / 40 * (local - 1);
      // Only "WA", "ES", "ST" and "ESST" set an image; any other type still adds an empty view of
      // the default size.
      if (StringUtils.equals(type, "WA")) {
        // "WA" narrows the icon to 22 dp while keeping the 60 dp height.
        layoutParams.width = DensityUtil2.dp2px(this, 22);
        imageView.setImageResource(R.drawable.element_icon_wc);
      } else if (StringUtils.equals(type, "ES")) {
        // Positions above 20 switch to the reverse drawable; the same threshold applies to "ST"
        // and "ESST".
        if (local > 20) {
          imageView.setImageResource(R.drawable.icon_reverse_to_stair);
        } else {
          imageView.setImageResource(R.drawable.icon_to_stair);
        }
      } else if (StringUtils.equals(type, "ST")) {
        if (local > 20) {
          imageView.setImageResource(R.drawable.icon_reverse_up_stair);
        } else {
          imageView.setImageResource(R.drawable.icon_up_stair);
        }
      } else if (StringUtils.equals(type, "ESST")) {
        if (local > 20) {
          imageView.setImageResource(R.drawable.icon_reverse_to_escalator);
        } else {
          imageView.setImageResource(R.drawable.icon_to_escalator);
        }
      }
      // Any exception leaves this icon out and is ignored, while later items are still processed
      // by the caller's loop.
      imageView.setLayoutParams(layoutParams);
      flFacility.addView(imageView);
    }catch (Exception e){
    }
  }

  /**
   * 底部影响的图标
   */
  public void addFacilityIconBottom(String type, int local) {
    // Same sizing, positioning and image choice as addFacilityIcon, but it adds to the bottom
    // frame and keeps ImageView's default scale type instead of FIT_XY.
    try{
      FrameLayout.LayoutParams layoutParams =
          new FrameLayout.LayoutParams(DensityUtil2.dp2px(this, 87), DensityUtil2.dp2px(this, 60));
      ImageView imageView = new ImageView(this);
      imageView.setAdjustViewBounds(false);
      layoutParams.gravity = Gravity.RIGHT;
      if (lineWidth == 0) {
        lineWidth = viewLine.getWidth();
      }
      // Same one-fortieth stepping from the right edge as the top icons, so both panels line up.
      layoutParams.rightMargin = lineWidth / 40 * (local - 1);
      if (StringUtils.equals(type, "WA")) {
        layoutParams.width = DensityUtil2.dp2px(this, 22);
        imageView.setImageResource(R.drawable.element_icon_wc);
      } else if (StringUtils.equals(type, "ES")) {
        if (local > 20) {
          imageView.setImageResource(R.drawable.icon_reverse_to_stair);
        } else {
          imageView.setImageResource(R.drawable.icon_to_stair);
        }
      } else if (StringUtils.equals(type, "ST")) {
        if (local > 20) {
          imageView.setImageResource(R.drawable.icon_reverse_up_stair);
        } else {
          imageView.setImageResource(R.drawable.icon_up_stair);
        }
      } else if (StringUtils.equals(type, "ESST")) {
        if (local > 20) {
          imageView.setImageResource(R.drawable.icon_reverse_to_escalator);
        } else {
          imageView.setImageResource(R.drawable.icon_to_escalator);
        }
      }
      imageView.setLayoutParams(layoutParams);
      flFacilityBottom.addView(imageView);
    }catch (Exception e){

    }
  }

  /**
   * Rebuilds the transfer badges for one block from comma-separated TR text and returns how many
   * were added. flag 1, 2 or 3 selects which block's pair of empty labels to toggle; other values
   * toggle none.
   */
  private int addChangeLines(LinearLayout changeLayout, String changingLines,int flag) {
    int lineCount = 0;
    try{
      // Cleared first, so refills after a side change do not stack badges.
      changeLayout.removeAllViews();
      if (!TextUtils.isEmpty(changingLines)) {
        // Input "3,10" gives two badges in the order given, with no sorting or skipping, unlike
        // addLineViews.
        final String[] lines = changingLines.split(",");
        if (lines != null) {
          // lineCount is incremented only after a badge's body completes, so an exception mid-loop
          // returns the number built so far.
          for (int j = 0; j < lines.length; j++, lineCount++) {
            final TextView textView = new TextView(this);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
            textView.setText(ResourceUtils.getLineName(lines[j]));
            textView.setTextColor(getResources().getColor(R.color.color_black));
            textView.setPadding(DensityUtil2.dp2px(this, 5f), DensityUtil2.dp2px(this, 3f),
                DensityUtil2.dp2px(this, 5f), DensityUtil2.dp2px(this, 3f));
            LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, DensityUtil2.dp2px(this, 4f), 0);
            textView.setBackground(DrawableTintUtil.tintDrawable(
                getResources().getDrawable(R.drawable.bg_transfer_lines),
                getResources().getColor(ResourceUtils.getLineArriveColor(lines[j]))));
            textView.setLayoutParams(layoutParams);
            changeLayout.addView(textView);
          }
        }
      }
      // Empty or missing TR produces no children, so the empty label shows in both panels of that
      // block.
      if (changeLayout.getChildCount() == 0) {
        if(flag == 1){
          tvChangeEmptyLeft.setVisibility(View.VISIBLE);
          tvChangeEmptyLeftBottom.setVisibility(View.VISIBLE);
        }else if(flag == 2){
          tvChangeEmptyMidddle.setVisibility(View.VISIBLE);
          tvChangeEmptyMidddleBottom.setVisibility(View.VISIBLE);
        }else if(flag == 3){
          tvChangeEmptyRight.setVisibility(View.VISIBLE);
          tvChangeEmptyRightBottom.setVisibility(View.VISIBLE);
        }
      } else {
        if(flag == 1){
          tvChangeEmptyLeft.setVisibility(View.GONE);
          tvChangeEmptyLeftBottom.setVisibility(View.GONE);
        }else if(flag == 2){
          tvChangeEmptyMidddle.setVisibility(View.GONE);
          tvChangeEmptyMidddleBottom.setVisibility(View.GONE);
        }else if(flag == 3){
          tvChangeEmptyRight.setVisibility(View.GONE);
          tvChangeEmptyRightBottom.setVisibility(View.GONE);
        }
      }
    }catch (Exception e){

    }
    //计算换乘换乘站数
    return lineCount;
  }

  /**
   * Records the block's width the first time it is seen, then restores that width on every call,
   * which undoes earlier widenings by fillTopInfo.
   */
  private void resetWidth(View block) {
    ViewGroup.LayoutParams params = block.getLayoutParams();
    if (!baseWidths.containsKey(block)) {
      baseWidths.put(block, params.width);
    }
    // The stored value is reapplied through setLayoutParams so the view is laid out again at the
    // restored width.
    params.width = baseWidths.get(block);
    block.setLayoutParams(params);
  }

}
