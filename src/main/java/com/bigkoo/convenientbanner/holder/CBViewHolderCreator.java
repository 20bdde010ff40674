package com.bigkoo.convenientbanner.holder;

/**
 * A factory that returns a new Holder on each call to createHolder.
 */
public interface CBViewHolderCreator<Holder> {
    public Holder createHolder();
}
