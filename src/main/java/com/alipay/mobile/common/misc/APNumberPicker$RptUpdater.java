/*
 * Drives long-press auto-repeat: each run steps the picker once in the held direction and posts a
 * new updater after REP_DELAY, so repetition lasts while a flag stays set.
 */
package com.alipay.mobile.common.misc;

class APNumberPicker$RptUpdater implements Runnable {

    final APNumberPicker picker;

    APNumberPicker$RptUpdater(APNumberPicker picker) {
        this.picker = picker;
    }

    public void run() {
        if (picker.repeatUp) {
            picker.increment();
            picker.rptUpdateHandler.postDelayed(new APNumberPicker$RptUpdater(picker), picker.REP_DELAY);
        }
        // Once the touch listener clears both flags, nothing is posted and the chain ends.
        if (picker.repeatDown) {
            picker.decrement();
            picker.rptUpdateHandler.postDelayed(new APNumberPicker$RptUpdater(picker), picker.REP_DELAY);
        }

    }

}
