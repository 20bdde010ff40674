package com.app.shanghai.metro.enums;

/**
 * How much a nearby-station query returns; the constant's name is sent as the query type.
 */
public enum QueryType {
    all,
    detail
}
