/*
 * Collects a suggestion form (problem text, up to three images, contact name and number) and hands
 * it to the presenter for submission. initView wires the image grid, the emoji filters, the
 * character counter and the submit-button enabling. initData fills the category label and prefills
 * the contact fields from the logged-in user. Image selection goes from onItemClick to the picker
 * or preview screen and comes back through onActivityResult, which updates selectedImages, the
 * list shared with the grid adapter. The presenter is attached in setPresenter and reports back
 * through onError and onSubmitSuccess.
 */
package com.app.shanghai.metro.ui.suggestions;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.imagepicker.ImagePicker;
import com.app.shanghai.library.imagepicker.bean.ImageItem;
import com.app.shanghai.library.imagepicker.ui.ImageGridActivity;
import com.app.shanghai.library.imagepicker.ui.ImagePreviewDelActivity;
import com.app.shanghai.library.imagepicker.view.CropImageView;
import com.app.shanghai.library.util.ToastUtil;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.SuggestionKindModel;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.EditTextWatcher;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.SelectDialog;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class SuggestionEditorAct extends BaseActivity implements ImagePickerAdapter.OnItemClickListener, SuggestionEditorContract.SuggestionEditorView {

    /**
     * Filled through the component call in initInjector; setPresenter dereferences it, so
     * injection has to have happened before that call.
     */
    SuggestionEditorPresenter presenter;

    @BindView(R.id.et_problem_info)
    EditText mEtProblemInfo;
    @BindView(R.id.image_recycler_view)
    RecyclerView mImageRecyclerView;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_contact_no)
    EditText mEtContactNo;
    @BindView(R.id.tv_type)
    TextView mTvSuggestionType;
    @BindView(R.id.btn_submit)
    TextView mBtnSubmit;
    @BindView(R.id.tv_countno)
    TextView mTvCountNo;
    @BindView(R.id.tv_clear_info)
    TextView mTvClearInfo;
    @BindView(R.id.ll_suggestion_info)
    LinearLayout mLaySuggestionInfo;

    //RecyclerView 展示的adapter
    private ImagePickerAdapter imageAdapter;
    //最多选取三张图片
    private int maxImageCount = 3;
    /**
     * Owned by this activity and handed to the adapter. onActivityResult changes it in place and
     * then passes it to setItems again so the grid redraws. submitSuggestion sends this same list.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();

    /**
     * Category passed in by the caller; it may be null, and then the submitted kind id is empty.
     */
    private SuggestionKindModel suggestionKind;
    private SharedPrefUtils sharedPrefUtils;

    @Override
    public int getContentLayout() {
        return R.layout.activity_suggestion_editor;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitSuggestionEditor(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.app_suggestion));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        sharedPrefUtils = SharedPrefUtils.getSpInstance();
        configImagePicker();

        imageAdapter = new ImagePickerAdapter(this, selectedImages, maxImageCount);
        imageAdapter.setOnItemClickListener(this);
        // Four cells per grid row.
        mImageRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mImageRecyclerView.setHasFixedSize(true);
        mImageRecyclerView.setAdapter(imageAdapter);
        //计数
        mTvCountNo.setText("0/500字");

        mEtContactNo.addTextChangedListener(new EditTextWatcher(mTvClearInfo));

        mEtProblemInfo.addTextChangedListener(new TextWatcher() {
            // Last filtered text, written in onTextChanged and read in afterTextChanged; a
            // TextWatcher gets onTextChanged before afterTextChanged for each edit, so it is set
            // before it is read.
            String lastText;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = mEtProblemInfo.getText().toString();
                String filter = StringUtils.filterEmoji(content);
                // When filtering removed characters, the field is reset to the filtered text and
                // the cursor moved to its end. setText re-enters this watcher, but the second pass
                // finds nothing to strip, so it stops after one round.
                if(!content.equals(filter)){
                    ToastUtil.show(getString(R.string.app_tip_emoji));
                    mEtProblemInfo.setText(filter);
                    mEtProblemInfo.setSelection(filter.length());
                }
                lastText = filter;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the filtered length over 500, e.g. "12/500字" after twelve characters; the
                // watcher only displays the count.
                mTvCountNo.setText(lastText.length() + "/500字");
            }
        });

        // Same emoji stripping as the problem field, run after the shared watcher's own handling
        // via super.
        mEtUserName.addTextChangedListener(new EditTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String content = mEtUserName.getText().toString();
                String filter = StringUtils.filterEmoji(content);
                if(!content.equals(filter)){
                    ToastUtil.show(getString(R.string.app_tip_emoji));
                    mEtUserName.setText(filter);
                    mEtUserName.setSelection(filter.length());
                }
            }
        });

        // Submit is enabled only while the problem field holds at least one character; spaces
        // count here, so submitSuggestion still checks the trimmed text.
        RxTextView.textChangeEvents(mEtProblemInfo)
                .map(textViewTextChangeEvent -> !TextUtils.isEmpty(textViewTextChangeEvent.text().toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isZero -> mBtnSubmit.setEnabled(isZero));

    }


    @Override
    public void initData() {
        suggestionKind = (SuggestionKindModel) IntentNavigator.getParcelableExtra(this);
        // Without a kind name the type label is left as laid out.
        if (suggestionKind != null && !TextUtils.isEmpty(suggestionKind.kindName)) {
            mTvSuggestionType.setText(getString(R.string.app_suggestion_type, suggestionKind.kindName));
        }
        if(AppUserInfoUitl.getInstance().getUserInfo() != null){
            // A nickname stored as the literal text "null" is treated like no nickname.
            if(!StringUtils.equals("null",AppUserInfoUitl.getInstance().getUserInfo().nickname) && !TextUtils.isEmpty(AppUserInfoUitl.getInstance().getUserInfo().nickname)){
                mEtUserName.setText(AppUserInfoUitl.getInstance().getUserInfo().nickname);
            }

            // The contact number is prefilled from the stored mobile whenever user info is
            // present.
            mEtContactNo.setText(AppUserInfoUitl.getInstance().getMobile());
        }
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    @OnClick({R.id.tv_clear_info, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_info:
                // Empties the contact number, hides the clear button and resets the counter label.
                mEtContactNo.setText("");
                mTvClearInfo.setVisibility(View.GONE);
                mTvCountNo.setText("0/500字");
                break;
            case R.id.btn_submit:
                submitSuggestion();
                break;
        }
    }

    /**
     * All three fields are trimmed first, so a description of only spaces counts as empty.
     * Validation stops at the first failure, in this order: contact number, description, emoji in
     * the description.
     */
    private void submitSuggestion() {
        String description = mEtProblemInfo.getText().toString().trim();
        String contactName = mEtUserName.getText().toString().trim();
        String contactNum = mEtContactNo.getText().toString().trim();
        if (StringUtils.isEmpty(contactNum)){
            showToast(getString(R.string.input_phone_num));
            return;
        }
        if (TextUtils.isEmpty(description)) {
            showToast(getString(R.string.jubao_problem));
            return;
        }
        if (StringUtils.containsEmoji(description)) {
            showToast(getString(604569665));
            return;
        }
        // With no category an empty kind id is sent.
        String kindId = suggestionKind == null ? "" : suggestionKind.kindId;
        presenter.submitSuggestion(kindId,description,contactName,contactNum,selectedImages);
    }

    /**
     * ImagePicker is a shared singleton, so these settings stay in effect for later picker
     * launches. onItemClick overrides the select limit with the number of free slots before each
     * launch. Here the crop frame is 800 by 800 and the output image 500 by 500.
     */
    private void configImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImageCount);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE); //裁剪框的形状
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(500);
        imagePicker.setOutPutY(500);
    }

    private SelectDialog showSelectDialog(SelectDialog.SelectDialogListener listener, List<String> items) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, items);
        // Shows the dialog only while the activity is not finishing; the dialog is returned either
        // way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            // Position -1 is the add-image cell; any other position is an existing image.
            case -1: // 添加图片的格子
                List<String> names = new ArrayList<>();
                names.add(view.getContext().getString(R.string.app_tip_03));
                names.add(view.getContext().getString(R.string.app_tip_04));
                showSelectDialog((view1, tag, position1, id) -> {
                    switch (position1) {
                        case 0: // 直接调起相机
                            // The limit is the remaining slots, e.g. with one image already chosen
                            // the picker allows 3 - 1 = 2 more.
                            ImagePicker.getInstance().setSelectLimit(maxImageCount-selectedImages.size());
                            Intent intent = new Intent(this, ImageGridActivity.class);
                            // Multi mode is not set on this path, so it keeps whatever the
                            // singleton last had, such as true after option 1.
                            intent.putExtra("TAKE", true);
                            // Request 100 is matched in onActivityResult to append the picked
                            // images.
                            startActivityForResult(intent, 100);
                            break;
                        case 1:
                            ImagePicker.getInstance().setMultiMode(true);
                            ImagePicker.getInstance().setSelectLimit(maxImageCount-selectedImages.size());
                            startActivityForResult(new Intent(this, ImageGridActivity.class), 100);
                            break;
                    }
                }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview gets the adapter's current list and the tapped position; request 101
                // brings back the list left after deletions.
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) imageAdapter.getItems());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, 101);
                break;
        }
    }

    /**
     * Result code RESULT_CODE_ITEMS with request 100 adds the newly picked images; result code
     * RESULT_CODE_BACK with request 101 replaces the whole list with what is left after preview
     * deletions.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Appends, so earlier picks are kept; the select limit set before launch keeps the
                // total at three or fewer.
                selectedImages.addAll(images);
                imageAdapter.setItems(selectedImages);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == 101) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                // Clearing first makes deletions done in the preview take effect.
                selectedImages.clear();
                selectedImages.addAll(images);
                imageAdapter.setItems(selectedImages);
            }
        }
    }

    /**
     * Called when the submit succeeds: shows the success toast and closes the form. msg is
     * not used.
     */
    @Override
    public void onSubmitSuccess(String msg) {
        showToast(getString(R.string.app_sub_suggestion_suc));
        finish();
    }
}
