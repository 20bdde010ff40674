/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.amap.api.services.c;

public final class a_2 {
}
