/* Stand-in for the identity-verification SDK's input box: a name label and a text field. */
package com.alipay.mobile.verifyidentity.ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class APInputBox extends LinearLayout {
    private final TextView inputName;
    private final EditText content;

    public APInputBox(Context context) {
        this(context, null);
    }

    public APInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        inputName = new TextView(context);
        content = new EditText(context);
        addView(inputName);
        addView(content, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setInputName(String name) {
        inputName.setText(name);
    }

    public void setHint(String hint) {
        content.setHint(hint);
    }

    public void setInputType(int type) {
        content.setInputType(type);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        content.addTextChangedListener(watcher);
    }

    /** The most characters the field takes. */
    public void setLength(int length) {
        content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public String getInputedText() {
        return content.getText().toString();
    }

    public void setText(String text) {
        content.setText(text);
    }

    public EditText getSafeEtContent() {
        return content;
    }
}
