/*
 * Carries a suggestion submission (kind, text, contact details and image ids) and can cross
 * Android component boundaries as a Parcel, which is written and read back one field at a time.
 */
package com.app.shanghai.metro.input;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SuggestionReq implements Parcelable {
    public String kindId;
    public String suggestionContent;
    public String contactName;
    public String contactMobile;
    public List<String> imgIdList;

    public SuggestionReq(String kindId, String suggestionContent, String contactName, String contactMobile, List<String> imgIdList) {
        this.kindId = kindId;
        this.suggestionContent = suggestionContent;
        this.contactName = contactName;
        this.contactMobile = contactMobile;
        this.imgIdList = imgIdList;
    }
    public SuggestionReq() {
    }

    /**
     * Reads the five fields in exactly the order writeToParcel writes them. Reordering either side
     * without the other puts values into the wrong fields. The image list comes back as a new
     * ArrayList, or null if null was written.
     */
    protected SuggestionReq(Parcel in) {
        kindId = in.readString();
        suggestionContent = in.readString();
        contactName = in.readString();
        contactMobile = in.readString();
        imgIdList = in.createStringArrayList();
    }

    /**
     * Android looks up this field by name to rebuild instances from a Parcel, so it must stay
     * public, static, final and named CREATOR.
     */
    public static final Creator<SuggestionReq> CREATOR = new Creator<SuggestionReq>() {
        @Override
        public SuggestionReq createFromParcel(Parcel in) {
            return new SuggestionReq(in);
        }

        @Override
        public SuggestionReq[] newArray(int size) {
            return new SuggestionReq[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kindId);
        dest.writeString(suggestionContent);
        dest.writeString(contactName);
        dest.writeString(contactMobile);
        dest.writeStringList(imgIdList);

    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }
}
