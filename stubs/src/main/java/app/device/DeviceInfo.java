// Stand-in for the interconnection SDK's device description (app.device, not served): the
// device type and id sent with the token request.
package app.device;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {

    private final int deviceType;
    private final String deviceId;

    public DeviceInfo(int deviceType, String deviceId) {
        this.deviceType = deviceType;
        this.deviceId = deviceId;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("deviceType", deviceType);
        json.put("deviceID", deviceId);
        json.put("model", Build.MODEL);
        json.put("osVersion", Build.VERSION.RELEASE);
        return json;
    }
}
