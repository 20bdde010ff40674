/*
 * Collects a lost-item report and sends it as one ApplyInfoReq through LossPresenter. The report
 * holds a station or a line, a two-level item category, a date with a half-hour time window,
 * fields that depend on the category, an optional ID number and a free description. Presenter
 * callbacks feed the screen: showUserInfo, showLines, showMLines, showStations, showCategory and
 * showSubCategory fill the picker dialogs. The submit button validates the form and assembles the
 * request from what was picked. Picked ids live as view tags on the text views, and the dynamic
 * category fields share the inputNames and inputValues strings, which must be filled in the same
 * order for names and values to pair up.
 */
package com.app.shanghai.metro.ui.lostfound.loss;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.util.ToastUtil;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.CodeBean;
import com.app.shanghai.metro.output.ApplyInfoReq;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.RecevingCategory;
import com.app.shanghai.metro.output.RecevingListCategory;
import com.app.shanghai.metro.output.RecevingListSubCategory;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.ui.bom.bean.MLine;
import com.app.shanghai.metro.ui.bom.bean.MStation;
import com.app.shanghai.metro.ui.bom.widget.LossSelectDialog;
import com.app.shanghai.metro.ui.lostfound.queryorder.lossquery.PrivacyUtil;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.DatePickYMDDialog;
import com.app.shanghai.metro.widget.MessageDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements LossContract.View, so the presenter calls back into the show* and onError methods
 * below once its loads finish.
 */
public class LossActivity extends BaseActivity implements LossContract.View{

    @BindView(R.id.lay_type_list)
    LinearLayout lay_type_list;
    @BindView(R.id.tv_line_1)
    TextView tvLine1;
    /**
     * Shows the picked line names; its tag holds the line id, or an empty string when a station
     * was picked instead.
     */
    @BindView(R.id.tv_line_2)
    TextView tvLine2;
    @BindView(R.id.tv_loss_station_1)
    TextView tvLossStation1;
    /**
     * Shows the picked station; its tag holds the station's stNo, or an empty string after a line
     * is picked, because a station and a line exclude each other.
     */
    @BindView(R.id.tv_loss_station_2)
    TextView tvLossStation2;
    @BindView(R.id.tv_loss_choose_ID)
    TextView tvLossChooseID;
    /**
     * The tag holds the parent category id set by the parent picker, and submit refuses the form
     * while it is null or empty.
     */
    @BindView(R.id.tv_loss_type_parent)
    TextView tvLossTypeParent;
    /**
     * The tag holds the subcategory key, and it is reset to an empty string whenever the parent
     * changes or the category has no subcategories.
     */
    @BindView(R.id.tv_loss_type_child)
    TextView tvLossTypeChild;
    @BindView(R.id.tv_loss_start_time)
    TextView tvLossStartTime;
    @BindView(R.id.tv_loss_end_time)
    TextView tvLossEndTime;
    @BindView(R.id.tv_loss_time)
    TextView tvLossTime;
    @BindView(R.id.et_loss_name)
    TextView etLossName;
    @BindView(R.id.et_loss_phone)
    TextView etLossPhone;
    /**
     * Only shown and checked when the ID question is answered yes; answering no hides it and wipes
     * its text.
     */
    @BindView(R.id.et_loss_IDNo)
    EditText etLossIDNo;
    @BindView(R.id.edt_loss_detail)
    EditText edtLossDetail;
    @BindView(R.id.ly_loss_line)
    RelativeLayout lyLossLine;
    @BindView(R.id.ly_loss_station)
    RelativeLayout lyLossStation;
    @BindView(R.id.ly_loss_type_parent)
    RelativeLayout lyLossTypeParent;
    @BindView(R.id.ly_loss_type_child)
    RelativeLayout lyLossTypeChild;
    @BindView(R.id.ly_loss_start_time)
    RelativeLayout lyLossStartTime;
    @BindView(R.id.ly_loss_end_time)
    RelativeLayout lyLossEndTime;
    @BindView(R.id.ly_loss_time)
    RelativeLayout lyLossTime;
    @BindView(R.id.ly_loss_chooseID)
    RelativeLayout lyLossChooseID;
    @BindView(R.id.ly_loss_IDNo)
    RelativeLayout lyLossIDNo;
    @BindView(R.id.tv_countNo)
    TextView tvCountNo;
    @BindView(R.id.tv_submit)
    Button tvSubmit;
    @BindView(R.id.line_lossIDNo)
    View lineLossIDNo;
    /**
     * Marker next to the station row: it turns to the danger shape when a station is chosen and to
     * gray when a line is chosen.
     */
    @BindView(R.id.icon_red)
    View icon_red;
    /**
     * Marker next to the line row, switched in the opposite direction to icon_red.
     */
    @BindView(R.id.icon_gray)
    View icon_gray;


