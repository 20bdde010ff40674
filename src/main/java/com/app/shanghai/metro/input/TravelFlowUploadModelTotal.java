/*
 * Holds two travel flow upload entries, one for entry and one for exit.
 */
package com.app.shanghai.metro.input;

public class TravelFlowUploadModelTotal {
    public TravelFlowUploadModel inTravelFlowModel;
    public TravelFlowUploadModel outTravelFlowModel;

}
