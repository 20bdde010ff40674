/*
 * Parcelable creator for RoadTrafficQuery that rebuilds a query through its Parcel constructor and
 * allocates typed arrays of the requested length.
 */
package com.amap.api.services.traffic;

import android.os.Parcel;
import android.os.Parcelable;

final class RoadTrafficQueryCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return newQueryArray(i);
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    return createQuery(parcel);
  }

  private static RoadTrafficQuery createQuery(Parcel parcel) {
    return new RoadTrafficQuery(parcel);
  }

  /**
   * Array elements start as null; the framework fills them afterwards.
   */
  private static RoadTrafficQuery[] newQueryArray(int i) {
    return new RoadTrafficQuery[i];
  }
}
