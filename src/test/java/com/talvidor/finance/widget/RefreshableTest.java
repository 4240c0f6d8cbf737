package com.talvidor.finance.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RefreshableTest {

    static class Counting implements Refreshable {
        boolean loading;
        int loads;
        int cancels;

        @Override
        public boolean isLoading() {
            return loading;
        }

        @Override
        public void load() {
            loading = true;
            loads++;
        }

        @Override
        public void cancel() {
            loading = false;
            cancels++;
        }
    }

    @Test
    public void resumeStartsNoSecondLoadAndPauseCancelsOnlyARunningOne() {
        Counting item = new Counting();
        item.resume();
        item.resume();
        assertEquals(1, item.loads);
        item.pause();
        item.pause();
        assertEquals(1, item.cancels);
    }
}
