package com.app.shanghai.metro.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Text watcher of an input field that shows its companion view (a clear or eye button) only
 * while the field has text. Callers override the callbacks they need.
 */
public class EditTextWatcher implements TextWatcher {

    private final View companion;

    public EditTextWatcher() {
        this(null);
    }

    public EditTextWatcher(View companion) {
        this.companion = companion;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (companion != null) {
            companion.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
