/*
 * Parcelable creator for TrafficStatusInfo that rebuilds an object through its Parcel constructor
 * and allocates typed arrays of the requested length.
 */
package com.amap.api.services.traffic;

import android.os.Parcel;
import android.os.Parcelable;

final class TrafficStatusInfoCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return newInfoArray(i);
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    return createInfo(parcel);
  }

  private static TrafficStatusInfo createInfo(Parcel parcel) {
    return new TrafficStatusInfo(parcel);
  }

  /**
   * Elements are null until the caller fills them.
   */
  private static TrafficStatusInfo[] newInfoArray(int i) {
    return new TrafficStatusInfo[i];
  }
}