    //线路
    private LossLineDialog lineDialog;
    //站点
    LossSelectDialog stationDialog;
    //一级类别
    Dialog parentTypeDialog;
    //二级类别
    Dialog childTypeDialog;
    //开始时间
    Dialog startTimeDialog;
    //日期
    Dialog dateDialog;
    //选择ID
    Dialog idDialog;

    //登录账户姓名
    String userName;
    //登录电话
    String phone;
    //判断是否有二级类别
    boolean childRequired = true;
    //记录输入价的值
    private String inputValues;
    //记录输入价的名字
    private String inputNames;
    //丢失时间需要转化成时间戳
    String lossTimeStamp;
    //详细信息
    List<Map> detailList;
    /**
     * Filled by the injection in initInjector, so setPresenter depends on initInjector having run
     * first.
     */
    LossPresenter presenter;

    @Override
    public int getContentLayout() {
        // The layout must contain every view bound by the @BindView fields above.
        return R.layout.activity_loss;
    }

    @Override
    public void setActionBar() {
       setActivityTitle(getString(R.string.activity_notify_loss_v2));
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitLoss(this);
    }

    @Override
    public BasePresenter setPresenter() {
        // Attaches this activity as the view before the presenter is handed back, so later
        // presenter callbacks have a target.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {

        // Starts the counter for the empty description; the watcher below keeps it current.
        tvCountNo.setText( "0/240");

        edtLossDetail.addTextChangedListener(new TextWatcher() {
            String textStr;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed slice, so pasted text is filtered
                // in one pass.
                String text = edtLossDetail.getText().toString();
                String filter = StringUtils.filterEmoji(text);
                // When emoji were found, the field is rewritten with the filtered text and the
                // cursor moved to the end. That rewrite fires this callback again, but the second
                // pass finds nothing to strip, so it does not loop.
                if(!text.equals(filter)){
                    ToastUtil.show(getString(R.string.string_emoji_no_support));
                    edtLossDetail.setText(filter);
                    edtLossDetail.setSelection(filter.length());
                }
                textStr = filter;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the filtered text kept in textStr, which onTextChanged always sets before
                // this runs.
                tvCountNo.setText(textStr.length() + "/" + 240);
            }
        });



        // The picker hands back "yyyy-MM-dd HH:mm:ss". The text view keeps only the date part,
        // while lossTimeStamp keeps the compact yyyyMMddHHmmss form.
        dateDialog = new DatePickYMDDialog(this, "", new DatePickYMDDialog.OnDateChoiceListener() {
            @Override
            public void onDateTimeChoice(String time) {
                if (!TextUtils.isEmpty(time)){
                    //把失物时间转化成时间戳
                    lossTimeStamp = DateUtil2.reformatDate(time,"yyyy-MM-dd HH:mm:ss","yyyyMMddHHmmss");
                    String selectTime = time;
                    String nowTime = DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss");
                    // A difference text containing a minus sign means the picked moment lies after
                    // the current time, so the date is rejected and the field cleared.
                    String desTime = DateUtil2.getTimeDiffText(selectTime,nowTime);
                    if (desTime.contains("-")){
                        showMsg(getResources().getString(R.string.string_loss_time_error));
                        tvLossTime.setText("");
                    }else{
                        tvLossTime.setText(DateUtil2.reformatDate(time,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));
                        // Picking a date resets the window to 5:00–7:00, the same pair as the
                        // first entry built in timeList.
                        tvLossEndTime.setText("7:00");
                        tvLossStartTime.setText("5:00");
                    }
                }
            }
        });


        // Two-entry yes/no list for the ID question; only the values are set, and onSelected
        // matches on those localized strings.
        List<CodeBean> idList = new ArrayList<>();
        CodeBean beanID1 = new CodeBean();
        beanID1.setValue(getResources().getString(R.string.chen_shi));
        idList.add(beanID1);
        CodeBean beanID2 = new CodeBean();
        beanID2.setValue(getResources().getString(R.string.fou));
        idList.add(beanID2);


