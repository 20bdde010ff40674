/*
 * A suggestion id and summary, Parcelable: writeToParcel writes the two strings in order and the
 * Parcel constructor reads them back in that same order.
 */
package com.app.shanghai.metro.output;

import android.os.Parcel;
import android.os.Parcelable;

public class SuggestionListModel implements Parcelable {
    public String suggestionId;
    public String suggestionSummary;

    public SuggestionListModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.suggestionId);
        dest.writeString(this.suggestionSummary);
    }

    protected SuggestionListModel(Parcel in) {
        this.suggestionId = in.readString();
        this.suggestionSummary = in.readString();
    }

    /**
     * The platform looks up this public static CREATOR field by name to rebuild single instances
     * and arrays.
     */
    public static final Creator<SuggestionListModel> CREATOR = new Creator<SuggestionListModel>() {
        @Override
        public SuggestionListModel createFromParcel(Parcel source) {
            return new SuggestionListModel(source);
        }

        @Override
        public SuggestionListModel[] newArray(int size) {
            return new SuggestionListModel[size];
        }
    };
}
