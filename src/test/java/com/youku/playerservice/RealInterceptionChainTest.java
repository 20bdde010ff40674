package com.youku.playerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The player's interceptor chain: each step runs in order and hands the param on. */
public class RealInterceptionChainTest {

    @Test
    public void stepsRunInOrderAndSeeTheParamSetBeforeProceed() {
        final List<String> seen = new ArrayList<>();
        Interceptor<String> first = new Interceptor<String>() {
            @Override
            public void intercept(Chain<String> chain) {
                seen.add("first:" + chain.getParam());
                chain.setParam("changed");
                chain.proceed();
            }
        };
        Interceptor<String> last = new Interceptor<String>() {
            @Override
            public void intercept(Chain<String> chain) {
                seen.add("last:" + chain.getParam());
            }
        };
        new RealInterceptionChain<String>(Arrays.asList(first, last), 0, "start").proceed();
        assertEquals(Arrays.asList("first:start", "last:changed"), seen);
    }

    @Test
    public void proceedingPastTheLastStepIsAnError() {
        Interceptor<Void> only = new Interceptor<Void>() {
            @Override
            public void intercept(Chain<Void> chain) {
                chain.proceed();
            }
        };
        try {
            new RealInterceptionChain<Void>(Arrays.asList(only), 0).proceed();
            fail("expected AssertionError");
        } catch (AssertionError expected) {
        }
    }
}
