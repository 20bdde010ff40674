/*
 * Serializable entry of five string fields; toString returns categoryName alone, so anything that
 * renders the object as text shows only that name.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class tRecevingCategory implements Serializable {

    public String categoryId;
    public String categoryName;
    public String categoryDetail;
    public String categorySubId;
    public String categorySubName;

    @Override
    public String toString() {
        return categoryName;
    }
}
