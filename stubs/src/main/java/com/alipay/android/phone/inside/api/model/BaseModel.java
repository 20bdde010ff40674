/* Stand-in for the Alipay inside SDK's request model base: the operation a caller hands to
 * InsideOperationService.startAction. */
package com.alipay.android.phone.inside.api.model;

public abstract class BaseModel {
}
