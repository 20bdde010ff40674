/*
 * Parcelable creator that turns a Parcel back into a TrafficStatusEvaluation through that class's
 * Parcel constructor, and allocates TrafficStatusEvaluation arrays of a given length.
 */
package com.amap.api.services.traffic;

import android.os.Parcel;
import android.os.Parcelable;

final class TrafficStatusEvaluationCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return newEvaluationArray(i);
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    return createEvaluation(parcel);
  }

  /**
   * Reads fields in whatever order the TrafficStatusEvaluation Parcel constructor expects.
   */
  private static TrafficStatusEvaluation createEvaluation(Parcel parcel) {
    return new TrafficStatusEvaluation(parcel);
  }

  private static TrafficStatusEvaluation[] newEvaluationArray(int i) {
    return new TrafficStatusEvaluation[i];
  }
}
