/*
 * Shows a centered single-field input dialog with a caller-supplied title, and passes the trimmed
 * text to a listener when the sure view is tapped. Emoji are filtered out on each change, and a
 * clear view empties the field. The constructor keeps its arguments and the default display.
 * onCreate inflates and binds the layout, and then initView sizes the panel and sets up the field
 * and the optional cancel view.
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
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
import com.app.shanghai.metro.utils.StringUtils;

public class EditTextHomeTickDialog extends Dialog {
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

    public EditTextHomeTickDialog(Context context, String title, String msg, boolean showCancel,
                                  OnSelectListener onSelectListener) {
        super(context, R.style.MyDialogStyle);
        this.mOnSelectListener = onSelectListener;
        this.mTitle = title;
        this.mMsg = msg;
        this.mShowCancel = showCancel;

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Kept so initView can compute the panel width from the screen.
        mDisplay = windowManager.getDefaultDisplay();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_home_tick);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        Window window = this.getWindow();
        // Width is 85% of the display width cast to int, e.g. 720 px gives 612 px, and the height
        // wraps the content.
        mDialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        window.setGravity(Gravity.CENTER);

        mTvTitle.setText(mTitle);

        setEditTextInputSpeChat(mEtNickName);

        // The separator follows the cancel view's visibility; GONE rather than INVISIBLE drops
        // both from the layout.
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
                String speChat = mEtNickName.getText().toString();
                String result = StringUtils.filterEmoji(speChat);
                if (!speChat.equals(result)) {
                    // Writing the filtered text fires this watcher again, and the comparison above
                    // stops the loop once filtering changes nothing. The cursor is then put back
                    // at the end of the new text.
                    mEtNickName.setText(result);
                    mEtNickName.setSelection(result.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    public void setEditTextInputSpeChat(EditText editText) {
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure,R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
            case R.id.tv_sure:
                if (null != mOnSelectListener) {
                    // The text is trimmed before the empty check, so a field of only spaces shows
                    // the toast and keeps the dialog open.
                    String nickName = mEtNickName.getText().toString().trim();
                    if (TextUtils.isEmpty(nickName)) {
                        ToastUtil.showMessage(R.string.text_custom_nickname);
                    } else {
                        mOnSelectListener.OnSureClick(nickName);
                        this.dismiss();
                    }
                }
                break;
            case R.id.tv_clear:
                // Clearing only empties the field: the dialog stays open and the listener is not
                // called.
                mEtNickName.setText("");
                break;
        }
    }
}
