package com.app.shanghai.library.util;

/**
 * The older name of DensityUtil2; its callers use the same conversions.
 */
public class DensityUtil extends DensityUtil2 {
}
