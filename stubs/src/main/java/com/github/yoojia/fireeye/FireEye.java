// Stand-in for FireEye 2.x (com.github.yoojia, not served): checks form fields against length
// rules and shows the first failure on its field.
package com.github.yoojia.fireeye;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FireEye {
    public static class Result {
        public final boolean passed;

        Result(boolean passed) {
            this.passed = passed;
        }
    }

    private final List<TextView> fields = new ArrayList<>();
    private final List<long[]> rules = new ArrayList<>();

    public FireEye(Context context) {
    }

    public FireEye add(TextView field, ValuePattern... patterns) {
        for (ValuePattern pattern : patterns) {
            // enum constants are shared, so the value is copied when the rule is added
            fields.add(field);
            rules.add(new long[]{pattern.ordinal(), pattern.value});
        }
        return this;
    }

    public Result test() {
        for (int i = 0; i < fields.size(); i++) {
            ValuePattern pattern = ValuePattern.values()[(int) rules.get(i)[0]];
            pattern.value = rules.get(i)[1];
            if (!pattern.accepts(fields.get(i).getText())) {
                fields.get(i).setError(pattern.name() + " " + rules.get(i)[1]);
                return new Result(false);
            }
        }
        return new Result(true);
    }
}
