/*
 * onCreate inflates the layout, binds its views, docks the window full-width at the bottom and
 * fills the wheel with items, starting at position 0. Confirm reads the wheel's current position,
 * passes that item to the listener and dismisses. Cancel only dismisses. setTitle writes into a
 * view bound in onCreate, so it must be called after the dialog has been created.
 */
package com.app.shanghai.metro.ui.lostfound.loss;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.shanghai.library.R;
import com.app.shanghai.library.util.DensityUtil2;

import java.util.List;

/**
 * Bottom dialog with a wheel for picking one item (a CodeBean on the lost-item form). The
 * selection is passed to the listener only when confirm is pressed.
 */
public class LossSinglePickerDialog<T> extends Dialog {

    private Context context;
    /**
     * The same list is given to the wheel and indexed on confirm. It must be non-empty and must
     * not change while the dialog is open.
     */
    private List<T> items;

    public LossSinglePickerDialog(Context context, List<T> items, SelectListener<T> listener) {
        // The BottomDialogStyle theme is applied through the Dialog constructor.
        super(context, R.style.BottomDialogStyle);
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @BindView(R.id.wheel_pick)
    WheelPicker mWheelPick;

    @BindView(R.id.tv_single_pick_title)
    TextView tvSinglePickTitle;
    private SelectListener<T> listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_single_picker);
        // Binding must follow setContentView, or the annotated views cannot be found.
        ButterKnife.bind(this);

        Window window = getWindow();
        // Full width and wrap-content height, pinned to the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        setupWheelPicker();



    }

    private void setupWheelPicker() {
        mWheelPick.setVisibleItemCount(5);
        mWheelPick.setAtmospheric(true);
        // getDimension returns pixels as a float, which the cast truncates to an int.
        mWheelPick.setItemTextSize((int) getContext().getResources().getDimension(R.dimen.font_size3));
        // Converts 5dp of spacing between items to pixels for the current screen density.
        mWheelPick.setItemSpace(DensityUtil2.dp2px(getContext(), 5.0F));

        mWheelPick.setItemTextColor(getContext().getResources().getColor(R.color.font_gray_8));
        mWheelPick.setSelectedItemTextColor(getContext().getResources().getColor(R.color.font_gray_3));

        mWheelPick.setData(items);
        // If the user confirms without scrolling, items.get(0) is delivered.
        mWheelPick.setSelectedItemPosition(0);
        mWheelPick.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {

            }
        });
    }


    @OnClick({R.id.cancel, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                // The listener must be non-null. The item comes from the wheel's current position,
                // which indexes the same items list.
                listener.onSelected(items.get(mWheelPick.getCurrentItemPosition()));
                dismiss();
                break;
        }
    }

    public interface SelectListener<T> {
        void onSelected(T item);
    }

    @Override
    public void setTitle(@Nullable CharSequence title){
        // super.setTitle sets the window title; the text the user sees comes from the custom title
        // view.
        super.setTitle(title);
        tvSinglePickTitle.setText(title);
    }
}
