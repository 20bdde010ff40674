// Stand-in for the Wenzhou ride-code SDK (com.neusoft.wzqr, not served): which way a gate was passed.
package com.neusoft.wzqr.wzqrsdk.data;

public enum AcrossType {
    进站, 出站
}
