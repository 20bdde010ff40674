/*
 * Puts the given text into the error hint's text view; a null text leaves whatever text is already
 * shown.
 */
package com.alipay.mobile.beehive.video.view;

final class ErrorHintTextUpdater implements Runnable {
    final ErrorHintView outer;
    final String hintText;

    ErrorHintTextUpdater(ErrorHintView view, String text) {
        outer = view;
        hintText = text;
    }

    @Override
    public final void run() {
        if (hintText != null) {
            outer.tvErrHint.setText(hintText);
        }

    }
}
