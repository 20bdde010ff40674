/*
 * Drives a metro station detail screen: a map with the station marker, one tab per line showing
 * each direction's first and last trains and next-train countdown, nearby discounts, station
 * status icons, an info header and a scrolling notice. initData reads the Station extra and starts
 * the presenter requests, and the presenter answers through the show*, clear* and on* callbacks,
 * which store results in fields and rebuild the affected views. Station info and run times arrive
 * separately; each calls refreshLineTabs, which builds tabs only once stationModels exist and then
 * fills directions by matching run times to the selected line's lineNo. showLocation both places
 * the marker and starts the discount query, so discounts depend on the location result. Discount
 * errors can start an Alipay chain: fetchAuthSign leads to onSignReady, then authorize, then
 * onAuthSuccess and quickLogin.
 */
package com.app.shanghai.metro.ui.stationdetails;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.library.countdownview.CountdownViewNormal;
import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.DetailModel;
import com.app.shanghai.metro.output.DetailModelList;
import com.app.shanghai.metro.output.Discount;
import com.app.shanghai.metro.output.DiscountRes;
import com.app.shanghai.metro.output.FirstLastTimeModel;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationFirstLastModel;
import com.app.shanghai.metro.output.StationModel;
import com.app.shanghai.metro.output.StationRunTime;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.TInfo;
import com.app.shanghai.metro.output.TInfoModel;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.CarriageViewNew;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteAct;
import com.app.shanghai.metro.utils.AMapUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationDetailsActivity extends BaseActivity implements StationDetailsContract.View {
	/**
	 * Injected in initInjector and attached to this view in setPresenter before the presenter's
	 * results can reach the show* callbacks.
	 */
	@Inject
	StationDetailsPresenter presenter;
	@BindView(R.id.iv_status)
	ImageView ivStatus;
	@BindView(R.id.iv_all_support)
	ImageView ivAllSupport;
	@BindView(R.id.iv_indoor)
	ImageView ivIndoor;

	/**
	 * Filled from the intent in initData and null when the extra is absent; discount rows,
	 * direction rows and the carriage views read stName from it without a null check.
	 */
	private Station station;
	/**
	 * Null until showLocation runs; the route buttons and the collect button do nothing while it
	 * is null.
	 */
	private LatLonPoint location;
	private AMap aMap;
	/**
	 * Measured once in initView; the carriage views get this width minus 20dp as their drawing
	 * width.
	 */
	private int screenWidth;
	/**
	 * Set by showPoi; the passage route needs both this and location before it opens.
	 */
	private PoiItem poiItem;

	/**
	 * Latest station info response; it supplies stationCollectId for removing a collection and is
	 * passed whole to the bus-time page.
	 */
	private StationSimpleRsp simpleRsp;
	@BindView(R.id.discount_layout)
	LinearLayout mDiscountLayout;
	@BindView(R.id.mapView)
	TextureMapView mMapView;
	@BindView(R.id.tv_date_time)
	TextView mTvDateTime;
	@BindView(R.id.directions_layout)
	LinearLayout mDirectionsLayout;
	@BindView(R.id.lines_group)
	RadioGroup mLinesGroup;
	@BindView(R.id.content_layout)
	LinearLayout mContentLayout;
	@BindView(R.id.mScrollView)
	NestedScrollView mScrollView;
	@BindView(R.id.tv_notice)
	ScrollTextView tvNotice;
	/**
	 * One entry per line serving the station; tab i, radio button id i and list index i all refer
	 * to the same line.
	 */
	private List<StationModel> stationModels;
	// 展示的线路
	private int selectedLineIndex;
	/**
	 * Becomes true only in showTrainInfo; hideLoading ignores requests until then.
	 */
	boolean infoLoaded;
	private boolean stationInfoLoaded;

	private BaseQuickAdapter<TInfo, BaseViewHolder> infoAdapter;
	/**
	 * Backs the info header; the adapter's item click indexes this list, so it must match what
	 * setNewData received.
	 */
	private ArrayList<TInfo> infoList;

	@Override
    public void initMap(Bundle savedInstanceState) {
        super.initMap(savedInstanceState);
        // The AMap view needs its own onCreate before getMap is called in initView; the other
        // lifecycle overrides forward the same way.
        mMapView.onCreate(savedInstanceState);
    }

	@Override
	public int getContentLayout() {
		return R.layout.activity_station_details;
	}

	@Override
	public void initInjector() {
		getDataServiceComponent().visitStationDetails(this);
	}

	@Override
	public void setActionBar() {
		setActivityTitle(getString(R.string.txt_station_details));
	}

	@Override
	public BasePresenter setPresenter() {
		presenter.attachView(this);
		return presenter;
	}

	@Override
	public void initView() {
	    // Map setup failures are swallowed here, leaving aMap unset when getMap itself fails.
	    try {
            screenWidth = ScreenUtils.getScreenWidth(this);
            aMap = mMapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(true);
            // Only zoom stays enabled: panning, tilting and rotating are off, so the camera moves
            // only through code or the zoom controls.
            uiSettings.setScrollGesturesEnabled(false);
            uiSettings.setZoomGesturesEnabled(true);
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            // 设置一个默认中心点
            LatLng latLng = new LatLng(31.112312, 121.171232);
            // Zoom 17 around the fixed default point holds until showLocation animates to the
            // station at zoom 18.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17);
            aMap.moveCamera(cameraUpdate);
        }catch (Exception e){

        }


		aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            // Shared by every click handled by this listener; each new subscription disposes the
            // previous one if it is still live, and completion or error clears it.
            Disposable disposable;
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Turns the tapped marker into a "longitude,latitude" string and opens the
                // navigation dialog with it.
                Observable.just(marker)
                        .map(new Function<Marker, LatLng>() {
                            @Override
                            public LatLng apply(Marker marker) throws Exception {
                                return marker.getPosition();
                            }
                        })
                        .map(new Function<LatLng, String>() {
                            @Override
                            public String apply(LatLng latLng) throws Exception {
								StringBuilder stringBuilder = new StringBuilder();
								// Longitude goes first: a marker at latitude 31.2, longitude 121.4
								// gives "121.4,31.2".
								stringBuilder.append(latLng.longitude)
										.append(",")
										.append(latLng.latitude);
                                return stringBuilder.toString();
                            }
                        })
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            	if (disposable!=null&&!disposable.isDisposed()){
                            		disposable.dispose();
								}
								disposable = d;
                            }

                            @Override
                            public void onNext(String s) {
                                showNavigation(s);
                            }

                            @Override
                            public void onError(Throwable e) {
								disposable = null;
                            }

                            public void showNavigation(String location) {
                                RecommendRouteAct.showNavigationDialog(StationDetailsActivity.this,location);
                            }

                            @Override
                            public void onComplete() {
								disposable = null;
                            }
                        });
                // Returning true marks the click as handled, so the map skips its default marker
                // click behavior.
                return true;
            }
        });


		// The header list shows at most one item at a time, since showInfoHead always passes a
		// single-element list.
		infoAdapter = new BaseQuickAdapter<TInfo, BaseViewHolder>(R.layout.item_train_info, new ArrayList<TInfo>()) {
			@Override
			protected void convert(BaseViewHolder helper, TInfo item) {
				bindItem(helper,item);
			}

			protected void bindItem(BaseViewHolder helper, TInfo trainLineInfo) {
				ImageView ivTypeIcon = helper.getView(R.id.iv_type_icon);
				ImageLoader2.loadRounded(StationDetailsActivity.this, ivTypeIcon, trainLineInfo.imageUrl, 5);
				// Subtitle and date fields get an empty string and are hidden when their source
				// text is empty, so stale text from a recycled holder never shows.
				helper.setText(R.id.tv_title, trainLineInfo.infoTitle)
						.setText(R.id.tv_table, !StringUtils.isEmpty(trainLineInfo.titleContent) ? trainLineInfo.titleContent : "")
						.setText(R.id.tv_time_date, !StringUtils.isEmpty(trainLineInfo.tinyTitle) ? trainLineInfo.tinyTitle : "")
						.setVisible(R.id.tv_time_date,!StringUtils.isEmpty(trainLineInfo.tinyTitle))
						.setVisible(R.id.tv_table,!StringUtils.isEmpty(trainLineInfo.titleContent));
			}
		};

		// The position indexes infoList, which is the same list showInfoHead handed to the
		// adapter, so a click loads details for the shown TInfo.
		infoAdapter.setOnItemClickListener((adapter, view, position) -> presenter.loadStationInfoById(infoList.get(position).infoId));
		recyInfo.setLayoutManager(new LinearLayoutManager(this));
		recyInfo.setAdapter(infoAdapter);
	}

	@Override
	public void initData() {
		// Locating the user does not depend on the intent. Every per-station request
		// below needs the Station extra and is skipped when it is missing.
		presenter.locateCurrent();
		station = (Station) IntentNavigator.getSerializableExtra(this);
		if (station != null) {
			setActivityTitle(station.stName);
			presenter.loadStationDetails(station.stName);
			presenter.loadAdvertisement(station.stName);
			presenter.refreshStationInfo(station.stName);
			presenter.searchStationLocation(station.lines, station.stName);
			presenter.pollRunTimes(station.stName);
		}
		// Only the exact stored value "off" sets arriveTimeOff; an empty or missing preference
		// leaves it false.
		String arriveTimeStatus = SharePreferenceUtils.getString("ArriveTimeStatus");
		if (!TextUtils.isEmpty(arriveTimeStatus)) {
			if (arriveTimeStatus.equals("off")) {
				arriveTimeOff = true;
			}
		}
	}

	@Override
	public void showTrainInfo(TInfoModel tInfoModel) {
		// Set before showing the header so the next hideLoading call actually hides the loading
		// state.
		infoLoaded = true;
		showInfoHead(getWindow().getDecorView(), tInfoModel.tInfoModel);
	}

	private ArrayList<Discount> discounts;

	/**
	 * 显示优惠信息
	 *
	 * @param discountRes
	 */
	@Override
	public void showDiscounts(DiscountRes discountRes) {
		// Kept in a field as well as rendered, so the last result stays available after the call.
		discounts = discountRes.discountList;
		fillDiscounts(mDiscountLayout, discounts);

	}

	@Override
	public void clearDiscounts() {
		// Hides the discount header and all rows; fillDiscounts shows the header again only for a
		// non-empty list.
		mTvNearlyDiscount.setVisibility(View.GONE);
		mDiscountLayout.removeAllViews();
	}

	/**
	 * 站内优惠
	 *
	 * @param layout
	 * @param data
	 */
	private void fillDiscounts(LinearLayout layout, ArrayList<Discount> data) {
		// Rows are removed first so a repeated result replaces the list instead of appending to
		// it; a null or empty list returns with the header visibility unchanged.
		layout.removeAllViews();
		if (data == null || data.size() == 0) {
			return;
		}
		mTvNearlyDiscount.setVisibility(View.VISIBLE);
		for (Discount discount : data) {
			View rowView = LayoutInflater.from(this).inflate(R.layout.item_station_discount, null);
			TextView tvTitle = (TextView) rowView.findViewById(R.id.tv_discount_title);
			TextView tvDistance = (TextView) rowView.findViewById(R.id.tv_distance);
			TextView tvInformation = (TextView) rowView.findViewById(R.id.tv_information);
			TextView tvTime = rowView.findViewById(R.id.tv_time);

			tvTitle.setText(discount.itemName);

			// Uses station.stName, so this needs the Station extra to have been present.
			tvDistance.setText(station.stName + getString(R.string.txt_station_distance) + discount.distance);

			// Four types are handled; any other type leaves the information and time texts as the
			// row layout inflated them.
			if (TextUtils.equals("cash", discount.type)) {
				tvInformation.setText(discount.price + getString(R.string.txt_station_discount_yuan));
				// A condition stored as the literal text "null" is treated as empty.
				if (TextUtils.isEmpty(discount.applyCondition) || TextUtils.equals("null", discount.applyCondition)) {
					tvTime.setText("");
				} else {
					tvTime.setText(discount.applyCondition);
				}
			} else if (TextUtils.equals("discount", discount.type)) {
				// The fraction is scaled by ten: "0.85" gives 8.5 and shows as "8.5". If parsing
				// fails, including on null, the value stays 1 and shows as "1.0".
				double priceForZhe = 1;
				try {
					priceForZhe = Double.parseDouble(discount.discount) * 10;
				} catch (Exception e) {

				}
				tvInformation.setText(String.format("%.1f", priceForZhe) + getString(R.string.txt_station_discount_zhe));
				tvTime.setText("");
			} else if (TextUtils.equals("exchange", discount.type)) {// 换购
				tvInformation.setText("");
				tvTime.setText("");
			} else if (TextUtils.equals("limit_reduce_cash", discount.type)) {
				tvInformation.setText(discount.price + getString(R.string.txt_station_discount_yuan));
				// Formats the limit-time string with originalPrice as its argument.
				tvTime.setText(String.format(getString(R.string.txt_station_limit_time), discount.originalPrice));
			}

			ImageLoader2.load(this, (ImageView) rowView.findViewById(R.id.iv_mark), discount.imageUrl);
			// Applying needs a logged-in user; otherwise a dialog offers to open the login page
			// and the discount is not applied.
			rowView.findViewById(R.id.tv_time_action).setOnClickListener(v -> {
				if (AppUserInfoUitl.getInstance().isLogin()) {
					presenter.applyDiscount(discount);
				} else {
					new MessageDialog(this, getString(R.string.txt_hint), getString(R.string.txt_need_login_apply_discount), true, () -> {
						IntentNavigator.openLogin(StationDetailsActivity.this);
					}).show();
				}
			});

			layout.addView(rowView);
		}
	}

	@Override
	public void showPoi(PoiItem poi) {
		poiItem = poi;
	}

	/**
	 * Requires station to be set, since the discount query uses its name. The "3" argument is
	 * passed through to the presenter as is.
	 */
	@Override
	public void showLocation(LatLonPoint point) {
		location = point;
		presenter.loadDiscounts(station.stName, location.getLongitude() + "", location.getLatitude() + "", "3");
		// Zooms in one step further than the default camera in initView, animated rather than
		// jumped.
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(AMapUtils.convertToLatLng(location), 18);
		aMap.animateCamera(cameraUpdate);

		addMarker(location);
	}

	private void addMarker(LatLonPoint latLonPoint) {
		// Builds the marker options off the main thread and adds the marker on it; each call adds
		// one more marker and never removes earlier ones.
		Observable.just(latLonPoint)
				.map(new Function<LatLonPoint, LatLng>() {
					@Override
					public LatLng apply(LatLonPoint latLonPoint) throws Exception {
						return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
					}
				})
				.zipWith(Observable.just(new MarkerOptions()), new BiFunction<LatLng, MarkerOptions, MarkerOptions>() {
					@Override
					public MarkerOptions apply(LatLng latLng, MarkerOptions markerOptions) throws Exception {
						markerOptions.position(latLng);
						// Decoding the bitmap resource is the slow part, which is why it runs in
						// the io-scheduled stage.
						markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
								BitmapFactory.decodeResource(getResources(),
										R.drawable.ic_map_location_staion2)));
						return markerOptions;
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<MarkerOptions>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onNext(MarkerOptions markerOptions) {
						placeMarker(markerOptions);
					}

					private void placeMarker(MarkerOptions markerOptions) {
						aMap.addMarker(markerOptions);
					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onComplete() {
					}
				});
	}

	@Override
	public void showDiscountTimeout() {
		showToast(String.format(getString(R.string.txt_get_data_timeout_refresh), getString(R.string.txt_discount)));
	}

	@Override
	public void showDiscountError(String code, String msg) {
		// These three codes first post ToggleState(false) and then ask the user to log in again;
		// the two Alipay codes below ask for authorization instead; any other code only shows msg.
		if (TextUtils.equals("2007", code) || TextUtils.equals("2008", code) || TextUtils.equals("2009", code)) {
			EventBus.getDefault().post(new EventModels.ToggleState(false));
			new MessageDialog(this, getString(R.string.txt_login_invalid), getString(R.string.txt_need_login_apply_train), true, () -> {
				IntentNavigator.openLogin(this);
			}).show();
		} else if (TextUtils.equals("ALIPAY_NOT_LOGIN", code) || TextUtils.equals("2024", code)) {
			// Confirming starts the chain fetchAuthSign, onSignReady, authorize and onAuthSuccess,
			// which ends in quickLogin.
			new MessageDialog(this, getString(R.string.txt_hint), getString(R.string.txt_need_auth_ali), true, () -> presenter.fetchAuthSign()).show();
		} else {
			showToast(msg);
		}
	}




	/**
	 * Both the collected and the uncollected case set the collect button and post an empty
	 * label, so no stale label stays shown.
	 */
	@Override
	public void showCollected() {
		showToast(getString(R.string.txt_network_invaliable));
		updateCollectButton(true);
		EventBus.getDefault().post(new EventModels.LabelEvent(""));
	}

	@Override
	public void showUncollected() {
		showToast(getString(R.string.txt_no_data));
		updateCollectButton(false);
		EventBus.getDefault().post(new EventModels.LabelEvent(""));
	}

	@Override
	public void onSignReady() {
		// Wraps this activity in an Alipay AuthTask, which the presenter uses to run the
		// authorization.
		AuthTask authTask = new AuthTask(this);
		presenter.authorize(authTask);
	}

	/**
	 * Finishes the Alipay quick login with the current delivery token.
	 */
	@Override
	public void onAuthSuccess() {
		presenter.quickLogin(AppUserInfoUitl.getInstance().getDeliveryToken());
	}

	@Override
	public void showReloadHint() {
		showToast(getString(R.string.txt_reload_page));
	}

	@Override
	public void showDiscountSuccess() {
		showToast(getString(R.string.string_got_success));
	}

	@Override
	public void showTrainDetail(TInfoModel tInfoModel) {
		if (tInfoModel != null && tInfoModel.informationDetail != null) {
			if (!TextUtils.isEmpty(tInfoModel.informationDetail.infoUrl)) {
				IntentNavigator.openH5Page(StationDetailsActivity.this, tInfoModel.informationDetail.infoTitle, tInfoModel.informationDetail.infoUrl);
			} else if (!TextUtils.isEmpty(tInfoModel.informationDetail.tinyContent)) {
				IntentNavigator.openHtmlPage(this, new HtmlBean(tInfoModel.informationDetail.infoTitle, tInfoModel.informationDetail.tinyContent));
			}

		}
	}

	private List<StationRunTimeModelList> runTimeList;

	@Override
	public void showRunTimes(List<StationRunTimeModelList> models) {
		// Stores the run times and rebuilds the tabs, so a countdown appears only if station info
		// has already arrived; otherwise the data waits for showStationInfo.
		runTimeList = models;
		arriveTimeOff = true;
		refreshLineTabs();
	}

	@Override
	public void showStationInfo(StationSimpleRsp stationRunTimeModel) {
		// The server marks a collected station with the string "1"; anything else, including null,
		// draws the uncollected icon.
		updateCollectButton(TextUtils.equals("1", stationRunTimeModel.isCollected));
		stationModels = stationRunTimeModel.stationModelList;
		simpleRsp = stationRunTimeModel;
		stationInfoLoaded = true;
		// Rebuilds tabs and directions with the stored runTimeList, which may still be null; rows
		// then fall back to the static layout.
		refreshLineTabs();
		PopupTag popupTag = new PopupTag();
		// An empty limit means normal entry; a limit equal to the compared literal shows the
		// closure icon, and any other non-empty value shows the flow-limit icon.
		if(!TextUtils.isEmpty(stationRunTimeModel.limit)){
			if("封站".equals(stationRunTimeModel.limit)){
				ivStatus.setImageResource(R.drawable.ic_jiezhan);
				popupTag.text="当前站点封站中";
			}else{
				ivStatus.setImageResource(R.drawable.ic_xianliu);
				popupTag.text="目前站点部分出入口限流，进站较缓";
			}
		}else{
				ivStatus.setImageResource(R.drawable.ic_jinchu);
				popupTag.text="当前站点进出站正常";
		}
		// showPop reads this tag when the icon is tapped, so the text shown there always matches
		// the icon.
		ivStatus.setTag(popupTag);

		// A non-empty open flag selects the all-gates icon; empty or null selects the partial one.
		if(!TextUtils.isEmpty(stationRunTimeModel.open)){
			ivAllSupport.setImageResource(R.drawable.ic_quanjishi);
			PopupTag popupTag2 = new PopupTag();
			popupTag2.text="全站闸机支持刷码乘车";
			ivAllSupport.setTag(popupTag2);
		}else{
			ivAllSupport.setImageResource(R.drawable.ic_bufen);
			PopupTag popupTag2 = new PopupTag();
			popupTag2.text="部分闸机支持刷码乘车";
			ivAllSupport.setTag(popupTag2);
		}

	}

	@Override
	public void showBanners(List<BannerAd> banners) {
		// Only the first banner is shown; a null or empty list leaves the notice view as it was.
		if(banners!=null&&banners.size()>0){
			tvNotice.setVisibility(View.VISIBLE);
			tvNotice.setText(banners.get(0).tinyTitle);
			tvNotice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads banners.get(0) again when clicked, and a banner without a clickUrl
					// makes the click do nothing.
					if (!TextUtils.isEmpty(banners.get(0).clickUrl)) {
						IntentNavigator.openH5Page(StationDetailsActivity.this,"", banners.get(0).clickUrl);
					}
				}
			});
		}
	}

	@Override
	public void onError(String errorMessage) {
		showToast(errorMessage);
	}

	public int getScreenWidth() {
		// Reads the display width directly at each call instead of using the screenWidth field.
		return getWindowManager().getDefaultDisplay().getWidth();
	}

	private void refreshLineTabs() {
		// The content is made visible even when the early return below leaves the tabs empty.
		mContentLayout.setVisibility(View.VISIBLE);
		if (stationModels == null || stationModels.size() == 0) {
			return;
		}

		// Tabs are rebuilt from scratch on every call, since both station info and run times
		// trigger a refresh.
		mLinesGroup.removeAllViews();

		Drawable draTrainLabelSelectedDrawable = this.getResources().getDrawable(R.drawable.ic_label_selected);
		Drawable draTrainLabelDrawable = this.getResources().getDrawable(R.drawable.ic_label_unselected);
		draTrainLabelSelectedDrawable.setBounds(0, 0, draTrainLabelSelectedDrawable.getIntrinsicWidth(), draTrainLabelSelectedDrawable.getIntrinsicHeight());
		// Both drawables get the selected drawable's size, so swapping them does not change the
		// tab's height.
		draTrainLabelDrawable.setBounds(0, 0, draTrainLabelSelectedDrawable.getIntrinsicWidth(), draTrainLabelSelectedDrawable.getIntrinsicHeight());
		// Divides the screen by the line count, except that one line gets a third: at 1080px, one
		// line gives 360, two give 540 and three give 360.
		int width = stationModels.size() == 1 ? getScreenWidth() / 3 : getScreenWidth() / stationModels.size();
		for (int i = 0; i < stationModels.size(); i++) {
			StationModel lineModel = stationModels.get(i);
			View tabView = getLayoutInflater().inflate(R.layout.item_line_type, null);
			RadioButton typeLabelRb = (RadioButton) tabView.findViewById(R.id.type_label_rb);

			// The button id is the list index; updateLineSelection finds the chosen tab by
			// comparing these ids.
			typeLabelRb.setId(i);
			typeLabelRb.setText(lineModel.lineNameShort);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
			typeLabelRb.setLayoutParams(params);
			if (i == 0) {
				typeLabelRb.setChecked(true);
				typeLabelRb.setCompoundDrawables(null, null, null, draTrainLabelSelectedDrawable);
			} else {
				typeLabelRb.setCompoundDrawables(null, null, null, draTrainLabelDrawable);
			}

			mLinesGroup.addView(typeLabelRb);
			final int currentSelectedIndex = i;
			// Each button captures its own index and model, so a tap fills directions for that
			// line without looking stationModels up again.
			typeLabelRb.setOnClickListener(v -> {
				selectedLineIndex = currentSelectedIndex;
				updateLineSelection(v, draTrainLabelSelectedDrawable, draTrainLabelDrawable);
				fillDirections(mDirectionsLayout, lineModel, lineModel.lineNo);
			});
		}

		// Reapplies the remembered selection after the rebuild; selectedLineIndex must be below
		// the new stationModels size for this child lookup and the get below.
		updateLineSelection((RadioButton) mLinesGroup.getChildAt(selectedLineIndex), draTrainLabelSelectedDrawable, draTrainLabelDrawable);
		fillDirections(mDirectionsLayout, stationModels.get(selectedLineIndex), stationModels.get(selectedLineIndex).lineNo);
	}

	public void updateLineSelection(View transformView, Drawable draTrainLabelSelectedDrawable, Drawable draTrainLabelDrawable) {
		for (int i = 0; i < mLinesGroup.getChildCount(); ++i) {
			RadioButton selectBtn = (RadioButton) mLinesGroup.getChildAt(i);
			// Only the matching button is checked here; the RadioGroup unchecks the previous one,
			// and this loop just swaps the underline drawables.
			if (selectBtn.getId() == transformView.getId()) {
				selectBtn.setChecked(true);
				selectBtn.setCompoundDrawables(null, null, null, draTrainLabelSelectedDrawable);
			} else {
				selectBtn.setCompoundDrawables(null, null, null, draTrainLabelDrawable);
			}
		}
	}

	/**
	 * 填充终点站，备注等信息
	 *
	 * @param layout
	 * @param station
	 */
	private void fillDirections(LinearLayout layout, StationModel station, String lineNo) {
		// Cleared before the empty check, so a line without first/last data ends up with no rows
		// at all.
		layout.removeAllViews();
		if (station.stationFirstLastDetailModelList == null || station.stationFirstLastDetailModelList.size() == 0) {
			return;
		}
		// Each remark is followed by four spaces and a newline; the joined text is shown only
		// under the last direction row.
		StringBuffer sbNoticeList = new StringBuffer();
		if (station.noticeList != null && station.noticeList.size() > 0) {
			for (Notice notices : station.noticeList) {
				sbNoticeList.append(notices.remark).append("    \n");
			}
		}

		List<StationFirstLastModel> dataList = station.stationFirstLastDetailModelList;
		for (int i = 0; i < dataList.size(); ++i) {

			StationFirstLastModel model = dataList.get(i);

			View rowView = null;
			// Only the first element of runTimeList is consulted; without run times every row uses
			// the static layout built by createDirectionView.
			if (runTimeList != null && runTimeList.size() > 0 && runTimeList.get(0).stationRunTimes != null && runTimeList.get(0).stationRunTimes.size() > 0) {

				List<StationRunTime> stationRunTimes = runTimeList.get(0).stationRunTimes;
				for (StationRunTime stationRunTime : stationRunTimes) {
					// Each run-time entry for this line rebuilds the live row, so when several
					// entries match, the last one wins.
					if (stationRunTime.lineNo.equals(lineNo)) {
						rowView = LayoutInflater.from(this).inflate(R.layout.item_new_train_direction, null);
						TextView tvLastStationName = (TextView) rowView.findViewById(R.id.tv_last_station_name);
						TextView tvNextStationName = (TextView) rowView.findViewById(R.id.tv_next_station_name);
						TextView tvLabelNextStName = (TextView)rowView.findViewById(R.id.tv_label_nextstname);
						TextView tvServiceOver = rowView.findViewById(R.id.tv_service_over);
						CountdownViewNormal countdownView = rowView.findViewById(R.id.countdownView);
						LinearLayout carriageLayout = rowView.findViewById(R.id.carriage_layout);
						TextView tvLabelEndStation = rowView.findViewById(R.id.tv_label_end_station);
						TextView tvEndStation = rowView.findViewById(R.id.tv_end_station);
						CarriageViewNew carriageViewNew = rowView.findViewById(R.id.carriages);

						carriageViewNew.setColor(R.color.carriage_bg_gray);
						// The direction code is 2 when upDown equals the literal "上行" and 1
						// otherwise, the same codes the row click sends as upOrDown.
						carriageViewNew.setValue(model.directionData, screenWidth - DensityUtil2.dip2px(this, 20), "上行".equals(model.upDown) ? 2 : 1, this.station.stName, lineNo,model.lineCongestion);

						if (carriageViewNew.hasDirectionData()) {
							carriageLayout.setVisibility(View.VISIBLE);
						} else {
							carriageLayout.setVisibility(View.GONE);
						}

						DetailModelList detailModelList;
						// The up branch reads upStationDetail and the other reads
						// downStationDetail, each with its own click bundle.
						if ("上行".equals(model.upDown)) {
							detailModelList = stationRunTime.upStationDetail;
							rowView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Bundle bundle = new Bundle();
									bundle.putString("lineNo", stationRunTime.lineNo);
									bundle.putString("stName", StationDetailsActivity.this.station.stName);
									bundle.putInt("upOrDown", 2);
									bundle.putString("stNo", station.stationNo);
									IntentNavigator.openArrivalReminding(StationDetailsActivity.this, bundle);
								}
							});
						} else {
							detailModelList = stationRunTime.downStationDetail;
							rowView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Bundle bundle = new Bundle();
									bundle.putString("lineNo", stationRunTime.lineNo);
									bundle.putString("stName", StationDetailsActivity.this.station.stName);
									bundle.putInt("upOrDown", 1);
									bundle.putString("stNo", station.stationNo);
									IntentNavigator.openArrivalReminding(StationDetailsActivity.this, bundle);
								}
							});
						}

						// The first DetailModel is the train the countdown tracks; with no details
						// the row falls back to the static layout.
						if (detailModelList.detailModelList != null && detailModelList.detailModelList.size() > 0) {
							DetailModel detailModel = detailModelList.detailModelList.get(0);
							// Counts down the milliseconds from the server's currentTime to the
							// train's arriveTime, not from the device clock.
							countdownView.start(DateUtil2.getDateTimeDiffMillis(stationRunTime.currentTime, detailModel.arriveTime));
							countdownView.setOnCountdownEndListener(new CountdownViewNormal.OnCountdownEndListener() {
								@Override
								public void onEnd(CountdownViewNormal cv) {
									cv.setVisibility(View.GONE);
									tvServiceOver.setVisibility(View.VISIBLE);
									carriageViewNew.setTitle(StationDetailsActivity.this.getString(R.string.txt_title_train_arrived));
								}
							});

							tvServiceOver.setVisibility(View.GONE);
							countdownView.setVisibility(View.VISIBLE);
							carriageViewNew.setTitle(getString(R.string.txt_gua_shang));
							// A zero or negative difference means the train is already due, so the
							// arrived title shows right away instead of a countdown.
							if (DateUtil2.getDateTimeDiffMillis(stationRunTime.currentTime, detailModel.arriveTime) <= 0) {
								tvServiceOver.setVisibility(View.VISIBLE);
								carriageViewNew.setTitle(getString(R.string.txt_title_train_arrived));
								countdownView.setVisibility(View.GONE);
							}
							tvEndStation.setText(detailModel.endStation);
							tvLastStationName.setText(model.lastStName);
							if (TextUtils.isEmpty(model.nextStname)) {
								tvLabelNextStName.setText(getString(R.string.txt_train_unknown));
								tvNextStationName.setVisibility(View.GONE);
							} else {
								tvNextStationName.setText(model.nextStname);
							}


						} else {
							// The live row inflated above is replaced; createDirectionView
							// inflates a new layout of its own.
							rowView = createDirectionView(rowView, model, station, lineNo);
						}
					}
				}
			} else {
				rowView = createDirectionView(null, model, station, lineNo);
			}

			// Covers run times that contain no entry for this lineNo, which leave rowView null
			// after the loop.
			if (rowView == null) {
				rowView = createDirectionView(rowView, model, station, lineNo);
			}

			// Looked up here but only shown for the last row once the notice text is known.
			TextView tvNoticeList = (TextView) rowView.findViewById(R.id.tv_upgrade);
			View redCircularBead = rowView.findViewById(R.id.tv_red_circular_bead);
			//最后一个隐藏小红点
			if (i == (dataList.size() - 1)) {
				redCircularBead.setVisibility(View.GONE);
			}

			List<FirstLastTimeModel> firstLastTimeModelList = model.firstLastTimeModelList;
			if (firstLastTimeModelList != null) {
				for (FirstLastTimeModel firstLastTimeModel : firstLastTimeModelList) {
					View sonView = LayoutInflater.from(this).inflate(R.layout.item_new_train_direction_child, null);

					// Looked up on the direction row, so every time child for this direction goes
					// into the same box.
					LinearLayout timeBox = (LinearLayout) rowView.findViewById(R.id.time_box);
					TextView start_time = (TextView) sonView.findViewById(R.id.start_time);
					TextView end_time = (TextView) sonView.findViewById(R.id.end_time);
					TextView directionStr = (TextView) sonView.findViewById(R.id.directionStr);
					// The direction label is built even when direction is empty, but is then
					// hidden.
					String directionString = "(" + String.format(getString(R.string.txt_title_direction), firstLastTimeModel.direction) + ")";
					directionStr.setText(directionString);
					directionStr.setVisibility(!TextUtils.isEmpty(firstLastTimeModel.direction) ? View.VISIBLE : View.GONE);
					start_time.setText(DateUtil2.toHourMinute(firstLastTimeModel.startTime));

					// A negative time-of-day difference means the last train runs after midnight,
					// so the end time is prefixed with the next-day text; start 05:30 with end
					// 00:15 is shown that way.
					if(DateUtil2.getTimeOfDayDiffMillis(firstLastTimeModel.startTime, firstLastTimeModel.endTime) < 0) {
						end_time.setText(getString(R.string.txt_nextday) + DateUtil2.toHourMinute(firstLastTimeModel.endTime));
					}else{
						end_time.setText(DateUtil2.toHourMinute(firstLastTimeModel.endTime));

					}
					timeBox.addView(sonView);
				}
			}

			TextView tvServiceOver = (TextView) rowView.findViewById(R.id.tv_service_over);
			CountdownViewNormal countdownView = (CountdownViewNormal) rowView.findViewById(R.id.countdownView);

			// Only live rows have these views. When the presenter reports isServiceOver for the
			// time list, the countdown is replaced by the stopped-service text.
			if (tvServiceOver != null && countdownView != null && presenter.isServiceOver(firstLastTimeModelList)) {
				tvServiceOver.setVisibility(View.VISIBLE);
				tvServiceOver.setText(getResources().getString(R.string.txt_title_train_ting));
				countdownView.setVisibility(View.GONE);
				tvServiceOver.setTextColor(getContext().getResources().getColor(com.app.shanghai.library.R.color.font_gray_8));
			}

			layout.addView(rowView);
			// trim stops a notice made only of the added spaces and newlines from being shown.
			if (!TextUtils.isEmpty(sbNoticeList.toString().trim())&&i == (dataList.size() - 1)) {
				tvNoticeList.setVisibility(View.VISIBLE);
				tvNoticeList.setText(sbNoticeList.toString());
				tvNoticeList.setOnClickListener(v -> new MessageDialog(this, getString(R.string.txt_hint), tvNoticeList.getText().toString(), false, null).show());
			}
		}
	}

	public View createDirectionView(View rowView, StationFirstLastModel model, StationModel station, String lineNo) {
		// The passed rowView is ignored and a fresh static layout is always returned, so callers
		// must use the return value.
		rowView = LayoutInflater.from(this).inflate(R.layout.item_new_train_direction2, null);
		TextView tvNextStationName = (TextView) rowView.findViewById(R.id.tv_next_station_name);
		TextView tvLabelNextStName = (TextView) rowView.findViewById(R.id.tv_label_nextstname);
		TextView tvLabelLastStationName = (TextView) rowView.findViewById(R.id.tv_label_last_station_name);
		TextView tvLastStationName = (TextView) rowView.findViewById(R.id.tv_last_station_name);
		LinearLayout carriageLayout = rowView.findViewById(R.id.carriage_layout);
		CarriageViewNew carriageViewNew = rowView.findViewById(R.id.carriages);
		carriageViewNew.setColor(R.color.carriage_bg_gray);
		carriageViewNew.setValue(model.directionData, screenWidth - DensityUtil2.dip2px(this, 20), "上行".equals(model.upDown) ? 2 : 1, this.station.stName, lineNo,model.lineCongestion);

		if (carriageViewNew.hasDirectionData()) {
			carriageLayout.setVisibility(View.VISIBLE);
		} else {
			carriageLayout.setVisibility(View.GONE);
		}

		// With no last-station name the label is hidden, and the value instead says first or last
		// direction, chosen by comparing upDown with the txt_up string.
		if (TextUtils.isEmpty(model.lastStName)) {
			tvLabelLastStationName.setVisibility(View.GONE);
			if (TextUtils.equals(model.upDown, getString(R.string.txt_up))) {
				tvLastStationName.setText(getString(R.string.txt_title_direction_to_first));
			} else {
				tvLastStationName.setText(getString(R.string.txt_title_direction_last));
			}
		} else {
			tvLastStationName.setText(model.lastStName);
		}
		if (TextUtils.isEmpty(model.nextStname)) {
			tvLabelNextStName.setText(getString(R.string.txt_train_unknown));
			tvNextStationName.setVisibility(View.GONE);
		} else {
			tvNextStationName.setText(model.nextStname);
		}
		// Up rows send upOrDown 2 and other rows send 1, together with the lineNo argument, the
		// station name and stationNo.
		if (TextUtils.equals(model.upDown, getString(R.string.txt_up))) {
			rowView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("lineNo", lineNo);
					bundle.putString("stName", StationDetailsActivity.this.station.stName);
					bundle.putInt("upOrDown", 2);
					bundle.putString("stNo", station.stationNo);
					IntentNavigator.openArrivalReminding(StationDetailsActivity.this, bundle);
				}
			});
		} else {
			rowView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("lineNo", lineNo);
					bundle.putString("stName", StationDetailsActivity.this.station.stName);
					bundle.putInt("upOrDown", 1);
					bundle.putString("stNo", station.stationNo);
					IntentNavigator.openArrivalReminding(StationDetailsActivity.this, bundle);
				}
			});
		}

		// Any failure while filling the nearest time is swallowed, leaving those two views as
		// inflated.
		try {
			TextView tvNearTime = rowView.findViewById(R.id.tv_near_time);
			TextView tvLabelNear = rowView.findViewById(R.id.tv_label_near);
			if (model.stationPlanRunTimeModel != null && !TextUtils.isEmpty(model.stationPlanRunTimeModel.near)) {
				// Only the first comma-separated entry of near is shown, converted by
				// toHourMinute.
				String[] nearArray = model.stationPlanRunTimeModel.near.split(",");
				tvNearTime.setText(DateUtil2.toHourMinute(nearArray[0]));
			} else {
				// On the line coded "CF" the near-time text keeps its inflated value; the label is
				// hidden for every line that has no near value.
				if (!TextUtils.equals("CF", lineNo)) {
					tvNearTime.setText("");
				}
				tvLabelNear.setVisibility(View.GONE);
			}
		} catch (Exception e) {

		}
		return rowView;
	}


	@OnClick({R.id.iv_add_route, R.id.tv_to_station, R.id.tv_from_station, R.id.btn_toilet, R.id.btn_passage, R.id.btn_facility, R.id.btn_layer, R.id.btn_station_bus_time,R.id.iv_status,
	R.id.iv_all_support})
	public void onViewClicked(View view) {
		// Only ids listed in the OnClick annotation reach this method.
		switch (view.getId()) {
			case R.id.tv_more_info:
				IntentNavigator.openInfoList(this);
				break;
			case R.id.tv_to_station:
				if (station != null) {
					IntentNavigator.openEnterPassageInfo(this, station.stName);
				}
				break;
			case R.id.tv_from_station:
				if (location != null) {
					// Sends the station name with the current location as the first pair, leaving
					// the second pair blank.
					RoutePlaningReq req = new RoutePlaningReq(station.stName, location.getLongitude() + "," + location.getLatitude(), "", "");
					IntentNavigator.openRoutePlan(this, req);
				}
				break;
			case R.id.btn_layer:
				IntentNavigator.openStationLevelDiagram(this, station);
				break;
			case R.id.btn_toilet:
				IntentNavigator.openToiletInfo(this, station);
				break;
			case R.id.btn_passage:
				if (location != null && poiItem != null) {
					// Builds a "longitude,latitude" string from the POI and routes from the POI to
					// the station's location.
					String fromLocation = poiItem.getLatLonPoint().getLongitude() + "," + poiItem.getLatLonPoint().getLatitude();
					RoutePlaningReq req = new RoutePlaningReq(poiItem.toString(), fromLocation, station.stName, location.getLongitude() + "," + location.getLatitude());
					IntentNavigator.openRoutePlan(this, req);
				}
				break;
			case R.id.btn_facility:
				IntentNavigator.openStationFacility(this, station);
				break;
			case R.id.btn_station_bus_time:
				IntentNavigator.openBusTime(this, simpleRsp);
				break;
			// Both status icons show the popup text that showStationInfo stored in their tags.
			case R.id.iv_status:
			case R.id.iv_all_support:
				StationDetailsActivity.this.showPop(view);
				break;
		}
	}

	/**
	 * 更新收藏按钮
	 *
	 * @param isCollect
	 */
	private void updateCollectButton(boolean isCollect) {
		// isCollect is captured by the click handler, so the button acts on the state it was drawn
		// with until the next updateCollectButton call replaces it.
		int resource = isCollect ? R.drawable.ic_nav_collected : R.drawable.ic_nav_collect;
		setActivityRightImg(getResources().getDrawable(resource), v -> {
			if (!AppUserInfoUitl.getInstance().isLogin()) {
				new MessageDialog(this, getString(R.string.txt_hint), getString(R.string.txt_need_login_apply_discount), true, () -> {
					IntentNavigator.openLogin(StationDetailsActivity.this);
				}).show();
			} else {
				// Without a Station extra or a located point, a logged-in click does nothing.
				if (station != null && location!=null) {
					if (isCollect) {
						// The "01" argument is passed to the presenter as is, together with the
						// collect id from the last station info.
						presenter.deleteCollection("01", simpleRsp.stationCollectId);
					} else {
						presenter.collectStation(station.stName, station.stNo, location.getLongitude() + "," + location.getLatitude(), station.lines);
					}
				}
			}
		});
	}



	private ImageView popupImage;
	private PopupWindow popupWindow;
	@BindView(R.id.info_head_layout)
	FrameLayout  infoHeadLayout;
	@BindView(R.id.recy_info)
	RecyclerView recyInfo;
	@BindView(R.id.tv_discount)
	TextView mTvNearlyDiscount;
	@BindView(R.id.btn_bus_time)
	TextView tvMoreInfo;
	@BindView(R.id.tv_alarm)
	TextView tvAlarm;

	/**
	 * A null tInfo hides the header; otherwise infoList is replaced with a one-item list shared
	 * with the adapter.
	 */
	public void showInfoHead(View anchorView, TInfo tInfo) {
		if (tInfo == null) {
			infoHeadLayout.setVisibility(View.GONE);
		} else {
			infoHeadLayout.setVisibility(View.VISIBLE);
			infoList = new ArrayList<>();
			infoList.add(tInfo);
			infoAdapter.setNewData(infoList);
		}
	}


	/**
	 * Every ToggleState event refreshes station info whatever its value, including the one
	 * showDiscountError posts.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginSuccess(EventModels.ToggleState event) {
		if (station != null) {
			presenter.refreshStationInfo(station.stName);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forwarded so the AMap view resumes rendering along with the activity.
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Forwarded so the map's own state goes into the same bundle initMap later hands back to
		// mMapView.onCreate.
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mMapView != null) {
			mMapView.onDestroy();
		}
        // Cancels the shared timer kept by TimeCountUtil when the screen is destroyed.
        TimeCountUtil.cancel();
	}

	@Override
	public void hideLoading() {
		// Calls from the base class before showTrainInfo has run are ignored, so loading stays
		// visible until the train info arrives.
		if(infoLoaded){
			super.hideLoading();
		}
	}

	public void showPop(View view) {
		// The popup's image view is created once and reused on later calls.
		if (popupImage == null) {
			popupImage = new ImageView(getContext());
		}
		// The tag comes from showStationInfo; without one, tvAlarm keeps its previous text and
		// click handler.
		PopupTag popupTag = (PopupTag)view.getTag();
		if(popupTag!=null) {
			tvAlarm.setText(popupTag.text);
			tvAlarm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!TextUtils.isEmpty(popupTag.url)) {
						IntentNavigator.openH5Page(StationDetailsActivity.this,"", popupTag.url);
					}
				}
			});
		}

			popupImage.setImageResource(R.drawable.bg_popup_window);
		// A 15dp square window showing only the popup background image; the message itself appears
		// in tvAlarm.
		popupWindow = new PopupWindow(popupImage, DensityUtil2.dip2px(getContext(), 15), DensityUtil2.dip2px(getContext(), 15));
		popupWindow.setFocusable(true);//打开窗口后以获得焦点，避免无法消失
		popupWindow.setOutsideTouchable(true);// 设置popup窗口以外可以点击
		popupWindow.setBackgroundDrawable(new BitmapDrawable());// 是窗口背景为透明色
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();//隐藏窗口
			tvAlarm.setVisibility(View.GONE);
		} else {
			// Drops the popup below the tapped icon, offset 2dp right and 4dp down, and shows the
			// alarm text with it.
			popupWindow.showAsDropDown(view, DensityUtil2.dip2px(getContext(),2), DensityUtil2.dip2px(getContext(),4));
			tvAlarm.setVisibility(View.VISIBLE);
		}
		// Hides the alarm text whenever the popup closes, including taps outside it, which
		// setOutsideTouchable allows.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				tvAlarm.setVisibility(View.GONE);
			}
		});
	}
	/**
	 * Set when the stored ArriveTimeStatus is "off" and again whenever run times arrive.
	 */
	private boolean arriveTimeOff;
	/**
	 * Text and optional link for the status popup, stored as a view tag; a null or empty url makes
	 * the alarm text do nothing on tap.
	 */
	class PopupTag{
		public String text;
		public String url;
	}

}
