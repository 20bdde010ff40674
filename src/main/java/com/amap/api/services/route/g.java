/*
 * Declares a public interface with no methods, so implementing it requires no members.
 */
package com.amap.api.services.route;

public interface g {
}
