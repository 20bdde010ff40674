/*
 * Orders entrance models by the first number found in their titles, compared as integers so that 2
 * sorts before 10. If either title yields no number, the two count as equal.
 */
package com.app.shanghai.metro.ui.enterpassage;

import com.app.shanghai.metro.output.EnterPassageModel;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;
import java.util.Comparator;

public class PassageComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareLineNumbers((EnterPassageModel) o1, (EnterPassageModel) o2);
    }

    public int compareLineNumbers(EnterPassageModel model1, EnterPassageModel model2) {
        ArrayList<String> digitList1 = StringUtils.getDigit(model1.getTitleName());
        ArrayList<String> digitList2 = StringUtils.getDigit(model2.getTitleName());
        if (digitList1.size() > 0 && digitList2.size() > 0)
            return Integer.valueOf(digitList1.get(0)) - Integer.valueOf(digitList2.get(0));
        else
            return 0;
    }
}
