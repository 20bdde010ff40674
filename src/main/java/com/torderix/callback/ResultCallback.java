/*
 * Delivers a list of result objects, or an error code with its description.
 */
package com.torderix.callback;

import java.util.List;

public interface ResultCallback {

    void onSuccess(List<Object> result);

    void onError(String code, String desc);

}
