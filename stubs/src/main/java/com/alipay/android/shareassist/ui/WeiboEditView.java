package com.alipay.android.shareassist.ui;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the share bundle's Weibo post editor: the text box with a clear and a send button.
 * The listener hears the buttons; a text that starts with RETWEET_PREFIX is sent without it.
 */
public class WeiboEditView extends LinearLayout {
    static final String RETWEET_PREFIX = "//";

    /** What the editor's buttons ask for. */
    public interface ShareListener {
        void onClear();

        void onSubmit(String content);
    }

    final EditText contentEditText;
    final Button clearButton;
    final Button submitButton;
    ShareListener shareListener;

    public WeiboEditView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        contentEditText = new EditText(context);
        contentEditText.setMinLines(4);
        addView(contentEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        clearButton = new Button(context);
        clearButton.setText(android.R.string.cancel);
        submitButton = new Button(context);
        submitButton.setText(android.R.string.ok);
        buttons.addView(clearButton);
        buttons.addView(submitButton);
        addView(buttons);
        clearButton.setOnClickListener(new WeiboEditClearListener(this));
        submitButton.setOnClickListener(new WeiboEditSubmitListener(this));
    }

    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    public void setText(String text) {
        contentEditText.setText(text);
    }
}
