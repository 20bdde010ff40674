/*
 * Response of saving a suggestion; adds nothing to BaseResponse.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

public class SuggestionSaveRes extends BaseResponse {
}
