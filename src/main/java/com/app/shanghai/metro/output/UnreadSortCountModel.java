/*
 * Holds one message category with its name, logo, letters, unread text and a number that serves as
 * the sort key.
 */
package com.app.shanghai.metro.output;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class UnreadSortCountModel implements Serializable, Comparable<UnreadSortCountModel>{
    public String letterSort;
    public String letterSortName;
    public String letterSortLogo;
    public List<Letter> mLetter;
    public String unReadNum;
    public Letter letter;
    public int number;

    /**
     * Sorts ascending by number: 3 against 5 gives -2, so 3 sorts first.
     */
    @Override
    public int compareTo(@NonNull UnreadSortCountModel o) {
        return this.number-o.number;
    }
}
