/*
 * Runs a voice search screen. Pressing and holding the voice bar records speech through
 * VoiceManager. Results come back as Handler messages, and recognized text is passed to the
 * presenter together with the user's home and company collected stations. The presenter answers by
 * appending SearchItem rows to a chat-like list or by sending place tips; usable tips open a POI
 * list screen along with the current location. Location and audio permissions are asked for at
 * start, and audio permission is checked again on each touch. The voice manager is released from
 * finish, onBackPressed and onDestroy.
 */
package com.app.shanghai.metro.ui.search;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.amap.api.services.help.Tip;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.util.ResourceUtils2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.stationCollect;
import com.app.shanghai.metro.ui.search.voice.SpeechRecognizer;
import com.app.shanghai.metro.ui.search.voice.VoiceCallback;
import com.app.shanghai.metro.ui.search.voice.VoiceManager;
import com.app.shanghai.metro.ui.search.item.SearchItem;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.MyLogger;
import com.app.shanghai.metro.utils.NetUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchVoiceActivity extends BaseActivity implements SearchContract2.View2{

    @BindView(R.id.recy_voice)RecyclerView recyVoice;
    @BindView(R.id.iv_voiceAnim)ImageView ivVoiceAnim;
    @BindView(R.id.lay_voice)LinearLayout layVoice;
    @BindView(R.id.fl_voice)FrameLayout flVoice;



    /**
     * Created in initVoiceHandler, which initView calls, so every start, stop and release here
     * depends on initView having run first.
     */
    protected VoiceManager voiceManager;
    /**
     * Passed to each SpeechRecognizer built in startListening; this class reads it but never
     * writes it.
     */
    protected boolean autoStop;
    /**
     * setPresenter attaches this view to it, so it must already be set when setPresenter runs.
     */
    RouteSearchPresenter presenter;
    /**
     * initData hands this list to the adapter, and showSearchItem appends to it and then calls
     * notifyDataSetChanged, so showSearchItem works only while the adapter shows this same list.
     */
    private List<SearchItem> searchItems;
    private SearchAdatper adapter;
    protected Handler handler;
    /**
     * Filled by showCollections from collectFlag "01", with companyCollect filled from "02"; both
     * are sent with each recognized phrase.
     */
    private stationCollect homeCollect;
    private stationCollect companyCollect;
    /**
     * Set when the user leaves for the collection or login screen, so collections are reloaded
     * once on return.
     */
    private boolean needRefresh;
    /**
     * Created on first use and cleared on each showTips call, so it holds only the last accepted
     * batch.
     */
    private ArrayList<Tip> tipList;

    @Override
    public int getContentLayout() {
        return R.layout.activity_search_voice;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitSearchVoice(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.app_name));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset after the reload so later resumes do not refetch.
        if(needRefresh){
            presenter.loadCollections();
            needRefresh=false;
        }
    }

    @Override
    public void initView() {
        adapter = new SearchAdatper(new ArrayList<>());
        initVoiceHandler();
        recyVoice.setLayoutManager(new LinearLayoutManager(this));
        recyVoice.setAdapter(adapter);
        // The animated voice graphic is looked up by resource name and loaded as a GIF with its
        // source data cached.
        Glide.with(this).load(Integer.valueOf(ResourceUtils2.getResourceId(this,"drawable","ic_voice_anim"))).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivVoiceAnim);
        RxPermissions permissions = new RxPermissions(this);
        // The result of the location request only matters on refusal, which shows a prompt.
        permissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION).subscribe(agree->{
            if (!agree){
                showMsg("请允许相关权限");
            }
        });
        // Asks for audio permission up front; the boolean result is not needed here.
        checkRecordPermission();
        layVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When permission is missing, the check starts a request and the event is ignored.
                // Returning true keeps this view receiving the rest of the gesture, which is how
                // ACTION_UP reaches stopListening.
                if(checkRecordPermission()){
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startListening(v);
                            break;
                        case MotionEvent.ACTION_UP:
                            stopListening(v);
                            break;
                    }
                }

                return true;
            }
        });
        // Adds 150 dp of background-coloured space after the last row.
        View footerView = new View(this);
        footerView.setBackgroundResource(R.color.colorBg);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(this, 150.0f));
        footerView.setLayoutParams(layoutParams);
        adapter.addFooterView(footerView);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){

                case R.id.tv_collectMore:
                    // Set before leaving so onResume reloads collections, whether the user goes to
                    // collections or to login first.
                    needRefresh = true;
                    if(AppUserInfoUitl.getInstance().isLogin()){
                        IntentNavigator.openCollection(this);
                    }else{
                        IntentNavigator.openLogin(this);
                    }
                    break;
            }
        });
        // The back action finishes the screen and then releases the voice manager.
        setActivityLeft(getString(R.string.ic_back), v -> {
            finish();
            voiceManager.release();
        });
    }

    /**
     * Returns true only if audio recording is already granted. Otherwise it fires an asynchronous
     * request with code 1000 and returns false, so the touch that triggered the check is dropped
     * even if the user then grants permission.
     */
    public boolean checkRecordPermission() {
        boolean hasRecordPermission = true;
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            hasRecordPermission = false;
            // 如果没有权限，则请求权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO}, 1000);
        }
        return hasRecordPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1000:
                // Granting needs no action here because the user simply presses the voice bar
                // again; denial only shows a prompt.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    // 用户未授予录音权限，提示用户
                    showMsg("请允许相关权限");
                }
                break;
            default:
                break;
        }
    }

    public void initVoiceHandler(){
        // 初始化接收识别结果和日志消息的Handler
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every message is converted with msg.obj.toString() before its what code is
                // checked, so each sender must put a non-null obj on every message.
                String txt = msg.obj.toString();
                Log.e("search",txt);
                if (msg.what == 6) {
                    // For what 6, whitespace is stripped before the presenter parses the text with
                    // the two collected stations.
                    presenter.handleSearchInput(removeWhitespace(txt),homeCollect,companyCollect);
                }else if(msg.what == 11){
                    // For what 11, a type 2 row is appended, the animation is swapped back for the
                    // voice bar, and recognition is stopped.
                    SearchItem item = new SearchItem(2);
                    showSearchItem(item);
                    flVoice.setVisibility(View.GONE);
                    layVoice.setVisibility(View.VISIBLE);
                    stopRecognizer();
                }
            }

            ;
        };
        MyLogger.setHandler(handler);
        VoiceCallback voiceCallback = new VoiceCallback(handler);
        voiceManager = new VoiceManager(this, voiceCallback);
    }

    /**
     * Removes every whitespace character, since \s already covers tab, CR and LF; the empty
     * matches of \s* replace nothing. For example, "People  Square\n" becomes "PeopleSquare", and
     * null becomes "".
     */
    public String removeWhitespace(String text) {
        if (text != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(text);
            text = m.replaceAll("");
        } else {
            text = "";
        }
        return text;
    }

    @Override
    public void initData() {
        // The list starts with one type 1 row, and the presenter answers loadCollections through
        // showCollections.
        SearchItem item = new SearchItem(1);
        searchItems = new ArrayList<>();
        searchItems.add(item);
        adapter.setNewData(searchItems);
        presenter.loadCollections();
    }


    /**
     * Without a network connection, a type 6 row is appended and the views stay as they are.
     * Otherwise the animation is shown and the pressed bar is made INVISIBLE, so it keeps its
     * layout space. The SpeechRecognizer is used only to check the parameters and log its check
     * message for what 100; recording itself is started through voiceManager.
     */
    protected void startListening(View view){
        boolean isNetCanUse = NetUtil.isNetworkConnected(this);
        if(isNetCanUse){
            flVoice.setVisibility(View.VISIBLE);
            view.setVisibility(View.INVISIBLE);
            Map<String, Object> params = new HashMap<String, Object>();

            // 自行print所有params，可以根据出错信息判断哪些参数需要改
            params.put("accept-audio-volume", "false");
            Log.i("ActivityAbstractRecog", "设置的start输入参数：" + params);

            SpeechRecognizer speechRecognizer = new SpeechRecognizer(getApplicationContext(), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 100) {
                        SpeechRecognizer recognizer = (SpeechRecognizer) msg.obj;
                        synchronized (recognizer) {
                            String message = recognizer.getCheckMessage();
                            Log.w("AutoCheckMessage", message);
                        }
                    }
                }
            }, autoStop);

            speechRecognizer.checkParams(params);
            voiceManager.start(params);
        }else{
            showSearchItem(new SearchItem(6));
        }

    }

    /**
     * Undoes the view changes made in startListening and stops the voice manager, including after
     * the offline branch where nothing was started.
     */
    protected void stopListening(View view){
        flVoice.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        voiceManager.stop();

    }

    /**
     * Stops recognition without touching views; the what 11 branch resets the views itself.
     */
    protected void stopRecognizer() {
        voiceManager.stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resets the views so the listening animation is not still showing when the screen
        // returns.
        flVoice.setVisibility(View.GONE);
        layVoice.setVisibility(View.VISIBLE);

    }

    @Override
    public void finish() {
        super.finish();
        voiceManager.release();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        voiceManager.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        voiceManager.release();
        Log.i("ActivityAbstractRecog", "onDestory");
    }

    @Override
    public void showCollections(ArrayList<stationCollect> collects) {
        // Both are cleared first so a reload with no match leaves neither stale. For example,
        // flags ["02","01","02"] give home the second entry and company the third, because a later
        // match overwrites an earlier one.
        homeCollect = null;
        companyCollect = null;
        if(collects != null){
            for (stationCollect collect:collects){
                if(TextUtils.equals("01",collect.collectFlag)){
                    homeCollect = collect;
                    continue;
                }
                if(TextUtils.equals("02",collect.collectFlag)){
                    companyCollect = collect;
                }
            }
        }
    }

    @Override
    public void showSearchItem(SearchItem item) {
        // The list is scrolled to the adapter's last position, and the adapter's count includes
        // the footer added in initView.
        searchItems.add(item);
        adapter.notifyDataSetChanged();
        recyVoice.scrollToPosition(adapter.getItemCount()-1);

    }

    @Override
    public void showTips(List<Tip> tips) {
        // Only tips with a non-empty adcode and a point are kept. For example, with 3 tips where
        // one lacks an adcode, 2 are sent on. If none pass, nothing is shown, whereas a null or
        // empty list appends a type 2 row instead.
        if(tips != null && tips.size()>0){
            if(tipList == null) {
                tipList = new ArrayList<>();
            }
            tipList.clear();
            for(Tip tip:tips){
                if(!TextUtils.isEmpty(tip.getAdcode())&&tip.getPoint() != null){
                    tipList.add(tip);
                }
            }
            if(tipList.size()>0){
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("mTipList",tipList);
                bundle.putSerializable("location",presenter.getCurrentPoint());
                IntentNavigator.openVoicePoiList(SearchVoiceActivity.this,bundle);
            }
        }else{
            showSearchItem(new SearchItem(2));
        }

    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }


}
