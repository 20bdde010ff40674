/*
 * Pairs a name with an integer weight so that instances sort by weight ascending; compareTo casts
 * its argument to NamedWeight and subtracts the weights.
 */
package com.youku.playerservice.util;

final class NamedWeight implements Comparable {

    public int weight;

    public String name;

    public final int compareTo(Object other) {
        return compareWeights((NamedWeight) other);
    }

    public NamedWeight(String name, int weight) {
        this.weight = weight;
        this.name = name;
    }

    private int compareWeights(NamedWeight other) {
        return this.weight - other.weight;
    }
}
