/*
 * Parcelable creator for TrafficStatusResult that rebuilds an object through its Parcel
 * constructor and allocates typed arrays of the requested length.
 */
package com.amap.api.services.traffic;

import android.os.Parcel;
import android.os.Parcelable;

final class TrafficStatusResultCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return newResultArray(i);
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    return createResult(parcel);
  }

  private static TrafficStatusResult createResult(Parcel parcel) {
    return new TrafficStatusResult(parcel);
  }

  /**
   * Elements are null until the caller fills them.
   */
  private static TrafficStatusResult[] newResultArray(int i) {
    return new TrafficStatusResult[i];
  }
}
