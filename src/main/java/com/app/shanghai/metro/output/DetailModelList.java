/*
 * Serializable holder of an openDoor string and a list of DetailModel.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;
import java.util.List;

public class DetailModelList implements Serializable {
    public String openDoor;
    public List<DetailModel> detailModelList;

    @Override
    public String toString() {
        // The list part goes through List.toString, so each element shows in DetailModel's short
        // form, and a null list prints as null.
        return "DetailModelList{" +
                "openDoor='" + openDoor + '\'' +
                ", detailModelList=" + detailModelList +
                '}';
    }
}
