/*
 * A single shared on-screen keyboard bound to one APSafeEditText. getInstance creates or rebinds
 * it, and init builds a letter/symbol page and a numeric pad from an inflated layout, then swaps
 * the field's KeyListener so typed keys no longer edit it. showKeyboard either raises the system
 * input method or prepares the safe keyboard. Key touches go from onTouch to onTouchDown, which
 * edits the text through insertText and deleteChar, toggles page and shift through refreshKeys, or
 * hands over to the system method. A main-thread Handler drives delete auto-repeat and delayed
 * preview dismissal, while the host content or dialog window is offset for the key area until
 * dismissPopups restores it and destroy drops every reference.
 */
package com.alipay.mobile.commonui.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.mobile.ui.R;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Serves as its own Handler.Callback for long-press deletion and preview dismissal, and as the
 * touch listener of every key view.
 */
public class APKeyboard implements Handler.Callback, View.OnTouchListener {

    /**
     * Created by init on the main looper and set to null by destroy; handleMessage on this object
     * receives its messages.
     */
    private Handler handler;
    /**
     * Created lazily by showSafeKeyboard and removed from the edit text by cancelRepeat.
     */
    private View.OnLayoutChangeListener layoutChangeListener;
    APSafeEditText editText;
    Activity activity;
    ViewGroup contentView;
    private FrameLayout keyboardRoot;
    private TextView previewView;
    PopupWindow popupWindow;
    
    /**
     * Display density read in initViews; every dp size here is multiplied by it, e.g. keyGap =
     * (int)(4 * 3.0) = 12 px on a density-3 screen.
     */
    private double density;
    private int keyGap = 0;
    /**
     * After initViews these hold portrait metrics: if the display is wider than tall the two
     * values are swapped, so screenWidth is the shorter side.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Measured height of the visible key area; it sizes the popup and feeds computeOffset and the
     * dialog height.
     */
    private int keyAreaHeight;
	
    /**
     * Fixed sizes: layout rows and resource label arrays must not have more entries than these
     * arrays, or the fill loops in layoutLetterKeys, layoutNumberKeys and refreshKeys index past
     * the end.
     */
    private TextView[] row1Keys = new TextView[10];
    private TextView[] row2Keys = new TextView[9];
    private TextView[] row3Keys = new TextView[7];
    private TextView[] row1NumKeys = new TextView[3];
    private TextView[] row2NumKeys = new TextView[3];
    private TextView[] row3NumKeys = new TextView[3];
    private TextView[] row4NumKeys = new TextView[1];
    private FrameLayout shiftContainer;
    private TextView key123;
    private ImageButton delKey;
    private TextView okKey;
    
    private TextView numOkKey;
    private TextView switchKey1;
    private TextView switchKey2;
    private TextView pressedKey;
    private ImageButton numDelKey;
    
    /**
     * Reusable buffers for getLocationOnScreen.
     */
    private int[] pressLocation = new int[2];
    private int[] rootLocation = new int[2];
    /**
     * True between ACTION_DOWN and ACTION_UP on a delete key; handleMessage keeps deleting only
     * while it is set.
     */
    private boolean deleting = false;
    
    /**
     * Letter page versus symbol page of the QWER layout, toggled by key_123; separate from
     * keyboardTypeCode, which picks the QWER layout or the numeric pad.
     */
    private Keyboard_Type keyboardType = Keyboard_Type.abc;
    private Keyboard_Shift_State shiftState = Keyboard_Shift_State.Shift_up;
    /**
     * Static helper that postLayoutNote calls only when the content's first child has no layout
     * params, so it must be assigned before that happens.
     */
    public static KeyboardBehavor kb;
    /**
     * The shared instance; getInstance replaces it when a different edit text asks, and destroy
     * sets it to null.
     */
    private static APKeyboard instance = null;
    private PopupWindow singlePopupWindow;

    /**
     * Pixels the content must give up so the edit text clears the key area, computed by
     * computeOffset and applied by postLayoutNote as a bottom margin.
     */
    int parentViewOffset = 0;
    /**
     * The offset actually applied; dismissPopups resets the margin only when this is positive.
     */
    int contentOffset = 0;

    /**
     * Dialog window height computed on the first show and reused while dialogOffsetSet is true, so
     * repeated shows do not keep adding the key height.
     */
    private int dialogHeight = 0;
    /**
     * Copy of the dialog's window attributes taken before the first change, put back by
     * dismissPopups.
     */
    private WindowManager.LayoutParams savedWindowParams;
    
    private ViewGroup letterArea = null;
    private ViewGroup numberArea = null;
    
    public static final int QWER_KEYBOARD = 1;
    public static final int NUM_KEYBOARD = 2;
    
    /**
     * QWER_KEYBOARD or NUM_KEYBOARD, read from the edit text in initViews; decides which key area
     * is visible, measured and used for preview centring.
     */
    private int keyboardTypeCode = QWER_KEYBOARD;
    
    /**
     * Set once postLayoutNote's runnable has applied the margin; the layout listener and the retry
     * runnable stop posting it while this is true.
     */
    private AtomicBoolean safeKeyboardShown = new AtomicBoolean(false);
    private AtomicBoolean dialogOffsetSet = new AtomicBoolean(false);

    /**
     * The layout listener and retry runnable only re-post the margin while this is true.
     */
    AtomicBoolean popupShowing = new AtomicBoolean(false);
    
    /**
     * True after the user switched to the system input method; hideKeyboard then only hides that
     * method instead of destroying this keyboard.
     */
    AtomicBoolean useDefaultKeyboard = new AtomicBoolean(false);
    
    /**
     * The field's own listener, kept so it can be put back when the system input method is used or
     * the keyboard is dismissed.
     */
    private KeyListener originalKeyListener = null;
    
    /**
     * Keeps scheduleRepeat from posting a second runnable while set; retryCount sets the delay of
     * the one it posts.
     */
    boolean scheduled = false;
    int retryCount = 1;
    
    long lastEventTime = 0 ;
    
    APKeyboard.OnOkClickedListener okClickedListener;
    
    /**
     * Kept so cancelRepeat can remove it from the handler.
     */
    Runnable repeatRunnable = null;
    
    /**
     * Fixed for the life of the instance by the constructor.
     */
    private boolean useSafeKeyboard = false;
    
    private APKeyboard()
    {
    	useSafeKeyboard = isUseSafeKeyboard();
    }
    
    /**
     * 获取键盘实例
     * @param et 安全输入控件实例
     * @return 键盘实例
     */
    public static synchronized APKeyboard getInstance(APSafeEditText et) {
    	if(instance == null) {
    		synchronized(APKeyboard.class) {
    			if(instance == null) {
    				instance = new APKeyboard();
    			}
    		}
    	} else if(instance.editText != null) {
    		if(!instance.editText.equals(et)) {
    			// Unless the system input method is active, this dismisses the popups and runs
    			// destroy, which releases the old field's views.
    			instance.hideKeyboard(false);
    			instance = null;
    			instance = getInstance(et);
    		}
    	}
    	// Reached for a newly built instance, and also when init was earlier given a null field,
    	// since editText then stays null and init runs again on the next call.
    	if(instance.editText == null) {
    		instance.init(et);
    	}
        return instance;
    }
    
