// Stand-in for FireEye 2.x (com.github.yoojia, not served): finds the input views of a form.
package com.github.yoojia.fireeye;

import android.view.View;
import android.widget.TextView;

public class Form {
    private final View root;

    public Form(View root) {
        this.root = root;
    }

    public TextView byId(int id) {
        return (TextView) root.findViewById(id);
    }
}
