/*
 * Declares an empty package-private class with no members.
 */
package com.quavevo.xmbrtlib.common;

class ReservedPlaceholderTwo {
}
