/* Stand-in for the identity-verification SDK's provider of the host app's data (the wallet's own;
 * this app has none). */
package com.alipay.mobile.verifyidentity.dataprovider;

public interface AppDataProvider {
}
