/*
 * Marker interface that declares no members, so implementing it adds no methods.
 */
package com.amap.api.services.traffic;

public interface TrafficMarker {
}
