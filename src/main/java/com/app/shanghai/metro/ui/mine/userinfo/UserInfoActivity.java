/*
 * Shows the signed-in user's profile (avatar, masked phone number, nickname, certification status,
 * gender, level) and lets the user change the avatar and nickname. UserInfoPresenter supplies the
 * data: loadUserInfo runs on every resume and answers through showUserInfo, which caches the
 * result in userInfo. Edits read nickname, gender and avatar from that cache and send them back
 * through the presenter, whose success callback reloads the page. The avatar picker is launched
 * with request code 100, and its result in onActivityResult starts the upload. Tapping an
 * uncertified status runs a Bluetooth capability check before navigating; failures reach the user
 * as dialogs posted through a Handler, and a receiver watches adapter state to close the
 * manual-enable dialog.
 */
package com.app.shanghai.metro.ui.mine.userinfo;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.util.ToastUtil;
import com.app.shanghai.library.imagepicker.ImagePicker;
import com.app.shanghai.library.imagepicker.bean.ImageItem;
import com.app.shanghai.library.imagepicker.ui.ImageGridActivity;
import com.app.shanghai.library.imagepicker.view.CropImageView;
import com.app.shanghai.library.widget.CircleImageView;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.ui.suggestions.GlideImageLoader;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.GlideUtils;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.widget.EditTextDialog;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.SelectDialog;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class UserInfoActivity extends BaseActivity implements UserInfoContract.UserInfoContractView {
    @BindView(R.id.img_user_head)
    CircleImageView mImgUserHead;//用户头像
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;//用户昵称
    @BindView(R.id.tv_phone)
    TextView mTvPhone;//手机号
    @BindView(R.id.tv_authentication)
    TextView mTvAuthentication;//实名认证状态
    @BindView(R.id.tv_sex)
    TextView mTvSex;//用户性别
    @BindView(R.id.tv_age)
    TextView mTvAge;//用户年龄
    @BindView(R.id.tv_level)
    TextView mTvLevel;//会员等级
    /**
     * Arrow shown only while the user is not certified; showUserInfo hides it once isCertBody is
     * "1".
     */
    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.lay_user_head)
    LinearLayout mLayUserHead;
    /**
     * Filled by UserInfoPresenterInjector during initInjector; it is package-visible so the
     * injector can assign it, and it must be set before setPresenter calls attachView.
     */
    UserInfoPresenter presenter;
    /**
     * Set from isCertBody on each showUserInfo; the authentication row starts the certification
     * flow only while this is false.
     */
    private boolean certified;
    /**
     * Holds the manual-enable dialog shown when the Bluetooth enable request is cancelled, so
     * stateReceiver can dismiss it once the adapter reports STATE_ON; it stays null until then.
     */
    private MessageDialog messageDialog;
    /**
     * A limit of 1 keeps the picker single-select, so cropping applies and the upload gets one
     * image.
     */
    private int selectLimit = 1;


    /**
     * Created on the thread that builds the activity, which is the main thread, so both messages
     * open UI there: what 1 asks the system to enable Bluetooth under request code 1313, and what
     * 2 shows a hint dialog whose text comes from the "info" key written by postHintDialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1313);
                    break;
                }
                case 2: {
                    MessageDialog dialog = new MessageDialog(UserInfoActivity.this, getString(R.string.hint), msg.getData().getString("info"), false, null);
                    dialog.show();
                    break;
                }
            }
        }
    };
    /**
     * Registered in initData and unregistered in onDestroy. An ERROR state posts the
     * open-Bluetooth hint, STATE_ON dismisses the manual-enable dialog if one was shown, and all
     * other states are ignored.
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // 0 is the fallback when the extra is missing, and it matches neither handled
                    // case.
                    final int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.ERROR:
                            postHintDialog(getString(R.string.ble_open));
                            break;
                        //蓝牙已打开
                        case BluetoothAdapter.STATE_ON:
                            if (messageDialog != null) {
                                messageDialog.dismiss();
                            }
                    }
                    break;
            }
        }
    };

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitUserInfo(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.mine_budget_info));
    }

    /**
     * Needs presenter to be injected already; attaching the view is what lets the presenter's
     * callbacks reach this activity.
     */
    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        initImagePicker();
        // The avatar row's click is wired here rather than through @OnClick, so the view binding's
        // unbind never clears it.
        mLayUserHead.setOnClickListener(view -> showAvatarPicker());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on other screens, such as certification, show
        // up on return.
        presenter.loadUserInfo();
        resetScreenBrightness();
    }


    /**
     * Clears any per-window brightness override, so this screen follows the system brightness
     * setting again.
     */
    private void resetScreenBrightness() {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;  //此行为重点
        this.getWindow().setAttributes(lp);
    }

    @Override
    public void initData() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(stateReceiver, filter);
    }


    /**
     * The last profile shown; null until the first load succeeds, and nickname and avatar edits
     * are sent only once it is set.
     */
    GetUserInfoRes userInfo;

    @Override
    public void showUserInfo(GetUserInfoRes userInfo, boolean isCloud) {
        // A null response is ignored, leaving the previous labels and the userInfo cache
        // untouched.
        if (userInfo == null) {
            return;
        }
        this.userInfo = userInfo;
        // isCloud marks data fresh from the server; only then is it written to the local user-info
        // store.
        if (isCloud) {
            AppUserInfoUitl.getInstance().saveUserInfo(this.userInfo);
        }
        //用户头像
        GlideUtils.loadHead(this, mImgUserHead, userInfo.avatar + "?x-oss-process=image/resize,m_lfit,h_100,w_100");
        //用户昵称
        if (TextUtils.equals("null", userInfo.nickname) || TextUtils.isEmpty(userInfo.nickname)) {
            // Both a missing nickname and the literal text "null" fall back to the hint string.
            mTvNickName.setText(getString(R.string.user_info_hint));
        } else {
            mTvNickName.setText(userInfo.nickname);
        }
        //手机号码
        if (!TextUtils.isEmpty(userInfo.userMobile)) {
            // A number shorter than three characters makes substring throw; the catch swallows it
            // and the phone label keeps its previous text.
            try {
                // Keeps the first three and last three characters and stars the rest:
                // "13812345678" has length 11, so 5 stars give "138*****678".
                int numberLength = userInfo.userMobile.length() - 6;
                String info = "";
                for (int i = 0; i < numberLength; i++) {
                    info += "*";
                }
                mTvPhone.setText(userInfo.userMobile.substring(0, 3) + info + userInfo.userMobile.substring(userInfo.userMobile.length() - 3, userInfo.userMobile.length()));
            } catch (Exception e) {

            }
        }
        //实名认证状态
        certified = TextUtils.equals("1", userInfo.isCertBody);
        mTvAuthentication.setText(certified ? getString(R.string.certified) : getString(R.string.not_certified));
        mImgRight.setVisibility(certified ? View.GONE : View.VISIBLE);
        //用户性别
        mTvSex.setText(TextUtils.equals("m", userInfo.gender) ? getString(R.string.userInfo_boy) : getString(R.string.userInfo_girl));
        //会员等级
        mTvLevel.setText(userInfo.level);
    }

    @Override
    public void onUpdateSuccess() {
        // Reloads from the server after a successful save, so the screen shows what was stored
        // rather than the local edit.
        showToast(getString(R.string.modify_success));
        presenter.loadUserInfo();
    }

    @Override
    public void onError(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * 初始化相册选择
     */
    private void initImagePicker() {
        // These settings go on the instance returned by getInstance, which showAvatarPicker reads
        // and adjusts again before each launch, so they carry over between picks.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());          //设置图片加载器
        imagePicker.setShowCamera(true);                              //显示拍照按钮
        imagePicker.setCrop(true);                                    //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                           //是否按矩形区域保存
        imagePicker.setSelectLimit(selectLimit);                      //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);          //裁剪框的形状
        imagePicker.setSaveWidth(800);                                //保存文件的宽度。单位像素
        imagePicker.setSaveHeight(800);                               //保存文件的高度。单位像素
        imagePicker.setOutputWidth(500);                              //OutPut图片的宽度(单位像素)
        imagePicker.setOutputHeight(500);                             //OutPut图片的高度(单位像素)
    }


    /**
     * @desc 上传图片
     */
    public void showAvatarPicker() {
        // Entry order matters: dialog position 0 is the camera and 1 is the album, matched in the
        // switch below.
        final List<String> list = new ArrayList<>();
        list.add(getString(R.string.openCamera));
        list.add(getString(R.string.formAlbum));
        showSelectDialog((view, parentView, position, id) -> {
            switch (position) {
                case 0:
                    // Camera capture needs the CAMERA permission first; if it is denied, the
                    // subscriber does nothing and no picker opens.
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    ImagePicker.getInstance()
                                            .setSelectLimit(selectLimit);
                                    Intent intent = new Intent(this, ImageGridActivity.class);
                                    intent.putExtra("TAKE", true); // 是否是直接打开相机
                                    // Both branches use request code 100, which onActivityResult
                                    // treats as an avatar upload.
                                    startActivityForResult(intent, 100);
                                }
                            });
                    break;
                case 1:
                    // Album mode forces single selection on the shared picker before opening the
                    // grid.
                    ImagePicker.getInstance().setMultiMode(false);
                    Intent intents = new Intent(this, ImageGridActivity.class);
                    startActivityForResult(intents, 100);
                    break;

            }
        }, list);
    }

    private SelectDialog showSelectDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.select_dialog_hint, listener, names);

        // The dialog is shown only while the activity is not finishing, because adding a dialog
        // window to a finishing activity can fail; it is returned either way.
        if (!isFinishing()) {

            dialog.show();

        }

        return dialog;
    }

    /**
     * The last picker result; each picker return overwrites it.
     */
    ArrayList<ImageItem> selectedImages = null;//当前选中的图片列表

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS carries the picked images for an upload; RESULT_CODE_BACK with request code 101
        // only previews the first image locally.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                // The cast assumes the picker stores an ArrayList of ImageItem under this key; the
                // list goes to the presenter with the cached nickname and gender, so only the
                // avatar changes.
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                //上传图片
                if (userInfo != null) {
                    // With no profile loaded yet, the selection is kept but nothing is uploaded.
                    presenter.updateAvatar(userInfo.nickname, userInfo.gender, selectedImages);
                }
            }

        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == 101) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (selectedImages != null && selectedImages.size() > 0) {
                    File file = new File(selectedImages.get(0).path);
                    Glide.with(this)
                            .load(file)
                            .into(mImgUserHead);
                }
            }
        }else if (requestCode == 1313) {
            switch (resultCode) {
                // RESULT_OK needs no action here, since stateReceiver sees the adapter turn on.
                case RESULT_OK:
                    break;
                case RESULT_CANCELED: {
                    // Kept in the field so stateReceiver can dismiss it when Bluetooth is later
                    // turned on by hand.
                    messageDialog = new MessageDialog(this, getString(R.string.hint), getString(R.string.open_ble_manual), false, null);
                    messageDialog.show();
                    break;
                }
            }
        }
    }

    @OnClick({R.id.tv_nick_name, R.id.lay_authentication})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_nick_name:
                // Blank or whitespace-only input is ignored; otherwise the label updates at once
                // and the untrimmed text is sent with the cached gender and avatar.
                EditTextDialog editTextDialog = new EditTextDialog(this, getString(R.string.modify_nickname), "", true, nickName -> {
                    if (!TextUtils.isEmpty(nickName.trim())) {
                        mTvNickName.setText(nickName);
                        //修改昵称
                        if (userInfo != null) {
                            // Without a loaded profile, only the label changes and nothing is
                            // saved.
                            presenter.updateUserInfo(nickName, userInfo.gender, userInfo.avatar);
                        }
                    }
                });
                editTextDialog.show();
                break;
            case R.id.lay_authentication:
                // Certified users get no action from this row.
                if (!certified) {
                    checkCertified();
                }
                break;
        }
    }

    /**
     * @desc 弹出提示框
     */
    private void checkCertified() {
        // Confirming runs the Bluetooth check, and navigation with argument 3 happens only when it
        // returns true; each failure has already posted its own dialog or enable request.
        MessageDialog dialog = new MessageDialog(this, getString(R.string.hint), getString(R.string.user_info_auth), true, () -> {
            if (checkBluetoothSupport()) {
                IntentNavigator.openRidingOpen(this,3);
            }
        });
        dialog.show();
    }

    /**
     * @desc 切换 乘车码 认证信息 刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(EventModels.ToggleState state) {
        // Reloads only when the toggle is on; it runs on the main thread because it reaches the
        // view through the presenter.
        if (state.checked) {
            presenter.loadUserInfo();
        }
    }

    /**
     * Sends the text through handler as message 2, so the dialog opens on the handler's thread
     * whatever thread calls this.
     */
    public void postHintDialog(String info) {
        Message message = new Message();
        message.what = 2;
        Bundle bundle = new Bundle();
        bundle.putString("info", info);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Runs its checks in order and returns true only when all pass: Android 5.0 or later, an
     * adapter present, the adapter switched on, the BLE feature, an LE advertiser, and a GATT
     * server that opens. Each failure posts a hint dialog, and some also report an error code
     * through BuriedPointUtil. An adapter that is off instead triggers the enable request and
     * returns false, so the user must confirm again once Bluetooth is on.
     */
    private boolean checkBluetoothSupport() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            postHintDialog(getString(R.string.ble_sdk) + "\n" + getString(R.string.ble_sdk_hint));
            BuriedPointUtil.getInstance().ble("fail", BuriedPointUtil.ErrorCode.Error20005.getErrorCode(), "");
            return false;
        } else {
            BluetoothManager manager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
            BluetoothAdapter adapter = manager.getAdapter();
            if (adapter == null) {
                postHintDialog(getString(R.string.model_ble_unsupport));
                return false;
            } else {
                //判断蓝牙是否打开
                if (((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter().getState() == BluetoothAdapter.STATE_ON) {
                    if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                        postHintDialog(getString(R.string.model_ble_unsupport));
                        BuriedPointUtil.getInstance().ble("fail", BuriedPointUtil.ErrorCode.Error20003.getErrorCode(), "");
                        return false;
                    } else {
                        //检测手机是否支持蓝牙从机模式
                        try {
                            BluetoothAdapter mBtAdapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
                            // A null advertiser means the device cannot advertise over LE, which
                            // this check treats as unsupported.
                            BluetoothLeAdvertiser adv = mBtAdapter.getBluetoothLeAdvertiser();
                            if (adv == null) {
                                postHintDialog(getString(R.string.model_ble_unsupport));
                                BuriedPointUtil.getInstance().ble("fail", BuriedPointUtil.ErrorCode.Error20004.getErrorCode(), "");
                                return false;
                            } else {
                                // The callback only forwards to the superclass; the server is
                                // opened just to see whether the device allows it.
                                BluetoothGattServerCallback empty = new BluetoothGattServerCallback() {
                                    @Override
                                    public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
                                        super.onConnectionStateChange(device, status, newState);
                                    }

                                    @Override
                                    public void onServiceAdded(int status, BluetoothGattService service) {
                                        super.onServiceAdded(status, service);
                                    }
                                };
                                BluetoothGattServer gattServer = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).openGattServer(this, empty);

                                if (gattServer == null) {
                                    postHintDialog(getString(R.string.model_ble_unsupport));
                                    LogUtil.e("UserInfoActivity", "手机不支持蓝牙从模式");
                                    return false;
                                } else {
                                    // Closed at once because it served only as a probe.
                                    gattServer.close();
                                    return true;
                                }
                            }
                        } catch (Exception e) {
                            postHintDialog(getString(R.string.model_ble_unsupport));
                            LogUtil.e("UserInfoActivity", "手机不支持蓝牙从模式");
                            return false;
                        }
                    }
                } else {
                    // Bluetooth is off: message 1 starts the system enable request, whose result
                    // returns to onActivityResult under 1313.
                    handler.sendEmptyMessage(1);
                    return false;
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initData.
        unregisterReceiver(stateReceiver);
    }
}
