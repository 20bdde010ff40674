/*
 * Category entry with an optional sub-category id and name, Serializable so it can be stored or
 * passed as one object.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class RecevingCategory implements Serializable{
    public String id;
    public String categoryId;
    public String categoryName;
    public String categoryDetail;
    public String categorySubId;
    public String categorySubName;

    /**
     * Returns categoryName alone, so anything that labels an item through toString shows just the
     * name.
     */
    @Override
    public String toString() {
        return this.categoryName;
    }
}
