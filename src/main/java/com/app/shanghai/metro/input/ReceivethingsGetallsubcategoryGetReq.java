/*
 * Subcategory query whose only constructor requires the category id, so it has no no-argument
 * form.
 */
package com.app.shanghai.metro.input;

public class ReceivethingsGetallsubcategoryGetReq {
    /**
     * 分类编号
     */
    public String categoryId;

    public ReceivethingsGetallsubcategoryGetReq(String categoryId) {
        this.categoryId = categoryId;
    }
}
