/*
 * Suggestion kind with id, name, parent id, a select flag and a child flag, Parcelable for passing
 * between components. writeToParcel and the Parcel constructor must cover the same fields in the
 * same order, and CREATOR is how the platform rebuilds instances and arrays.
 */
package com.app.shanghai.metro.output;

import android.os.Parcel;
import android.os.Parcelable;

public class SuggestionKindModel implements Parcelable {
    public String kindId;
    public String kindName;
    public String parentId;
    public boolean selectFlag;
    public Integer childFlag;

    public SuggestionKindModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.kindId);
        dest.writeString(this.kindName);
        dest.writeString(this.parentId);
        // The select flag travels as one byte, read back as true for any nonzero value.
        dest.writeByte(this.selectFlag ? (byte) 1 : (byte) 0);
    }

    protected SuggestionKindModel(Parcel in) {
        this.kindId = in.readString();
        this.kindName = in.readString();
        this.parentId = in.readString();
        this.selectFlag = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SuggestionKindModel> CREATOR = new Parcelable.Creator<SuggestionKindModel>() {
        @Override
        public SuggestionKindModel createFromParcel(Parcel source) {
            return new SuggestionKindModel(source);
        }

        @Override
        public SuggestionKindModel[] newArray(int size) {
            return new SuggestionKindModel[size];
        }
    };

    /**
     * Returns kindName alone, so views that label items through toString show just the name.
     */
    @Override
    public String toString() {
        return this.kindName;
    }
}
