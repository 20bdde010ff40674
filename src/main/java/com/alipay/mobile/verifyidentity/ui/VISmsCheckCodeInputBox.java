/*
 * A numeric verification-code input with a resend button that doubles as a countdown label. The
 * constructor inflates the layout into this view and picks up the input and button children, and
 * most public methods forward to the input box. startCountDown builds a fresh ValueAnimator over
 * the configured seconds. Its update listener rewrites the button text from the shared
 * countDownSeconds and countDownTemplate, and its start and end callbacks first disable the button
 * and then restore it. setCountDown and enableResend stop a running countdown, and enableResend
 * also re-enables the button at once.
 */
package com.alipay.mobile.verifyidentity.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.alipay.android.phone.mobilecommon.verifyidentity.R;
import com.alipay.mobile.verifyidentity.utils.ReflectUtils;

public class VISmsCheckCodeInputBox extends RelativeLayout {

    /**
     * Default countdown length in seconds, used until setCountDown changes it.
     */
    public static final int DEFAULT_COUNT_DOWN = 60;

    private APInputBox inputBox;
    Button resendButton;
    /**
     * Read by startCountDown and by both listeners, so changing it mid-countdown changes the
     * numbers shown.
     */
    int countDownSeconds = DEFAULT_COUNT_DOWN;
    /**
     * Format string taking one integer, the seconds left. It is loaded from resources in the
     * constructor and can be replaced through setCountDownTemplate.
     */
    String countDownTemplate;

    private ValueAnimator countDownAnimator;

    public VISmsCheckCodeInputBox(Context context) {
        this(context, null);
    }

    public VISmsCheckCodeInputBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VISmsCheckCodeInputBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with attachToRoot true, so the layout's children become children of this view
        // and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.vi_sms_check_code_input, this, true);
        inputBox = findViewById(R.id.check_code_input);
        // Fully transparent, so the input box does not hide the line drawable set as this view's
        // background.
        inputBox.setBackgroundColor(0x00000000);
        resendButton = findViewById(R.id.check_code_resend);
        countDownTemplate = getResources().getString(R.string.check_code_count_down);
        setBackgroundResource(R.drawable.input_box_line_normal);
        inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);

        ensureAnimatorDurationScale();
    }

    // Resets the animator duration scale to 1 if it is missing or 0, so the countdown animation actually runs.
    private static void ensureAnimatorDurationScale() {
        String animiatroClass = "android.animation.ValueAnimator";
        Float scale = (Float) ReflectUtils.a(animiatroClass, "getDurationScale");
        // A missing value and a value of zero both become 1; any other scale is passed back
        // unchanged.
        if (null == scale || 0f == scale) {
            scale = 1f;
        }
        ReflectUtils.a(animiatroClass, "setDurationScale", new Class[]{Float.TYPE}, new Object[]{scale});
    }

    public void setName(int id) {
        setName(getResources().getString(id));
    }

    public void setName(String name) {
        if (inputBox != null) {
            inputBox.setInputName(name);
        }
    }

    public void setHint(int id) {
        setHint(getResources().getString(id));
    }

    public void setHint(String hint) {
        if (inputBox != null) {
            inputBox.setHint(hint);
        }
    }

    public void setCountDown(int seconds) {
        // Cancelling a running animator delivers onAnimationEnd before the listeners are removed,
        // so the button is restored; rewinding to 0 leaves the animator at its start.
        if (null != countDownAnimator) {
            countDownAnimator.cancel();
            countDownAnimator.removeAllUpdateListeners();
            countDownAnimator.removeAllListeners();
            countDownAnimator.setCurrentPlayTime(0);
        }
        // Takes effect only on the next startCountDown, which builds a new animator from this
        // value.
        countDownSeconds = seconds;
    }

    public void setCountDownTemplate(String template) {
        countDownTemplate = template;
    }

    public void startCountDown() {
        if (null != countDownAnimator) {
            countDownAnimator.cancel();
            countDownAnimator.removeAllUpdateListeners();
            countDownAnimator.removeAllListeners();
            countDownAnimator.setCurrentPlayTime(0);
        }
        // Counts up from 0 to the total, and the update listener turns that into the seconds left.
        countDownAnimator = ValueAnimator.ofInt(0, countDownSeconds);
        // Uses 1000 ms per animated unit, so 60 seconds gives a 60000 ms run, and zero seconds
        // gives a zero-length run.
        countDownAnimator.setDuration(countDownSeconds * 1000);
        countDownAnimator.setInterpolator(new LinearInterpolator());
        countDownAnimator.addUpdateListener(updateListener);
        countDownAnimator.addListener(animatorListener);
        countDownAnimator.setRepeatCount(0);
        countDownAnimator.setRepeatMode(ValueAnimator.RESTART);
        countDownAnimator.setCurrentPlayTime(0);
        countDownAnimator.start();
    }

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            Integer animationValue = (Integer) valueAnimator.getAnimatedValue();
            // The tag holds the last number written to the button and is null before the first
            // update.
            Integer lastValue = (Integer) resendButton.getTag();
            if (null == lastValue || !lastValue.equals(animationValue)) {
                // Seconds left: in a 60-second countdown, an animated value of 15 makes the button
                // show 45.
                int num2Show = countDownSeconds - animationValue;
                resendButton.setTag(num2Show);
                resendButton.setText(String.format(countDownTemplate, num2Show));
            }

        }
    };

    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            // Shows the full count before the first update, then greys out and disables the button
            // so it can't be pressed while counting.
            resendButton.setText(String.format(countDownTemplate, countDownSeconds));
            resendButton.setTextColor(getResources().getColor(R.color.colorccc));
            resendButton.setEnabled(false);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Both a natural end and a cancel reach this callback, because a cancel is followed by
            // an end, and either way the button becomes clickable again.
            resetResendButton();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    public void setResendClickListener(View.OnClickListener clickListener) {
        if (null != resendButton) {
            resendButton.setOnClickListener(clickListener);
        }
    }

    public void addTextChangedListener(TextWatcher textChangedListener) {
        if (null != inputBox) {
            inputBox.addTextChangedListener(textChangedListener);
        }
    }

    public void setMaxCodeCount(int count) {
        if (null != inputBox) {
            inputBox.setLength(count);
        }
    }

    public String getContent() {
        // Null when the input child was not found.
        return inputBox == null ? null : inputBox.getInputedText();
    }

    public void enableResend() {
        // Passing the current length keeps it unchanged while stopping any running countdown.
        setCountDown(countDownSeconds);
        resetResendButton();
    }

    /**
     * Assumes resendButton was found in the inflated layout, since it is used without a null
     * check.
     */
    final void resetResendButton() {
        resendButton.setText(R.string.check_code_resend);
        resendButton.setTextColor(getResources().getColor(R.color.linkColorBlue));
        resendButton.setEnabled(true);
    }

    public void clearInput() {
        if (null != inputBox) {
            inputBox.setText("");
        }
    }

    /**
     * 弹起短信输入框键盘
     */
    public void showKeyboard() {
        // Unlike the setters, this uses inputBox without a null check, so it needs the inflated
        // input child. Focus is requested before showSoftInput so the keyboard attaches to that
        // field.
        inputBox.getSafeEtContent().setFocusable(true);
        inputBox.getSafeEtContent().requestFocus();
        InputMethodManager inputManager = (InputMethodManager) inputBox.getSafeEtContent().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(inputBox.getSafeEtContent(), 0);
    }
}
