/*
 * Holds fourteen public int constants and no logic. Their values rise by one in declaration order,
 * from 570818560 to 570818573, and match the same-named constants in
 * com.alipay.mpaasadapter.R$string.
 */
package com.alipay.mpaasadapter.ui;

/**
 * As compile-time constants, these values are inlined into the classes that read them, so a
 * changed value needs those readers rebuilt.
 */
public final class R$string {
        public static final int app_name = 570818560;
        public static final int get_location_auth_failed = 570818561;
        public static final int get_location_failed = 570818562;
        public static final int get_location_net_failed = 570818563;
        public static final int locate_failed = 570818564;
        public static final int locate_failed_auth = 570818565;
        public static final int locate_failed_gps = 570818566;
        public static final int locate_net_error = 570818567;
        public static final int locate_timeout = 570818568;
        public static final int notagreeuseloc = 570818569;
        public static final int webar_permission_camera_allow = 570818570;
        public static final int webar_permission_camera_content = 570818571;
        public static final int webar_permission_camera_deny = 570818572;
        public static final int webar_permission_camera_title = 570818573;
}
