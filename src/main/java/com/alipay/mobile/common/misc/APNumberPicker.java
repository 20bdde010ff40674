/*
 * A compound view showing an integer between an up and a down button. A tap steps the value by
 * one. A long press starts a self-reposting updater on the view's Handler that steps every
 * REP_DELAY ms until the finger lifts or the touch is cancelled. Stepping wraps around at the
 * limits, and every change is drawn through renderShowText with the current renderer. The buttons
 * and text view are looked up in onFinishInflate, so stepping and rendering need that call to have
 * run first.
 */
package com.alipay.mobile.common.misc;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.mobile.ui.R;

public class APNumberPicker extends RelativeLayout {

    /**
     * Max value
     */
    protected int            maxNumber       = Integer.MAX_VALUE;
    /**
     * Min value
     */
    protected int            minNumber       = Integer.MIN_VALUE;
    /**
     * Up button
     */
    protected Button         upBtn;
    /**
     * Down button
     */
    protected Button         downBtn;
    /**
     * Number text
     */
    protected TextView       showText;

    /**
     * Milliseconds between repeated steps while a button is held, as postDelayed expects.
     */
    protected final int      REP_DELAY       = 100;
    /**
     * Built with the constructing thread's Looper, so repeat steps run on that thread.
     */
    protected Handler        rptUpdateHandler = new Handler();
    //long press of up button
    boolean                  repeatUp        = false;
    // long press of down button
    boolean                  repeatDown      = false;

    /**
     * Starts at 0 even when that lies outside the limits; only setNumberLimit clamps it.
     */
    private int              selectValue     = 0;
    private APNumberPicker$NumberDisplayRenderer renderer;

    public APNumberPicker(Context context) {
        super(context);
        renderer = new APNumberPicker$NumberDisplayRenderer() {
            @Override
            public String render(int currentNumber) {
                return String.valueOf(currentNumber);
            }
        };
        initView(context);
        // Inflating children into this view does not trigger its own onFinishInflate, so it is
        // called here to find and wire the child views.
        onFinishInflate();
    }

    public APNumberPicker(Context context, int minNumber, int maxNumber) {
        super(context);
        renderer = new APNumberPicker$NumberDisplayRenderer() {
            @Override
            public String render(int currentNumber) {
                return String.valueOf(currentNumber);
            }
        };
        // Equal limits are allowed and give a one-value picker where every step lands on that same
        // number.
        if (maxNumber < minNumber) {
            throw new IllegalArgumentException();
        }
        this.maxNumber = maxNumber;
        this.minNumber = minNumber;
    }

    public APNumberPicker(Context context, AttributeSet set) {
        super(context, set);
        renderer = new APNumberPicker$NumberDisplayRenderer() {
            @Override
            public String render(int currentNumber) {
                return String.valueOf(currentNumber);
            }
        };
        // The XML inflater calls onFinishInflate after this, so it is not called here.
        initView(context);
    }

    /**
     * initial view
     */
    private void initView(Context context) {
        inflate(context, R.layout.ext_number_picker, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        upBtn = (Button) this.findViewById(R.id.upBtn);
        downBtn = (Button) this.findViewById(R.id.downBtn);
        showText = (TextView) this.findViewById(R.id.showText);
        setButtonAction(upBtn, true);
        setButtonAction(downBtn, false);
    }

    /**
     * set renderer
     */
    public void setRenderer(APNumberPicker$NumberDisplayRenderer renderer) {
        // A null renderer keeps the current one; either way the current value is redrawn.
        if(renderer != null) {
            this.renderer = renderer;
        }
        renderShowText(selectValue);
    }

    /**
     * set current value to show
     */
    public void setCurrentValue(int value) {
        // No range check, so a value above max is shown as is and the next increment wraps it to
        // min.
        selectValue = value;
        renderShowText(selectValue);
    }

    /**
     * get currently selected value
     */
    public int getSelectValue() {
        return this.selectValue;
    }

    /**
     * set button action
     */
    protected void setButtonAction(Button btn, final boolean isUp) {

        // add action
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isUp) {
                    increment();
                }
                else {
                    decrement();
                }
            }

        });

        // long press action
        btn.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                // Only one direction repeats at a time; the touch listener clears both flags on
                // ACTION_UP or ACTION_CANCEL.
                repeatUp = isUp;
                repeatDown = !isUp;
                rptUpdateHandler.post(new APNumberPicker$RptUpdater(APNumberPicker.this));

                // Returning false lets the button still fire its click on release, so a long press
                // ends with one extra step.
                return false;
            }

        });
        // touch action
        btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (repeatUp)
                        repeatUp = false;
                    if (repeatDown)
                        repeatDown = false;
                }
                // Returning false leaves the event to the button's own handling, which detects
                // clicks and long presses.
                return false;
            }
        });

    }

    /**
     * increment when click up button
     */
    protected void increment() {
        // With min 1 and max 12, a value of 12 becomes 13, which is above max and wraps to 1.
        int val = selectValue + 1;
        if (val > maxNumber) {
            val = minNumber;
        }
        selectValue = val;
        renderShowText(val);
    }

    protected void decrement() {
        // With min 1 and max 12, a value of 1 becomes 0, which is below min and wraps to 12.
        int val = selectValue - 1;
        if (val < minNumber) {
            val = maxNumber;
        }
        selectValue = val;
        renderShowText(val);
    }

    protected void renderShowText(int val) {
        if (renderer != null) {
            showText.setText(renderer.render(val));
        } else {
            showText.setText(String.valueOf(val));
        }
    }

    /**
     * reset min and max number
     */
    public void setNumberLimit(int minNumber, int maxNumber) {
        if (maxNumber < minNumber) {
            throw new IllegalArgumentException();
        }
        this.maxNumber = maxNumber;
        this.minNumber = minNumber;
        // Clamps the current value into the new range; a value of 15 with limits 0..10 becomes 10.
        if (selectValue > maxNumber) {
            selectValue = maxNumber;
        }
        if (selectValue < minNumber) {
            selectValue = minNumber;
        }
        renderShowText(selectValue);
    }

}