        idDialog = new LossSinglePickerDialog<CodeBean>(this, idList, new LossSinglePickerDialog.SelectListener<CodeBean>() {
            @Override
            public void onSelected(CodeBean bean) {
                tvLossChooseID.setText(bean.getValue());
                // Yes reveals the ID number row and its divider; no hides them and clears any
                // number typed earlier, so a hidden row never carries a stale number.
                if(getResources().getString(R.string.chen_shi).equals(bean.getValue())){
                    lyLossIDNo.setVisibility(View.VISIBLE);
                    lineLossIDNo.setVisibility(View.VISIBLE);
                }else if(getResources().getString(R.string.fou).equals(bean.getValue())){
                    lyLossIDNo.setVisibility(View.GONE);
                    lineLossIDNo.setVisibility(View.GONE);
                    etLossIDNo.setText("");
                }
            }
        });

        lyLossChooseID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateDialog != null){

                    idDialog.show();
                    idDialog.setTitle(getResources().getString(R.string.string_input_choose_id));
                }
            }
        });


        // Builds 41 half-hour start slots, each paired with an end two hours later. The start is
        // in the value and the end in the key, and any hour past 23 is written with the next-day
        // prefix and the hour wrapped. For example, i=0 gives start 5:00 and end 7:00, and i=37
        // gives start 23:30 and end 次日1:30 (i/2=18, 18+7=25>23, 18-17=1). The last slot, i=40,
        // gives start 次日1:00 and end 次日3:00.
        List<CodeBean> timeList = new ArrayList<>();
        for (int i=0; i< 41; i++){
            CodeBean bean = new CodeBean();
            bean.setValue((i/2+5<=23 ? (i/2+5) : "次日" + (i/2-19)) + ":" + ((i%2==0) ? "00" : "30"));
            bean.setKey((i/2+7<=23 ? (i/2+7) : "次日" + (i/2-17)) + ":" + ((i%2==0) ? "00" : "30"));
            timeList.add(bean);
        }
        startTimeDialog = new LossSinglePickerDialog<CodeBean>(this, timeList, new LossSinglePickerDialog.SelectListener<CodeBean>() {
            @Override
            public void onSelected(CodeBean bean) {
                // The check compares the pick against the current minute. Without a loss date, the
                // pick is placed on today's date with the start slot's time.
                String nowTime = DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm");
                String selectTime;
                if (!TextUtils.isEmpty(tvLossTime.getText().toString().trim())){
                    selectTime = tvLossTime.getText().toString().trim();
                }else{
                    selectTime = DateUtil2.formatCurrentTime("yyyy-MM-dd") + " " +bean.getValue();
                }
                long diff = DateUtil2.getMinuteDiff(selectTime,nowTime);
                // A negative minute difference means the chosen moment is in the future, so the
                // existing window is kept and an error shown.
                if (diff < 0){
                    showMsg(getResources().getString(R.string.string_loss_time_error));
                } else{
                    // Both labels are written from the same bean, so the end stays two hours after
                    // the start.
                    tvLossEndTime.setText(bean.getKey());
                    tvLossStartTime.setText(bean.getValue());
                }
            }
        });

        lyLossTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateDialog != null){
                    dateDialog.show();
                }
            }
        });

        lyLossStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateDialog != null){
                    startTimeDialog.show();
                    startTimeDialog.setTitle(getResources().getString(R.string.string_input_choose_time));
                }
            }
        });

        lyLossStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stationDialog != null){
                    stationDialog.show();
                }
            }
        });



        lyLossLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lineDialog != null) {
                    lineDialog.show();
                    // The listener is attached after show() each time the row is tapped, replacing
                    // any earlier one. It receives a map with "name" and "id" entries, or null
                    // when nothing was picked.
                    lineDialog.setSelectListener(new LossLineDialog.SelectListener() {
                        @Override
                        public void onLinesSelected(HashMap hashMap) {
                            if (hashMap != null){
                                icon_gray.setBackgroundResource(R.drawable.shape_circle_danger_bg_10dp);
                                tvLine1.setTextColor(Color.BLACK);
                                String lineNames = hashMap.get("name").toString();
                                // Outside Chinese, a list longer than two names is cut to the
                                // first two plus an ellipsis, for example "A,B,C" becomes
                                // "A,B...". Shorter lists stay whole.
                                if (!AppLanguageUtils.getCurrentLanguage().equals("zh")){
                                   try {
                                       if (lineNames.contains(",")){
                                           String[] names = lineNames.split(",");
                                           if (names.length > 2){
                                               lineNames = names[0]+","+names[1]+"...";
                                           }
                                       }
                                   }catch (Exception e){

                                   }
                                }
                                tvLine2.setText(lineNames);
                                // The id goes into the tag, which submit reads both for the line
                                // id and to decide the report type.
                                tvLine2.setTag(hashMap.get("id").toString());

                                // Picking a line clears any station, including its tag, and grays
                                // the station marker, so only one kind of location is ever filled.
                                icon_red.setBackgroundResource(com.app.shanghai.library.R.drawable.shape_circle_gray_bg_10dp);
                                tvLossStation1.setTextColor(Color.GRAY);
                                tvLossStation2.setText("");
                                tvLossStation2.setTag("");
                                LogUtil.e("LossActivity","选择的线路名字:"+hashMap.get("name").toString());
                                LogUtil.e("LossActivity","选择的线路id:"+hashMap.get("id").toString());
                            }else{
                                // A null result clears the line, leaving whatever station was
                                // chosen untouched.
                                icon_gray.setBackgroundResource(com.app.shanghai.library.R.drawable.shape_circle_gray_bg_10dp);
                                tvLine1.setTextColor(Color.GRAY);
                                tvLine2.setText("");
                                tvLine2.setTag("");
                            }
                        }
                    });
                }
            }
        });

        lyLossTypeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // parentTypeDialog is only created in showCategory, which runs after the delayed
                // load in initData. Until then the null check turns taps into no-ops.
                if (parentTypeDialog != null){
                    parentTypeDialog.show();
                    parentTypeDialog.setTitle(getString(R.string.string_loss_choose_type));
                }
            }
        });

        lyLossTypeChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // childTypeDialog exists only once showSubCategory found at least one subcategory.
                // For a category without them, the row is also disabled.
                if (childTypeDialog != null){
                    childTypeDialog.show();
                    childTypeDialog.setTitle(getString(R.string.string_loss_child_choose_type));
                }
            }
        });
        //提交表单
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in form order and only the first failure is reported. A
                // location is present when either the station tag or the line tag is non-empty.
                if((tvLossStation2.getTag()==null || tvLossStation2.getTag().toString().equals(""))
                        && (tvLine2.getTag() == null || tvLine2.getTag().toString().equals(""))){
                    showMsg(getString(R.string.string_input_line_loss));
                }else if(tvLossTypeParent.getTag()==null || tvLossTypeParent.getTag().toString().equals("")){
                    showMsg(getString(R.string.string_loss_choose_type));
                }else if(childRequired && (tvLossTypeChild.getText().toString()==null || tvLossTypeChild.getText().toString().equals(""))){
                    showMsg(getString(R.string.string_loss_child_choose_type));
                }else if(tvLossTime.getText().toString()==null || tvLossTime.getText().toString().equals("")){
                    showMsg(getString(R.string.string_input_jiaoshu));
                }else if(etLossName.getText().toString()==null || etLossName.getText().toString().equals("")){
                    showMsg(getString(R.string.string_notify_loss));
                }else if(("是".equals(tvLossChooseID.getText())
                            || "Yes".equals(tvLossChooseID.getText())) && etLossIDNo.getText().length() == 0){
                    showMsg(getString(R.string.string_input_loss_id));
                }else{
                    LogUtil.e("LossActivity","选择的站点id:"+tvLossStation2.getTag());
                    LogUtil.e("LossActivity","选择的线路id:"+tvLine2.getTag());
                    LogUtil.e("LossActivity","物品大类id:"+tvLossTypeParent.getTag());
                    LogUtil.e("LossActivity","物品小类id:"+tvLossTypeChild.getTag());

                    LogUtil.e("LossActivity","丢失时间:"+tvLossTime.getText().toString());
                    LogUtil.e("LossActivity","物品描述:"+edtLossDetail.getText().toString());

                    // The values string is reset and detailList recreated before each attempt, so
                    // a second tap after a failed submit does not repeat entries. addDetailPairs
                    // depends on detailList being set here.
                    clearInputValues();
                    detailList = new ArrayList<>();
                    //获取输入框的值
                    collectInputValues(lay_type_list);
                    String detailJson;
                    String userNameValue = etLossName.getText().toString();
                    // The name field shows a masked form, so an untouched field containing "*" is
                    // swapped for the full name kept from showUserInfo. A name typed by hand is
                    // sent as entered.
                    if(userNameValue.contains("*")){
                        userNameValue = userName;
                    }

                    //填报人姓名
                    final String name = userNameValue;

                    //填报人电话
                    final String telephone = phone;
                    //一级分类
                    final String class1 = tvLossTypeParent.getTag().toString();

                    //二级类别
                    final String class2 = tvLossTypeChild.getTag().toString();
                    //是否跟线路有关
                    final String type = tvLine2.getTag().toString().equals("") ? "0" : "1";//0代表站点，1代表线路
                    //线路id
                    final String lossLineId = tvLine2.getTag().toString();
                    //车站id
                    final String lossStationId = tvLossStation2.getTag().toString();
                    //丢失时间
                    String lossTime = tvLossTime.getText().toString();
                    //丢失开始时间
                    String lostBeginTime = tvLossStartTime.getText().toString();
                    //丢失结束时间
                    String lostEndTime = tvLossEndTime.getText().toString();
                    // The end time is converted before the start time because the start branch may
                    // move lossTime to the next day. Doing it the other way round would shift a
                    // next-day end by two days.
                    String nextDayDateStr = "";
                    //结束时间转化格式
                    if (!"".equals(lostEndTime)){
                        // For loss day D with window 次日0:30–次日2:30, the end becomes D+1 02:30 in
                        // "yyyy/MM/dd HH:mm:ss", and the start branch below gives D+1 00:30.
                        nextDayDateStr = lossTime;
                        //处理时间
                        if (lostEndTime.contains("次日")){
                            //不是当天时间，则进行加一天处理，然后进行格式编号
                            lostEndTime = lostEndTime.replace("次日","");
                            nextDayDateStr = nextDayDate(lossTime);
                        }
                        lostEndTime = DateUtil2.reformatDate(nextDayDateStr + " " + lostEndTime,"yyyy-MM-dd HH:mm","yyyy/MM/dd HH:mm:ss");
                    }

                    //开始时间转化格式
                    if (!"".equals(lostBeginTime)){
                        //处理时间
                        if (lostBeginTime.contains("次日")){
                            //不是当天时间，则进行加一天处理，然后进行格式编号
                            lossTime = nextDayDate(lossTime);
                            lostBeginTime = lostBeginTime.replace("次日","");
                        }
                        lostBeginTime = DateUtil2.reformatDate(lossTime + " " + lostBeginTime,"yyyy-MM-dd HH:mm","yyyy/MM/dd HH:mm:ss");
                    }

                    String names = getInputNames();
                    String values = getInputValues();

                    LogUtil.e("LossActivity","子分类名称:"+names);
                    LogUtil.e("LossActivity","子分类输入信息:"+values);

                    // Names and values pair by position. Both are comma-joined; commas typed
                    // inside a field are turned into full-width commas when the values are collected.
                    addDetailPairs(names,values);
                    //读取物品描述值
                    String descValue = edtLossDetail.getText().toString();
                    // The description, the ID question and the ID number are always appended after
                    // the category fields, each as a name/value map. Empty text is sent as well.
                    Map descEntry = new HashMap();
                    descEntry.put("name","详细信息");
                    descEntry.put("value",descValue);
                    detailList.add(descEntry);
                    //证件标识选择
                    String info = tvLossChooseID.getText().toString();
                    Map idFlagEntry = new HashMap();
                    idFlagEntry.put("name","是否含有身份识别类证件");
                    idFlagEntry.put("value",info);
                    detailList.add(idFlagEntry);
                    //证件号
                    String infoNo = etLossIDNo.getText().toString();
                    Map idNoEntry = new HashMap();
                    idNoEntry.put("name","证件号（证件标识选择是则必填）");
                    idNoEntry.put("value",infoNo);
                    detailList.add(idNoEntry);
                    // The whole list is serialized to JSON and travels as goodsDetails in the
                    // request.
                    detailJson = JsonUtil.objetcToJson(detailList).toString();



                    ApplyInfoReq req = new ApplyInfoReq();
                    // Email and credential fields are left empty; the ID number only travels
                    // inside goodsDetails.
                    req.source = "GW";
                    req.name = name;
                    req.phoneType = "";
                    req.telephone = telephone;
                    req.email = "";
                    req.credentialType = "";
                    req.credentialNo = "";
                    req.class1 = class1;
                    req.class2 = class2;
                    req.type = type;
                    req.lossLineId = lossLineId;
                    req.lossStationId = lossStationId;
                    req.lossTime = lossTime;


                    req.goodsDetails = detailJson;
                    req.lost_begintime = lostBeginTime;
                    req.lost_endtime = lostEndTime;
                    // The presenter reports back through showLossSubmitted on success or onError
                    // on failure.
                    presenter.submitApply(req);


                }

            }
        });
    }

    @Override
    public void initData() {
        // Three independent loads start here, and each answers through its own show* callback:
        // user info first, then cached lines, then categories.
        presenter.loadUserInfo();
        presenter.loadCachedLines();
        // 延迟500毫秒加载分类
        Handler hdlr = new Handler();
        // The Handler is made on the UI thread, so the category load is posted to the main looper
        // half a second later.
        hdlr.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadCategories();
            }
        }, 500);
    }


    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @Override
    public void showMLines(List<? extends MLine> lines) {
        // A new station dialog replaces the old one each time lines arrive, including the reload
        // after a null selection below.
        stationDialog = new LossSelectDialog(this, lines, new LossSelectDialog.OnStationSelectedListener() {
            @Override
            public void onStationSelected(MStation station) {
                if (station != null){
                    icon_red.setBackgroundResource(R.drawable.shape_circle_danger_bg_10dp);

                    tvLossStation1.setTextColor(Color.BLACK);
                    tvLossStation2.setText(station.toString());
                    // The tag keeps the station number for submit, while the visible text uses the
                    // station's toString.
                    tvLossStation2.setTag(station.getStation().stNo);
                    LogUtil.e("LossActivity","选择的站点名字:"+station.toString());
                    LogUtil.e("LossActivity","选择的站点id:"+station.getStation().stNo);
                    // Choosing a station resets the line side, the mirror of the line listener in
                    // initView.
                    icon_gray.setBackgroundResource(com.app.shanghai.library.R.drawable.shape_circle_gray_bg_10dp);
                    tvLine1.setTextColor(Color.GRAY);
                    tvLine2.setText("");
                    tvLine2.setTag("");
                } else {
                    presenter.loadCachedLines();
                }
            }
        }) {
            @Override
            public void onLineWithoutStations(String lineId) {
                // Lines arriving without their stations are filled in lazily: the presenter loads
                // them and answers through showStations.
                presenter.loadLineStations(lineId);
            }
        };
    }

    @Override
    public void showStations(String lineId, ArrayList<Station> stations) {
        // stationDialog is the one built in showMLines, which must have run before any line can
        // ask for stations.
        stationDialog.setStationsForLine(lineId, stations);
        stationDialog.setTitle(getString(R.string.string_choose_station));
        stationDialog.setTitleVisibility(View.VISIBLE);
    }

    @Override
    public void showCategory(RecevingListCategory data) {
        //一级分类
        List<CodeBean> parentList = new ArrayList<>();
        // Each category becomes a picker entry with its id as key and its name as value.
        for (RecevingCategory vo : data.recevingCategories) {
            CodeBean bean = new CodeBean();
            bean.setKey(vo.categoryId);
            bean.setValue(vo.categoryName);
            parentList.add(bean);
        }
        parentTypeDialog = new LossSinglePickerDialog<CodeBean>(this, parentList, new LossSinglePickerDialog.SelectListener<CodeBean>() {
            @Override
            public void onSelected(CodeBean bean) {
                //清空下面的身份信息
                lineLossIDNo.setVisibility(View.GONE);
                lyLossChooseID.setVisibility(View.GONE);
                lyLossIDNo.setVisibility(View.GONE);
                tvLossChooseID.setText(getResources().getString(R.string.fou));;
                etLossIDNo.setText("");
                tvLossTypeParent.setText(bean.getValue());
                tvLossTypeParent.setTag(bean.getKey());
                tvLossTypeChild.setHint(getString(R.string.string_loss_child_choose_type));
                tvLossTypeChild.setText("");
                tvLossTypeChild.setTag("");
                lay_type_list.removeAllViews();
                //清空子分类描述
                clearInputValues();
                //情况输入名称
                clearInputNames();
                //根据分类的不同加载不同的子分类类别。为了得到输入内容的名字
                presenter.loadSubCategories(bean.getKey());

            }
        });
    }

    @Override
    public void showSubCategory(RecevingListSubCategory data) {
        //二级分类
        Log.e("LossActivity","initSubCategoryName: " + data);
        List<CodeBean> subList = new ArrayList<>();
        // Ends up holding the categoryDetail of the last item in the list. The no-subcategory
        // branch uses it to build the fields.
        String detail = "";
        for (RecevingCategory vo : data.recevingCategoryList) {
            detail = vo.categoryDetail;
            // Items with a null or empty sub name are left out. If none remain, the category is
            // treated as having no subcategories.
            if(vo.categorySubName != null && !vo.categorySubName.equals("")){
                CodeBean bean = new CodeBean();
                bean.setKey(vo.categorySubId);
                bean.setValue(vo.categorySubName);
                bean.setTag(vo.categoryDetail);
                subList.add(bean);
            }

        }
        // With subcategories, the fields are built when one is picked. Without them, they are
        // built at once from the category detail.
        if (subList.size() != 0){
            childRequired = true;
            lyLossTypeChild.setEnabled(true);
            childTypeDialog = new LossSinglePickerDialog<CodeBean>(this, subList, new LossSinglePickerDialog.SelectListener<CodeBean>() {
                @Override
                public void onSelected(CodeBean bean) {
                    tvLossTypeChild.setText(bean.getValue());
                    tvLossTypeChild.setTag(bean.getKey());
                    lay_type_list.removeAllViews();
                    clearInputNames();
                    // The detail is a "/"-separated list of field names. A name containing 详细信息 is
                    // skipped, since the description box covers it, and the ID-question entry
                    // reveals the ID row instead of adding a field. The ID-number entry adds
                    // nothing, because that row already exists. Every other name adds one labelled
                    // input.
                    if(bean.getTag() != null && !bean.getTag().equals("")){
                        String detail = bean.getTag();
                        String []detailList = detail.split("/");
                        for(String valuVo : detailList){
                            if(!valuVo.contains("详细信息") ){
                                if("是否含有身份识别类证件".equals(valuVo)){
                                    lyLossChooseID.setVisibility(View.VISIBLE);
                                }else if("证件号（证件标识选择是则必填）".equals(valuVo)){
                                    //不用处理
                                }else{
                                    View infoView = getLayoutInflater().inflate(R.layout.activity_loss_item_edittext,null);
                                    TextView tvDesc = (TextView)infoView.findViewById(R.id.tv_desc);
                                    tvDesc.setText(valuVo);//设置提示信息
                                    //利用clearInputNames、appendInputName、getInputNames记录名称。
                                    appendInputName(valuVo);
                                    EditText infoEdt = (EditText)infoView.findViewById(R.id.edt_content);
                                    // The hint is built by putting the field name into a localized
                                    // template.
                                    infoEdt.setHint((String.format(getResources().getString(R.string.string_input_loss_hint),valuVo)));
                                    lay_type_list.addView(infoView);
                                }
                            }
                        }
                    }

                }
            });
        } else{
            // Without subcategories, submit skips the child check, and the disabled row cannot
            // open a stale child picker from an earlier category.
            childRequired = false;
            tvLossTypeChild.setHint(getString(R.string.string_loss_child_choose_null));
            tvLossTypeChild.setText("");
            tvLossTypeChild.setTag("");
            lyLossTypeChild.setEnabled(false);

            //清空子分类描述
            clearInputValues();
            //情况输入名称
            clearInputNames();
            lay_type_list.removeAllViews();
            clearInputNames();
            if (!detail.equals("")){
                // Same parsing as in the subcategory listener above, applied at once to the detail
                // of the category itself.
                String []detailList = detail.split("/");
                for(String valuVo : detailList){
                    if(!valuVo.contains("详细信息") ){
                        if("是否含有身份识别类证件".equals(valuVo)){
                            lyLossChooseID.setVisibility(View.VISIBLE);
                        }else if("证件号（证件标识选择是则必填）".equals(valuVo)){
                            //不用处理
                        }else{
                            View infoView = getLayoutInflater().inflate(R.layout.activity_loss_item_edittext,null);
                            TextView tvDesc = (TextView)infoView.findViewById(R.id.tv_desc);
                            tvDesc.setText(valuVo);//设置提示信息
                            //利用clearInputNames、appendInputName、getInputNames记录名称。
                            appendInputName(valuVo);
                            EditText infoEdt = (EditText)infoView.findViewById(R.id.edt_content);
                            infoEdt.setHint((String.format(getResources().getString(R.string.string_input_loss_hint),valuVo)));
                            lay_type_list.addView(infoView);
                        }
                    }
                }
            }

        }
    }

    @Override
    public void showLines(ArrayList<Line> lines) {
        // Only the first line list creates the dialog; later calls keep the existing one and its
        // selection state.
        if (lineDialog == null){
            lineDialog= new LossLineDialog(LossActivity.this, lines);
        }
    }

    @Override
    public void showLossSubmitted(String lossId) {
        LogUtil.e("LossActivity","lossid:"+lossId);
        // Pressing the confirm button closes the activity, so a report is submitted at most once
        // per visit.
        final MessageDialog msgDialog = new MessageDialog(LossActivity.this, this.getResources().getString(R.string.string_loss_sub_hit),"",false, new MessageDialog.OnSelectListener() {
            @Override
            public void OnSureClick() {
                finish();
            }
        });
        msgDialog.showDialog();
        msgDialog.setMsgLeft();
        msgDialog.setSureValue(getResources().getString(R.string.string_good));
        msgDialog.setSureColorThirdOpen();
        // The message is the two localized halves with the new loss id placed between them.
        msgDialog.setMsgValueNoHtml(getResources().getString(R.string.string_loss_sub_hit2)+lossId+getResources().getString(R.string.string_loss_sub_hit3));
    }

    @Override
    public void showUserInfo(String phone, String userName) {

        // The raw name and phone are kept for submit, while the fields only show masked forms.
        this.userName = userName;
        this.phone = phone;
        etLossName.setText(PrivacyUtil.maskName(userName));
        etLossPhone.setText(PrivacyUtil.maskPhone(phone));
        // A phone from the account locks the phone field so it cannot be edited.
        if(phone != null && phone != ""){
            etLossPhone.setCursorVisible(false);
            etLossPhone.setFocusable(false);
            etLossPhone.setFocusableInTouchMode(false);
        }
    }

    /**
     * Visits views depth-first in child order, recursing into every nested ViewGroup, and records
     * the text of each EditText.
     */
    public void collectInputValues(ViewGroup container) {
        int childCount = container.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            if (child instanceof ViewGroup) {
                collectInputValues((ViewGroup) child); // 递归遍历子 ViewGroup
            } else if (child instanceof EditText) {
                EditText editText = (EditText) child;
                String value = editText.getText().toString();
                // An empty field is stored as a single space. Without it, an empty last field
                // would give "a," after trimming, which split would turn into one element instead
                // of two, and addDetailPairs would drop every pair.
                if ("".equals(value)){
                    value =" ";
                }
                // ASCII commas in the user's text become full-width commas, so they cannot split
                // one value into two.
                value = value.replace(",", "，");
                appendInputValue(value); // 记录输入框的值
            }
        }
    }

    public void clearInputValues() {
        inputValues = "";
    }
    public void clearInputNames() {
        inputNames = "";
    }

    /**
     * Each name is followed by a comma, so after N calls the string holds N names and ends in a
     * comma.
     */
    public void appendInputName(String name) {
        inputNames += name+",";
    }
    public void appendInputValue(String value) {
        inputValues += value+",";
    }

    /**
     * Any non-empty string built by appendInputValue ends in a comma, which is cut here, for
     * example "x,y," becomes "x,y". An empty string stays empty.
     */
    public String getInputValues() {
        String str = "";
        if (!inputValues.equals("")){
            int commaIndex = inputValues.indexOf(",");
            if (commaIndex != -1){
                str = inputValues.substring(0,inputValues.length()-1);
            }else{
                str = inputValues;
            }
        }else{
            str =  "";
        }
        return str;
    }
    public String getInputNames() {
        String str = "";
        // Names are trimmed before the check, unlike values, so a string of blanks counts as
        // empty.
        inputNames = inputNames.trim();
        if (!inputNames.equals("")){
            int commaIndex = inputNames.indexOf(",");
            if (commaIndex != -1){
                str = inputNames.substring(0,inputNames.length()-1);
            }else{
                str = inputNames;
            }
        }else{
            str = "";
        }
        return str;
    }

    public void addDetailPairs(String names, String values) {

        if(names != ""  && values != ""){
            // Split by the same comma that the append methods used as a separator, so element i of
            // each array belongs to the same field.
            String[] nameArray = names.split(",");
            String[] valueArray = values.split(",");
            // Pairs are only added when the counts match. A mismatch adds nothing, rather than
            // pairing names with the wrong values.
            if (nameArray.length == valueArray.length) {
                for (int i = 0; i < nameArray.length; i++) {
                    Map mapChild = new HashMap();
                    mapChild.put("name", nameArray[i]);
                    mapChild.put("value", valueArray[i]);
                    detailList.add(mapChild);
                }
            }
        }


    }

    public String  nextDayDate(String dateStr){
        String nextDayString = "";

        // Parses a "yyyy-MM-dd" day and adds one calendar day, so the last day of a month rolls
        // over to the first of the next month, and likewise for years.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, 1);

            nextDayString = sdf.format(calendar.getTime()).toLowerCase();
        } catch (ParseException e) {
            // Text that cannot be parsed is returned as it came, so the caller keeps the original
            // day.
            nextDayString = dateStr;
        }
        return nextDayString;
    }
}
