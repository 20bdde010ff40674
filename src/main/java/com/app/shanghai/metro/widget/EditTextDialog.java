/*
 * Shows a centered dialog with a title and a single text field, and hands the trimmed text to a
 * listener when the sure view is tapped. A length filter caps the field, and emoji are stripped as
 * the user types. The constructor only stores its arguments and the default display. onCreate
 * inflates and binds the layout, and then initView sizes the panel and configures the field. The
 * cancel view and the separator line follow the showCancel flag together.
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.library.util.ToastUtil;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.utils.NameLengthFilter;
import com.app.shanghai.metro.utils.StringUtils;

public class EditTextDialog extends Dialog {
    @BindView(R.id.dialog_layout)
    LinearLayout mDialogLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_nick_name)
    EditText mEtNickName;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.space_line)
    View mSpaceLine;
    @BindView(R.id.tv_sure)
    TextView mTvSure;

    private final Display mDisplay;
    private boolean mShowCancel;
    private String mTitle;
    private String mMsg;
    private OnSelectListener mOnSelectListener;

    public interface OnSelectListener {
        void OnSureClick(String msg);
    }

    public EditTextDialog(Context context, String title, String msg, boolean showCancel,
                          OnSelectListener onSelectListener) {
        super(context, R.style.MyDialogStyle);
        this.mOnSelectListener = onSelectListener;
        this.mTitle = title;
        this.mMsg = msg;
        this.mShowCancel = showCancel;

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The display is fetched here so initView can size the panel from the screen width.
        mDisplay = windowManager.getDefaultDisplay();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_name);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        Window window = this.getWindow();
        // The panel takes 85% of the display width, truncated to whole pixels: a 1080 px screen
        // gives 918 px.
        mDialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        window.setGravity(Gravity.CENTER);

        mTvTitle.setText(mTitle);

        setEditTextLengthFilter(mEtNickName);

        if (mShowCancel) {
            mTvCancel.setVisibility(View.VISIBLE);
            mSpaceLine.setVisibility(View.VISIBLE);
        } else {
            mTvCancel.setVisibility(View.GONE);
            mSpaceLine.setVisibility(View.GONE);
        }

        mEtNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher reads the whole field rather than just the changed range, so text
                // inserted in one go is filtered as a unit.
                String speChat = mEtNickName.getText().toString();
                String result = StringUtils.filterEmoji(speChat);
                if (!speChat.equals(result)) {
                    // setText re-enters this watcher, and the equality check above ends that
                    // second pass once the text no longer changes. The selection is moved to the
                    // end because replacing the text resets the cursor.
                    mEtNickName.setText(result);
                    mEtNickName.setSelection(result.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * EditText限制输入长度
     *
     */
    public void setEditTextLengthFilter(EditText editText) {
        // setFilters replaces the field's whole filter array, so this one filter is the only one
        // in effect.
        editText.setFilters(new InputFilter[]{new NameLengthFilter(16)});
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
            case R.id.tv_sure:
                // With no listener, the sure view does nothing and the dialog stays open.
                if (null != mOnSelectListener) {
                    String nickName = mEtNickName.getText().toString().trim();
                    // Input is trimmed first, so whitespace-only text counts as empty: a toast is
                    // shown and the dialog stays open.
                    if (TextUtils.isEmpty(nickName)) {
                        ToastUtil.showMessage(R.string.text_custom_nickname);
                    } else {
                        mOnSelectListener.OnSureClick(nickName);
                        this.dismiss();
                    }
                }
                break;
        }
    }
}
