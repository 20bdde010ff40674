// Stand-in for the AMap search SDK (com.amap.api.services, not served; its server can't be had):
// an input tip: one place the typed text names.
package com.amap.api.services.help;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public class Tip implements Parcelable {
    private String poiId = "";
    private String name = "";
    private String district = "";
    private String adcode = "";
    private String address = "";
    private String typeCode = "";
    private LatLonPoint point;

    public Tip() {
    }

    protected Tip(Parcel in) {
        poiId = in.readString();
        name = in.readString();
        district = in.readString();
        adcode = in.readString();
        address = in.readString();
        typeCode = in.readString();
        point = in.readParcelable(LatLonPoint.class.getClassLoader());
    }

    public String getPoiID() { return poiId; }
    public void setID(String poiId) { this.poiId = poiId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getAdcode() { return adcode; }
    public void setAdcode(String adcode) { this.adcode = adcode; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getTypeCode() { return typeCode; }
    public void setTypeCode(String typeCode) { this.typeCode = typeCode; }
    public LatLonPoint getPoint() { return point; }
    public void setPostion(LatLonPoint point) { this.point = point; }

    @Override
    public String toString() {
        return name;
    }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeString(name);
        dest.writeString(district);
        dest.writeString(adcode);
        dest.writeString(address);
        dest.writeString(typeCode);
        dest.writeParcelable(point, flags);
    }

    public static final Creator<Tip> CREATOR = new Creator<Tip>() {
        @Override public Tip createFromParcel(Parcel in) { return new Tip(in); }
        @Override public Tip[] newArray(int size) { return new Tip[size]; }
    };
}