    void log(String log) {
    }
    
    /**
     * Read once in the constructor. While it returns false, init only binds the field and
     * showKeyboard uses the system input method.
     */
    public static boolean isUseSafeKeyboard() {
    	return false;
    }
    
    /**
     * With the safe keyboard disabled it only binds et; otherwise it does nothing unless et is
     * non-null. The original KeyListener is saved before it is replaced, so openDefaultKeyboard
     * and dismissPopups can restore hardware and IME typing later. The Handler is created after
     * initViews, so touches during setup find it null and skip the long-press and preview
     * messages.
     */
    void init(final APSafeEditText et) {
    	if(useSafeKeyboard) {
            if(et != null) {
                popupShowing.set(false);
                editText = et;
                activity = (Activity) et.getContext();
                contentView = (ViewGroup) activity.findViewById(android.R.id.content);
                originalKeyListener = et.getKeyListener();
                setSafeKeyListener(editText);
                // Needs activity and editText set above; it reads the field's keyboard code, and
                // computeOffset reads the field's screen position.
                initViews();
                handler = new Handler(Looper.getMainLooper(),this);
                // All show-state flags start cleared so a fresh binding begins from a hidden
                // keyboard.
                safeKeyboardShown.set(false);
                dialogOffsetSet.set(false);
                useDefaultKeyboard.set(false);
                bindEditorAction();
            }
    	} else {
    		editText = et;
    	}
    }
    
