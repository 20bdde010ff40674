package com.app.shanghai.library.util;

/**
 * The older name of ImageLoader2; its callers use the same loading.
 */
public class ImageLoader extends ImageLoader2 {
}