    /**
     * Replaces whatever editor-action listener the field had before.
     */
    private void bindEditorAction() {
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {				
				boolean hide = shouldHandleEditorAction(actionId,event);
				log("should hide :"+hide);
				// When the action qualifies, the OK listener runs before the keyboard is hidden.
				if(hide) {
					if(okClickedListener != null) {
						okClickedListener.onOkClicked();
					}
									
					hideKeyboard();				
				}
				// IME_ACTION_NEXT and IME_ACTION_NONE return false so the framework still
				// applies its default handling, such as moving focus. Every other
				// action is reported as consumed.
				return (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_NONE) ? false : true;
			}			
		});
	}
    
    /**
     * Only a call with a KeyEvent and a registered OK listener can return true, either for the
     * Enter key code or for the DONE, GO, NONE, SEND or NEXT actions. Actions delivered with a
     * null event never hide the keyboard.
     */
    private boolean shouldHandleEditorAction(int actionId,KeyEvent event) {
		log("actionId:"+actionId);
		boolean ret = false;
		if(event != null) {				
			log(" keyevent:"+event.getKeyCode());			
			if(okClickedListener != null) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
					ret = true;
				} else if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
						|| actionId == EditorInfo.IME_ACTION_NONE || actionId == EditorInfo.IME_ACTION_SEND
						|| actionId == EditorInfo.IME_ACTION_NEXT) {
					ret = true;
				}
			}
		}		
		return ret;
	}
	
    /**
     * Every callback reports the key as handled without touching the Editable, so hardware and
     * input-method key events leave the field unchanged; its text then changes through insertText
     * and deleteChar.
     */
    private void setSafeKeyListener(EditText password) {
		password.setKeyListener(new KeyListener(){

			@Override
			public int getInputType() {
				// TextView.setKeyListener takes the field's input type from this value; 0 is
				// InputType.TYPE_NULL.
				return 0;
			}

			@Override
			public boolean onKeyDown(View view, Editable text, int keyCode,
					KeyEvent event) {
				return true;
			}

			@Override
			public boolean onKeyUp(View view, Editable text, int keyCode,
					KeyEvent event) {
				return true;
			}

			@Override
			public boolean onKeyOther(View view, Editable text, KeyEvent event) {
				return true;
			}

			@Override
			public void clearMetaKeyState(View view, Editable content, int states) {
				
			}
		});
	}
    
    /**
     * Order matters: keys are sized before the area is measured, the measured height sizes the
     * popup, and computeOffset needs that height.
     */
    private void initViews() {
        LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        density = activity.getResources().getDisplayMetrics().density;
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Landscape metrics such as 1920x1080 become width 1080 and height 1920, so key sizes come
        // out the same in either orientation.
        if(screenWidth > screenHeight) {
            int tmp = screenHeight ;
            screenHeight = screenWidth ;
            screenWidth = tmp ;
        }
        keyGap = (int)(4 * density);
        // Inflated once per instance; a later init on the same instance reuses it.
        if(keyboardRoot == null){
            View rootView = mLayoutInflater.inflate(R.layout.keyboard, null);
            keyboardRoot = (FrameLayout) rootView.findViewById(R.id.keyboard);
        }

        // Returns the preview view already made by this instance, if any.
        previewView = createPreviewView(activity);

        letterArea = (ViewGroup) keyboardRoot.findViewById(R.id.ll_key_area);
        numberArea = (ViewGroup) keyboardRoot.findViewById(R.id.ll_key_area_num);

        layoutLetterKeys();
        layoutNumberKeys();
        setKeyboardType(editText.getSafeKeyboardInputType());
        // Only the area matching the field's code is shown; the other is GONE.
        if(NUM_KEYBOARD == getKeyboardType()){
            letterArea.setVisibility(View.GONE);
            numberArea.setVisibility(View.VISIBLE);
        } else {
            letterArea.setVisibility(View.VISIBLE);
            numberArea.setVisibility(View.GONE);
        }
        keyAreaHeight = measureKeyAreaHeight();
        setPopupHeight(keyAreaHeight);
        computeOffset();
    }
    
    /**
     * Overlap is the field's bottom plus 110dp minus the key area's top. Example: screenHeight
     * 1920, keyAreaHeight 600, density 3, field top 1200 and height 150 give 1200 + 150 + 330 -
     * 1320 = 360, so the offset is 360 px; a field ending higher gives a negative overlap and
     * offset 0. The field must already be measured, or its height counts as 0.
     */
    final void computeOffset() {
		int[] etLoc = new int[2];
		editText.getLocationOnScreen(etLoc);
		int etHeight = editText.getMeasuredHeight();
		int overlap = (int)(etLoc[1] + etHeight + 110 * density) - (screenHeight - keyAreaHeight);
		if(overlap > 0) {
			parentViewOffset = overlap;
		} else {
			parentViewOffset = 0;
		}
	}
    
    /**
     * Builds a new PopupWindow on each call, as wide as the portrait screen width and exactly
     * popupHeight tall.
     */
    private void setPopupHeight(int popupHeight) {
    	// Gravity BOTTOM pins the key area to the bottom of the popup.
    	FrameLayout.LayoutParams popupLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, popupHeight);
        popupLayout.gravity = Gravity.BOTTOM;
        keyboardRoot.setLayoutParams(popupLayout);
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the root reports its natural
        // size.
        keyboardRoot.measure(0, 0);
        popupWindow = new PopupWindow(keyboardRoot, screenWidth, popupHeight);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
	}
    
    /**
     * Measures the whole root, then only the area for the current code, with UNSPECIFIED specs, so
     * the result is the natural height of the rows sized by layoutLetterKeys or layoutNumberKeys.
     */
    private int measureKeyAreaHeight() {
    	int mh = View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.UNSPECIFIED);
        int mw = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.UNSPECIFIED);
        keyboardRoot.measure(mw, mh);
        int keyAreaHeight;
        if(NUM_KEYBOARD == getKeyboardType()){
        	View v = keyboardRoot.findViewById(R.id.ll_key_area_num);
        	v.measure(mw, mh);
        	keyAreaHeight =	v.getMeasuredHeight();
        } else {
        	 View v = keyboardRoot.findViewById(R.id.ll_key_area);
        	 v.measure(mw, mh);
        	keyAreaHeight =	v.getMeasuredHeight();
        }
        return keyAreaHeight;
	}

	private void layoutLetterKeys() {
        int height = 0;
        // Ten keys share the width left after 5.33dp side padding on both sides and nine gaps.
        // Example at 1080 px and density 3: keyGap 12, (int)(1080 - 31.98 - 108) = 940, then 940 /
        // 10 = 94 px wide and (int)(94 * 1.6) = 150 px tall.
        int width = (int)(screenWidth - 5.33 * density * 2 - keyGap * 9) / 10;
        height = (int) (width * 1.6);

        LinearLayout row1Frame = (LinearLayout) keyboardRoot.findViewById(R.id.row1_frame);
        int length = row1Frame.getChildCount();
        for (int index = 0; index < length; index++) {
        	row1Keys[index] = (TextView) row1Frame.getChildAt(index);
        	row1Keys[index].setOnTouchListener(this);
        	row1Keys[index].setClickable(true);
        	row1Keys[index].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) row1Keys[index].getLayoutParams();
			itemParams.width = width ;
            itemParams.height = height ;
            itemParams.weight = 0;
            // The first key of a row has no left margin, so ten keys sit between nine gaps.
            if(index != 0) {
            	itemParams.setMargins(keyGap, 0, 0, 0);
            }
        }

        LinearLayout mRow2Frame = (LinearLayout) keyboardRoot.findViewById(R.id.row2_frame);
        LinearLayout.LayoutParams row2Params = (LinearLayout.LayoutParams) mRow2Frame.getLayoutParams();
        row2Params.setMargins(0, (int)(8*density), 0, 0);
        length = mRow2Frame.getChildCount();
        for (int index = 0; index < length; index++) {
        	row2Keys[index] = (TextView) mRow2Frame.getChildAt(index);
        	row2Keys[index].setOnTouchListener(this);
        	row2Keys[index].setClickable(true);
        	row2Keys[index].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) row2Keys[index].getLayoutParams();
			itemParams.width = width ;
            itemParams.height = height;
            itemParams.weight = 0;
            if(index != 0) {
            	itemParams.setMargins(keyGap, 0, 0, 0);
            }
        }

        LinearLayout row3Frame = (LinearLayout) keyboardRoot.findViewById(R.id.row3_frame);
        // One and a half key widths, rounded up: ceil(47.0) + 94 = 141 in the example.
        int sftWidth = (int)Math.ceil(width / 2.0) + width;

		shiftContainer = (FrameLayout)keyboardRoot.findViewById(R.id.key_ABC);
		delKey = (ImageButton)keyboardRoot.findViewById(R.id.key_del1);
		shiftContainer.setClickable(true);
		delKey.setClickable(true);
		
        LinearLayout.LayoutParams row3ShiftKeyParams = (LinearLayout.LayoutParams) shiftContainer.getLayoutParams();
        row3ShiftKeyParams.width = sftWidth ;
        row3ShiftKeyParams.height = height;
        row3ShiftKeyParams.weight = 0;
        
		LinearLayout.LayoutParams row3DelKeyParams = (LinearLayout.LayoutParams) delKey.getLayoutParams();
		// The width left after side padding, eight gaps, seven keys and the shift width:
		// (int)(1080 - 31.98 - 96 - 658 - 141) = 153 in the example.
		int delWidth = (int)(screenWidth - 5.33 * density * 2 - keyGap * 8 - width * 7 - sftWidth);
		row3DelKeyParams.width = delWidth;
		row3DelKeyParams.height = height;
        row3DelKeyParams.gravity = Gravity.RIGHT;
		row3DelKeyParams.weight = 0;

        length = row3Frame.getChildCount();
        // Skips the first and last children of the row; the keys between them fill row3Keys.
        for (int index = 1; index < length - 1; index++) {
        	row3Keys[index - 1] = (TextView) row3Frame.getChildAt(index);
        	row3Keys[index - 1].setOnTouchListener(this);
        	row3Keys[index - 1].setClickable(true);
        	row3Keys[index - 1].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) row3Keys[index - 1].getLayoutParams();
            itemParams.width = width;
            itemParams.height = height;
            itemParams.weight = 0;
            // The last key filled by this loop also gets a right gap.
            if(index == length - 2) {
            	itemParams.setMargins(keyGap, 0, keyGap, 0);
            } else {
            	itemParams.setMargins(keyGap, 0, 0, 0);
            }

        }
        LinearLayout row4Frame = (LinearLayout) keyboardRoot.findViewById(R.id.key_bottom);
        length = row4Frame.getChildCount();
        // Four keys plus the three gaps between them: 4 * 94 + 3 * 12 = 412 px in the example.
        int spaceWidth = width * 4 + keyGap * 3;
        for (int index = 0; index < length; index++) {
            View child = row4Frame.getChildAt(index);
            // Each bottom-row child gets this listener; onTouchDown casts any child without a
            // handled id to TextView.
            child.setOnTouchListener(this);
            child.setClickable(true);
            // Bottom-row children are sized by position: 0 as wide as shift, 1 and 3 one key, 2
            // the space width, 4 the delete width plus a gap and a key (153 + 12 + 94 = 259 in the
            // example).
            if (index == 0) {
                LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                itemParams.width = sftWidth;
                itemParams.height = height;
                itemParams.weight = 0;
            } else if (index == 1) {
                LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                itemParams.width = width ;
                itemParams.height = height;
                itemParams.weight = 0;
                itemParams.setMargins(keyGap, 0, 0, 0);
            } else if (index == 2) {
                LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                itemParams.width = spaceWidth;
                itemParams.height = height;
				itemParams.weight = 0;
                itemParams.setMargins(keyGap, 0, 0, 0);
            } else if (index == 3) {
                LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                itemParams.width = width ;
                itemParams.height = height;
                itemParams.weight = 0;
                itemParams.gravity = Gravity.TOP | Gravity.LEFT ;
                itemParams.setMargins(keyGap, 0, 0, 0);
            } else if (index == 4) {
                LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                itemParams.width = delWidth + keyGap + width;
                itemParams.height = height ;
                itemParams.weight = 0;
                itemParams.gravity = Gravity.RIGHT;
            }

        }
        key123 = (TextView)row4Frame.findViewById(R.id.key_123);
        key123.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        okKey = (TextView)row4Frame.findViewById(R.id.key_enter);
        okKey.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        shiftContainer.setOnTouchListener(this);
        delKey.setOnTouchListener(this);
        switchKey1 = (TextView) keyboardRoot.findViewById(R.id.key_switch1);
        switchKey1.setOnTouchListener(this);

    }

    private void layoutNumberKeys(){
		// Three keys per row with four gaps: at 1080 px and keyGap 12, (1080 - 48) / 3 = 344 px
		// wide and (int)(344 * 0.4) = 137 px tall.
		int width = (screenWidth - keyGap * 4) / 3;
		int height = (int)(width * 0.4);

    	LinearLayout row1Frame = (LinearLayout) keyboardRoot.findViewById(R.id.row1_frame_num);
    	LinearLayout.LayoutParams row1Params = (LinearLayout.LayoutParams) row1Frame.getLayoutParams();
    	row1Params.setMargins(0, (int)(2*density), 0, 0);
        int length = row1Frame.getChildCount();
        for (int index = 0; index < length; index++) {
        	row1NumKeys[index] = (TextView) row1Frame.getChildAt(index);
        	row1NumKeys[index].setOnTouchListener(this);
        	row1NumKeys[index].setClickable(true);
        	row1NumKeys[index].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) row1NumKeys[index].getLayoutParams();
            itemParams.width = width;
            itemParams.height = height;
            itemParams.weight = 0;
            itemParams.setMargins(keyGap, 0, 0, 0);
        }
        LinearLayout mRow2Frame = (LinearLayout) keyboardRoot.findViewById(R.id.row2_frame_num);
        LinearLayout.LayoutParams row2Params = (LinearLayout.LayoutParams) mRow2Frame.getLayoutParams();
        row2Params.setMargins(0, (int)(2*density), 0, 0);
        length = mRow2Frame.getChildCount();
        for (int index = 0; index < length; index++) {
        	row2NumKeys[index] = (TextView) mRow2Frame.getChildAt(index);
        	row2NumKeys[index].setOnTouchListener(this);
        	row2NumKeys[index].setClickable(true);
        	row2NumKeys[index].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) row2NumKeys[index].getLayoutParams();
            itemParams.width = width;
            itemParams.height = height;
            itemParams.weight = 0;
            itemParams.setMargins(keyGap, 0, 0, 0);
        }
        LinearLayout mRow3Frame = (LinearLayout) keyboardRoot.findViewById(R.id.row3_frame_num);
        LinearLayout.LayoutParams row3Params = (LinearLayout.LayoutParams) mRow3Frame.getLayoutParams();
        row3Params.setMargins(0, (int)(2*density), 0, 0);
        length = mRow3Frame.getChildCount();
        for (int index = 0; index < length; index++) {
        	row3NumKeys[index] = (TextView) mRow3Frame.getChildAt(index);
        	row3NumKeys[index].setOnTouchListener(this);
        	row3NumKeys[index].setClickable(true);
        	row3NumKeys[index].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) row3NumKeys[index].getLayoutParams();
            itemParams.width = width;
            itemParams.height = height;
            itemParams.weight = 0;
            itemParams.setMargins(keyGap, 0, 0, 0);
        }

        LinearLayout row4Frame = (LinearLayout) keyboardRoot.findViewById(R.id.row4_frame_num);
        LinearLayout.LayoutParams row4Params = (LinearLayout.LayoutParams) row4Frame.getLayoutParams();
        row4Params.setMargins(0, (int)(2*density), 0, 0);

        numDelKey = (ImageButton)keyboardRoot.findViewById(R.id.key_num_del1);
        numDelKey.setClickable(true);
        numDelKey.setOnTouchListener(this);
        LinearLayout.LayoutParams row4DelKeyParams = (LinearLayout.LayoutParams) numDelKey.getLayoutParams();
        row4DelKeyParams.width = width;
        row4DelKeyParams.height = height;
        row4DelKeyParams.weight = 0;
        row4DelKeyParams.setMargins(keyGap, 0, 0, 0);

        length = row4Frame.getChildCount();
        // Fills the children between the first and last of the fourth row; row4NumKeys holds one,
        // so that row may have at most three children.
        for (int index = 1; index < length - 1; index++) {
        	row4NumKeys[index - 1] = (TextView) row4Frame.getChildAt(index);
        	row4NumKeys[index - 1].setOnTouchListener(this);
        	row4NumKeys[index - 1].setClickable(true);
        	row4NumKeys[index - 1].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) row4NumKeys[index - 1].getLayoutParams();
            itemParams.width = width;
            itemParams.height = height;
            itemParams.weight = 0;
            itemParams.setMargins(keyGap, 0, 0, 0);
        }
        numOkKey = (TextView)row4Frame.findViewById(R.id.key_num_enter);
        numOkKey.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        numOkKey.setClickable(true);
        numOkKey.setOnTouchListener(this);
        LinearLayout.LayoutParams row4OkKeyParams = (LinearLayout.LayoutParams) numOkKey.getLayoutParams();
        row4OkKeyParams.width = width;
        row4OkKeyParams.height = height;
        row4OkKeyParams.weight = 0;
        row4OkKeyParams.setMargins(keyGap, 0, 0, 0);

        switchKey2 = (TextView) keyboardRoot.findViewById(R.id.key_switch2);
        switchKey2.setOnTouchListener(this);
    }

    /**
     * Only the first call builds the view; it is 65x78dp, starts GONE and is made visible by
     * showPreview.
     */
    private TextView createPreviewView(Context context) {

        if (previewView != null) {
            return previewView;
        }

        previewView = new TextView(context);
        WindowManager.LayoutParams layout = new WindowManager.LayoutParams((int)(65 * density), (int)(78 * density));
        layout.gravity = Gravity.TOP | Gravity.LEFT;
        layout.height = (int)(78 * density);
        layout.width = (int)(65 * density);
        // showPreview sets the size to 35dp before every display.
        previewView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
        previewView.setLayoutParams(layout);
        previewView.setTextColor(Color.WHITE);
        previewView.setBackgroundResource(R.drawable.keyborad_show);
        previewView.setGravity(Gravity.CENTER);
        previewView.setVisibility(View.GONE);
        return previewView;
    }

    /**
     * Runs on ACTION_DOWN, so keys act on press rather than release. The cursor is read once
     * before dispatch; getSelectionStart returns -1 when there is no selection, which makes
     * insertText replace the whole text.
     */
    public void onTouchDown(View v) {
        if(v == null || popupWindow == null)
        {
            return;
        }
        int curPos = 0; 
        if(editText != null) {
        	curPos = editText.getSelectionStart();
        }
        int viewId = v.getId();
        if (viewId == R.id.key_del1 || viewId == R.id.key_num_del1) {
        	deleteChar(curPos);
        } else if (viewId == R.id.key_123) {
            // Switching pages also resets shift to Shift_up.
            if (keyboardType == Keyboard_Type.abc) {
                keyboardType = Keyboard_Type.num;
            } else {
            	keyboardType = Keyboard_Type.abc;
            }
            shiftState = Keyboard_Shift_State.Shift_up;
            refreshKeys(keyboardType, shiftState);

        } else if (viewId == R.id.key_space){
        	insertText(" ",curPos);
        } else if (viewId == R.id.key_ABC) {
            if (shiftState == Keyboard_Shift_State.Shift_up) {
                shiftState = Keyboard_Shift_State.Shift_down;
            } else {
                shiftState = Keyboard_Shift_State.Shift_up;
            }
            refreshKeys(keyboardType, shiftState);
        } else if (viewId == R.id.key_enter || viewId == R.id.key_num_enter){
        	if(okClickedListener != null) {
        		okClickedListener.onOkClicked();
        	}
            hideKeyboard();
        } else if (viewId == R.id.key_switch1 || viewId == R.id.key_switch2){
        	openDefaultKeyboard();
        } else {
        	// Any other touched view is cast to TextView; its trimmed label is both previewed and
        	// inserted.
        	pressedKey = (TextView) v;
        	v.getLocationOnScreen(pressLocation);
        	showPreview(pressedKey.getText().toString().trim(), v);
        	insertText(pressedKey.getText().toString().trim(),curPos);
        }
    }

    /**
     * Removes the character before the cursor. Example: "abcd" with cursor 2 becomes "a" + "cd" =
     * "acd" with cursor 1. Nothing changes at cursor 0 or -1, or when the text is empty.
     */
    @SuppressWarnings("deprecation")
	private void deleteChar(int curPos) {
        if(editText != null)
        {
        	String text = null;
        	if(editText.getSafeText() != null) {
        		if(editText.getTextSize() > 0) {
        			text = editText.getSafeText().toString();
            	}
        	}
        	if(text != null && text.length() > 0 && curPos > 0) {
        		editText.setText(text.substring(0,curPos-1) + text.substring(curPos));
        		setCursor(editText, curPos - 1);
        	}
        }
    }

    /**
     * A position outside 0..length, including -1, puts the cursor at the end of the text.
     */
    private static void setCursor(APSafeEditText showText, int newpos) {
    	if(null == showText) return;
    	
    	Editable etext = showText.getSafeText();
        if(null == etext) return;
    	
    	int pos = etext.length();
		if(newpos >= 0 && newpos <= pos) {
			Selection.setSelection(etext,newpos);
		} else {
			Selection.setSelection(etext, pos);
		}
 
    }
    
    /**
     * Splices key in at the cursor. Example: "ac" with cursor 1 and key "b" gives "abc" with
     * cursor 2. With no text or a negative cursor the whole field becomes key and the cursor goes
     * to its end.
     */
    @SuppressWarnings("deprecation")
	private void insertText(String key, int curPos) {
        if(editText != null)
        {
        	String text = null;
        	if(editText.getSafeText() != null) {
    			text = editText.getSafeText().toString();
        	}
        	if(text != null && curPos >= 0) {
        		editText.setText(text.substring(0,curPos) + key + text.substring(curPos));
        		setCursor(editText, key.length() + curPos);
        	} else {
        		editText.setText(key);
        		setCursor(editText, -1);
        	}
        }
    }

    private void showPreview(String key, View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        keyboardRoot.getLocationOnScreen(rootLocation);

        ViewGroup.LayoutParams layout = previewView.getLayoutParams();
        // Centres the preview on the key using the width of the first key in the active area.
        // Example: key at x 200, key width 94, preview 195 px: 200 + (94 - 195) / 2 = 200 - 50 =
        // 150.
        int x = location[0] + (row1Keys[0].getWidth() - layout.width) / 2;
        if(NUM_KEYBOARD == getKeyboardType()){
        	x = location[0] + (row1NumKeys[0].getWidth() - layout.width) / 2;
        }
        // Measured up from the screen bottom because the popup uses BOTTOM gravity. With
        // screenHeight 1920, density 3 and key top 1500, y = 1920 - 6 - 1500 = 414, putting the
        // preview's bottom edge 6 px below the key's top.
        int y = screenHeight - (int)(2 * density) - location[1];
        if(x <= 0) {
        	x = 0;
        }
        // Keeps x between 0 and the root width minus 62.6dp minus 1.
        if(x >= keyboardRoot.getWidth() - (int)(62.6 * density)) {
        	x = keyboardRoot.getWidth() - (int)(62.6 * density) - 1;
        }
        previewView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float)35);
        previewView.setText(key);
        // Cancels a dismissal queued by the previous key's ACTION_UP so it cannot hide this new
        // preview.
        handler.removeMessages(DISMISS_POPUPSINGLEWINDOW);
        previewView.setVisibility(View.VISIBLE);
        if (singlePopupWindow == null) {
            singlePopupWindow = new PopupWindow(previewView, layout.width, layout.height);
            singlePopupWindow.setOutsideTouchable(true);
            singlePopupWindow.setClippingEnabled(true);
        } else if (singlePopupWindow.isShowing()){
        	try {
        		singlePopupWindow.dismiss();
        	}catch(Exception ex) {
        		Log.e("safeKeyboard", "popupSingle dissmiss err:" + ex.getMessage());
        	}
        }
        
        singlePopupWindow.showAtLocation(this.contentView, Gravity.LEFT | Gravity.BOTTOM, x, y);
    }

    /**
     * Returns false so key views still get their normal touch handling, such as pressed state.
     * Delete auto-repeat starts 200 ms after the press.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            onTouchDown(v);
            if (v.getId() == R.id.key_del1 || v.getId() == R.id.key_num_del1) {
            	deleting = true;
            	if (handler != null) {
            		handler.sendEmptyMessageDelayed(MSG_LONGPRESS, 200);
            	}
            }
        }else if(event.getAction() == MotionEvent.ACTION_UP) {
        	if (handler != null) {
        		handler.sendEmptyMessageDelayed(DISMISS_POPUPSINGLEWINDOW, 100);
        	}
        	if (v.getId() == R.id.key_del1 || v.getId() == R.id.key_num_del1) {
        		deleting = false;
        		if (handler != null) {
        			handler.removeMessages(MSG_LONGPRESS);
        		}
        	}
        }
        return false;
    }

    /**
     * Labels come from string arrays chosen by page and shift state. On the letter page child 0 of
     * the shift container shows the shift icon; on the symbol page child 1 is shown instead. Only
     * symbol-page arrays carry content descriptions, and each label array must be no longer than
     * its key array.
     */
    private void refreshKeys(Keyboard_Type keyboardType, Keyboard_Shift_State shiftType) {
        String[] row1 = null;
        String[] row2 = null;
        String[] row3 = null;
        String[] row2des = null;
        String[] row3des = null;
        if (keyboardType == Keyboard_Type.abc)
        {
            shiftContainer.getChildAt(0).setVisibility(View.VISIBLE);
            shiftContainer.getChildAt(1).setVisibility(View.GONE);
            key123.setText("123");
            key123.setContentDescription(activity.getString(R.string.keyboard_123));
            if (shiftType == Keyboard_Shift_State.Shift_up) {
                ((ImageView)(shiftContainer.getChildAt(0))).setImageResource(R.drawable.keyboard_key_shift_up);
                row1 = activity.getResources().getStringArray(R.array.keyboard_row1_abc_shift_up);
                row2 = activity.getResources().getStringArray(R.array.keyboard_row2_abc_shift_up);
                row3 = activity.getResources().getStringArray(R.array.keyboard_row3_abc_shift_up);
            } else {
            	((ImageView)(shiftContainer.getChildAt(0))).setImageResource(R.drawable.keyboard_key_shift_down);
                row1 = activity.getResources().getStringArray(R.array.keyboard_row1_abc_shift_down);
                row2 = activity.getResources().getStringArray(R.array.keyboard_row2_abc_shift_down);
                row3 = activity.getResources().getStringArray(R.array.keyboard_row3_abc_shift_down);
            }

        } else {
            shiftContainer.getChildAt(0).setVisibility(View.GONE);
            shiftContainer.getChildAt(1).setVisibility(View.VISIBLE);
            key123.setText("abc");
            key123.setContentDescription(activity.getString(R.string.keyboard_abc));
            if (shiftType == Keyboard_Shift_State.Shift_up) {
                row1 = activity.getResources().getStringArray(R.array.keyboard_row1_num_shift_up);
                row2 = activity.getResources().getStringArray(R.array.keyboard_row2_num_shift_up);
                row3 = activity.getResources().getStringArray(R.array.keyboard_row3_num_shift_up);
                row2des = activity.getResources().getStringArray(R.array.keyboard_row2_num_shift_up_des);
                row3des = activity.getResources().getStringArray(R.array.keyboard_row3_num_shift_up_des);
            } else {
                row1 = activity.getResources().getStringArray(R.array.keyboard_row1_num_shift_down);
                row2 = activity.getResources().getStringArray(R.array.keyboard_row2_num_shift_down);
                row3 = activity.getResources().getStringArray(R.array.keyboard_row3_num_shift_down);
                row2des = activity.getResources().getStringArray(R.array.keyboard_row2_num_shift_down_des);
                row3des = activity.getResources().getStringArray(R.array.keyboard_row3_num_shift_down_des);
            }
        }

        for (int index = 0, length = row1.length; index < length; index++) {
        	row1Keys[index].setText(row1[index]);
        }

        for (int index = 0, length = row2.length; index < length; index++) {
        	row2Keys[index].setText(row2[index]);
        	if(row2des != null && row2des[index] != null) {
        		row2Keys[index].setContentDescription(row2des[index]);
        	}
        }
        for (int index = 0, length = row3.length; index < length; index++) {
        	row3Keys[index].setText(row3[index]);
        	if(row3des != null && row3des[index] != null) {
        		row3Keys[index].setContentDescription(row3des[index]);
        	}
        }
    }
    
    /**
     * MSG_LONGPRESS re-posts itself every 200 ms while deleting; DISMISS_POPUPSINGLEWINDOW hides
     * the key preview.
     */
    private static final int MSG_LONGPRESS = 1;
    private static final int DISMISS_POPUPSINGLEWINDOW = 4;

	@Override
	public boolean handleMessage(Message msg) {
		boolean rtn = false;
		// Holding delete for 700 ms deletes at the press and again at 200, 400 and 600 ms; the
		// release then removes the message due at 800. Unknown codes return false.
		switch(msg.what) {
			case MSG_LONGPRESS :
				if(deleting) {
					if(editText != null) {
			        	int curPos = editText.getSelectionStart();
			        	deleteChar(curPos);
			        }
					if (handler != null) {
		            	handler.sendEmptyMessageDelayed(MSG_LONGPRESS, 200);
		            }
				}
				rtn = true ;
				break;
			case DISMISS_POPUPSINGLEWINDOW :
				if (previewView != null) {
	        		previewView.setVisibility(View.GONE);
	        	}
		        if (singlePopupWindow != null && singlePopupWindow.isShowing()) {
		        	singlePopupWindow.dismiss();
		        }
		        rtn = true ;
		        break;
		}
		return rtn;
	}
	
	public synchronized void showKeyboard()
	{
		// Chooses the path by the flag fixed in the constructor.
		if(useSafeKeyboard) {
			showSafeKeyboard();
		} else {
			if(editText != null)
			{
				// 先尝试 SHOW_IMPLICIT，失败再用 SHOW_FORCED
				InputMethodManager inputmanger = (InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if(!inputmanger.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)) {
					log("show sys keyboard first time fail");
					inputmanger.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
				}
			}
		}
	}

	/**
	 * Past hiding the system input method, nothing happens unless the popup exists and is not
	 * showing, the activity is not finishing and a field is bound. The blocking listener is
	 * installed again because openDefaultKeyboard and dismissPopups put the original back.
	 */
	private void showSafeKeyboard() {
		hideSystemKeyboard();
		if (popupWindow != null && !popupWindow.isShowing() &&
				  activity != null && !activity.isFinishing() && editText != null) {
			setSafeKeyListener(editText);
			if(editText.getDialog() != null) {
				Window window = editText.getDialog().getWindow();
				if(window == null) {
					return;
				}
				WindowManager.LayoutParams wlp = window.getAttributes();
				if(wlp == null) {
					return;
				}
				// Attributes are saved only on the first show, so restoring returns to the layout
				// from before the keyboard.
				if(!dialogOffsetSet.get()) {
					savedWindowParams = new WindowManager.LayoutParams();
					savedWindowParams.copyFrom(wlp);
				}
				View dialogRootView = window.getDecorView().findViewById(android.R.id.content);
				int[] dialogRootViewLoc = new int[2];
				dialogRootView.getLocationOnScreen(dialogRootViewLoc);
				// Dialog content shorter than the screen grows to content + key area + 50dp, e.g.
				// 900 + 600 + 150 = 1650 px at density 3; later shows reuse dialogHeight.
				if(dialogRootView.getMeasuredHeight() < screenHeight) {
					int newHeight = dialogHeight;
					log("new height:"+newHeight+" isDialogOffsetSetted:"+dialogOffsetSet.get());
					if(!dialogOffsetSet.get()) {
						newHeight = (int)(dialogRootView.getMeasuredHeight() + keyAreaHeight + 50 * density);//dialog 距底部50dp
						dialogHeight = newHeight;
						dialogOffsetSet.set(true);
					}
					wlp.height = newHeight;
				}
				// Bottom gravity keeps the enlarged window anchored to the screen bottom.
				wlp.gravity = Gravity.BOTTOM;
				window.setAttributes(wlp);
				// From here on postLayoutNote and dismissPopups work on the dialog's content view
				// instead of the activity's.
				contentView = (ViewGroup)dialogRootView;
				postLayoutNote();
				
			} else if(popupWindow != null && contentView != null) {
				// Without a dialog: clear the applied offset, post the margin now, schedule a
				// delayed retry and, on API 11 and later, post it again on layout changes until it
				// has been applied.
				contentOffset = 0;
				postLayoutNote();
				scheduleRepeat();
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {//api VER 11
					if(layoutChangeListener == null) {
						layoutChangeListener = new View.OnLayoutChangeListener() {

							@Override
							public void onLayoutChange(View v, int left, int top,
									int right, int bottom, int oldLeft, int oldTop,
									int oldRight, int oldBottom) {
						        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {//api VER 11
						        	return;
						        }
								// A first layout, with all old bounds zero, is ignored.
								if(oldRight==0 && oldTop==0 && oldBottom==0 && oldLeft==0) {
									return;
								}

								log(" ui changed new:"+v.getMeasuredHeight()+" old:"+(oldBottom-oldTop));
								if (safeKeyboardShown.get() == false && popupShowing.get()) {
									postLayoutNote();
								}
							}
						};
					}
					if(editText != null) {
						editText.addOnLayoutChangeListener(layoutChangeListener);
					}
				}
				
			} else {
				return;
			}
			// The callback, when present, overrides the field's own initial OK state.
			setOkEnabled(editText.isOnShowEnableOk());
			OkButtonIsShowCallback cbk = editText.getOkButtonIsShowCallback();
			if(cbk != null) {
				boolean isEnable = cbk.isEnableOkButton();
				setOkEnabled(isEnable);
			}
			
		}
	}
	
	/**
	 * retryCount starts at 1 and is post-incremented, so the runnable runs after 100 ms. While
	 * scheduled is true, further calls post nothing.
	 */
	private void scheduleRepeat() {
		if(contentView != null) {
			if(scheduled) {
				return;
        	}
			retryCount = 1;
			scheduled = true;
			repeatRunnable = createRepeatRunnable();
			if(handler != null) {
				handler.postDelayed(repeatRunnable, 100*(retryCount++));
			}
        }
	}
	
	/**
	 * The runnable posts the margin only if it has not been applied yet and the popup is flagged
	 * as showing.
	 */
	private Runnable createRepeatRunnable() {
		Runnable run = new Runnable() {
			@Override
			public void run() {
				if(safeKeyboardShown.get() == false && popupShowing.get()) {
					postLayoutNote();
					if(retryCount < 5) {
						scheduleRepeat();
					} 
				} 
 
			}			
		};
		return run;
	}
	
	/**
	 * Acts only on API 11 and later, where the layout listener was added; removes that listener
	 * and any pending retry runnable.
	 */
	final void cancelRepeat() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {//api VER 11
			if(editText != null) {
				editText.removeOnLayoutChangeListener(layoutChangeListener);
				layoutChangeListener = null;
			}
			if(handler != null) {
				if(repeatRunnable != null) {
					handler.removeCallbacks(repeatRunnable);
					repeatRunnable = null;
				}
			}
		}
	}
	
	/**
	 * Posted to the content view, so it runs on that view's thread after the work already queued
	 * there. The first child's params must be FrameLayout params.
	 */
	private void postLayoutNote() {
		if(contentView != null) {
			Runnable safeNoteRun = new Runnable() {
				@Override
				public void run() {
					if (contentView == null) return;
					log("=======++++++++++++++ safekeyboard orignal offset content view height:"+contentView.getMeasuredHeight());
					FrameLayout.LayoutParams flpp ;
					int keyboardViewRootHeightNormal = 151 ;
					flpp = (FrameLayout.LayoutParams)contentView.getChildAt(0).getLayoutParams();
					if(flpp == null) {
						flpp = APKeyboard.kb.initLayoutParmas(contentView, keyboardViewRootHeightNormal);
					}
					// When screenHeight - parentViewOffset is below 151 the offset is dropped:
					// 1920 - 1800 = 120 < 151 gives 0.
					if(keyboardViewRootHeightNormal > screenHeight - parentViewOffset) {
						parentViewOffset = 0;
					}
					// A positive offset becomes a bottom margin on the first child, pulling its
					// bottom edge up by that many pixels.
					if(parentViewOffset > 0) {
						flpp.setMargins(0, 0, 0, parentViewOffset);
					} else {
						flpp.setMargins(0, 0, 0, 0);
					}
					contentView.getChildAt(0).setLayoutParams(flpp);
					// Recording the applied offset lets dismissPopups undo it; the shown flag
					// stops further posts from the listener and retry runnable.
					contentOffset = parentViewOffset;
					safeKeyboardShown.set(true);
				}
			};
			contentView.post(safeNoteRun);
		}
	}
	
	final void hideSystemKeyboard() {
		if(activity != null && contentView != null)
		{
			// Clearing this makes a later hideKeyboard dismiss and destroy the safe keyboard
			// rather than only hiding the system method.
			useDefaultKeyboard.set(false);	
			log("hide system called");
			InputMethodManager inputmanger = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			if(inputmanger != null) {
				if(!inputmanger.hideSoftInputFromWindow(contentView.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY)) {
					//这个设置不成功，尝试这样。
					log("hide first time fail");
					inputmanger.hideSoftInputFromWindow(contentView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					log("hide second try");
				}
			}
		}
	}
	
	/**
	 * The original listener is restored here too because dismissPopups restores it only while the
	 * popup is showing; without it the field would keep ignoring input-method keys.
	 */
	private void openDefaultKeyboard() {

		log("call open default");
		dismissPopups();
		useDefaultKeyboard.set(true);
		editText.setKeyListener(originalKeyListener);
		if(activity != null && contentView != null && editText != null) {
			log("in call open default");
			InputMethodManager inputmanger = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			if(!inputmanger.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)) {
				log("show sys keyboard first time fail");
				inputmanger.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
			}
		}
	}

	public synchronized void hideKeyboard() {
        if(contentView != null) {
            // Runs after the current work on the content view's thread; with no content view bound
            // nothing happens.
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideKeyboard(true);
                }
            }, 1);
        }
	}
	
	public synchronized void hideAllKeyboard() {
		if(contentView != null) {
			// Always dismisses and destroys, whatever useDefaultKeyboard says.
			contentView.postDelayed(new Runnable() {
				@Override
				public void run() {
					hideSafeKeyboardAndDestroy();
				}
			}, 0);
		}
	}
	
	/**
	 * With the system method active, only that method is hidden and this instance survives.
	 * Otherwise the popups are dismissed and the instance destroyed, so the next getInstance
	 * builds a new one.
	 */
	public synchronized void hideKeyboard(final boolean isAnim) {
		if(useDefaultKeyboard.get()) {
			hideSystemKeyboard();
		} else {
			hideSafeKeyboardAndDestroy();
		}
	}

	public void hideSafeKeyboardAndDestroy(){
		log("hide call");
		dismissPopups();
		destroy();
	}

	/**
	 * cancelRepeat always runs; everything else only while the popup is showing, so a hidden popup
	 * leaves the field's listener and the content margin untouched.
	 */
	private void dismissPopups() {
		cancelRepeat();
		if (popupWindow != null && popupWindow.isShowing()) {

			popupShowing.set(false);
			if (popupWindow.isShowing()){
				try {
					popupWindow.dismiss();
				}catch(Exception ex) {
					Log.e("safeKeyboard", "popupWindow dissmiss err:" + ex.getMessage());
				}
				
			}
			if (singlePopupWindow != null && singlePopupWindow.isShowing()){
				try {
					singlePopupWindow.dismiss();
				}catch(Exception ex) {
					Log.e("safeKeyboard", "popupSingle dissmiss err:" + ex.getMessage());
				}
				
			}
			if(editText != null) {
				editText.setKeyListener(originalKeyListener);
			}
			
			if(editText != null && editText.getDialog() != null) {
				//如果是dialog，恢复到原始的布局参数，让dialog下沉。
				editText.getDialog().getWindow().setAttributes(savedWindowParams);
				// Clearing these makes the next show save fresh attributes and recompute the
				// dialog height.
				dialogOffsetSet.set(false);
				dialogHeight = 0;
			} else {
				//非dialog,复位内容区域的边距。
				log("no dialog hide");
				log("this.parentViewOffset "+parentViewOffset);
				if (contentOffset > 0 && contentView != null) {
					FrameLayout.LayoutParams flpp = (FrameLayout.LayoutParams) contentView
							.getChildAt(0).getLayoutParams();
					flpp.setMargins(0, 0, 0, 0);
					contentView.getChildAt(0).setLayoutParams(flpp);
					
				} 
			}
			// Offsets reset in both branches so the next show starts from zero.
			parentViewOffset = 0;
			contentOffset = 0;
			safeKeyboardShown.set(false);

			
		}
	}

	/**
	 * Drops the handler, views, popups, activity and the singleton itself, so the static field no
	 * longer keeps the activity reachable, and resets every offset and show flag.
	 */
	public synchronized void destroy() {
		if (handler != null) {
			handler = null;
		}
		if(editText != null) {
			editText = null;
		}
		if (keyboardRoot != null) {
			keyboardRoot = null;
		}
		if (previewView != null) {
			previewView= null;
		}
		if (popupWindow != null) {
			popupWindow= null;
		}
		if (singlePopupWindow != null) {
			singlePopupWindow = null;
		}
		if(contentView != null) {
			contentView = null;
		}
		if(activity != null) {
			activity = null;
		}
		keyAreaHeight = 0 ;
		safeKeyboardShown.set(false);
		parentViewOffset = 0;
		contentOffset = 0;
		dialogOffsetSet.set(false);
		dialogHeight = 0;
		if(instance != null) {
			instance = null;
		}
	}
	
	/**
	 * Null or empty text is ignored; otherwise both enter keys get the label. It needs the root
	 * view, so after destroy it has no effect.
	 */
	public void setOKText(String okString) {
		if(keyboardRoot != null && !TextUtils.isEmpty(okString)) {
			TextView tv = (TextView)keyboardRoot.findViewById(R.id.key_enter);
			tv.setText(okString);
			tv = (TextView)keyboardRoot.findViewById(R.id.key_num_enter);
			tv.setText(okString);
		}
	}
	
	public void setOKListener(OnOkClickedListener oklistener) {
		okClickedListener = oklistener;
	}
	
	public FrameLayout getRootView() {
		return this.keyboardRoot;
	}
	
	/**
	 * Compares the trimmed manufacturer and brand with special, ignoring case; either one matching
	 * returns true, and a null special never matches.
	 */
	public static boolean isSpecialManuFacturer(String special) {
		boolean matches = false ;
		String manu = Build.MANUFACTURER;
        String brand = Build.BRAND;
        if((manu != null && manu.trim().equalsIgnoreCase(special)) || (brand != null && brand.trim().equalsIgnoreCase(special))) {
            matches = true ;
        }
		return matches ;
	}
	
	/**
	 * Applies to both enter keys at once.
	 */
	public void setOkEnabled(boolean isEnable) {
		if(isEnable) {
			enableOk();
		} else {
			disableOk();
		}
		
	}
	
	public void enableOk() {
		enableKey(okKey);
		enableKey(numOkKey);
	}
	
	/**
	 * Without an activity the key is still enabled but its text colour is left as it was.
	 */
	private void enableKey(TextView tv) {
		if(tv != null) {
			tv.setClickable(true);
			tv.setEnabled(true);
			if(activity != null) {
				tv.setTextColor(activity.getResources().getColor(R.color.C_white));
			}
		}
	}
	
	public void disableOk() {
		disableKey(okKey);
		disableKey(numOkKey);
	}
	
	private void disableKey(TextView tv) {
		if(tv != null) {
			tv.setClickable(false);
			tv.setEnabled(false);
			if(activity != null) {
				tv.setTextColor(Color.GRAY);
			}
		}
	}
	
	public static interface OnOkClickedListener {
		public void onOkClicked();
	}
	
	/**
	 * Only the letter-area enter key; numOkKey is separate.
	 */
	public TextView getTv_ok() {
		return okKey;
	}
	
	/**
	 * enableOk and disableOk act on whatever view is set here, while touch dispatch still goes by
	 * view id.
	 */
	public void setTv_ok(TextView tv_ok) {
		this.okKey = tv_ok;
	}

	/**
	 * Returns the layout code, QWER_KEYBOARD or NUM_KEYBOARD, not the letter/symbol page.
	 */
	public int getKeyboardType() {
		return keyboardTypeCode;
	}

	/**
	 * Read by initViews, measureKeyAreaHeight and showPreview; changing it after init does not
	 * switch the visible area by itself.
	 */
	public void setKeyboardType(int keyboardType) {
		this.keyboardTypeCode = keyboardType;
	}
	
	/**
	 * Returns the live flag itself, so callers see later switches to and from the system method.
	 */
	public AtomicBoolean getIsUseDefaultKeyboard() {
		return useDefaultKeyboard;
	}
	
}
