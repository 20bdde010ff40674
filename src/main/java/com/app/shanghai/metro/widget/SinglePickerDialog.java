/*
 * A full-width dialog anchored to the bottom shows a wheel whose first row is blank and whose
 * other rows are each item's toString. On confirm, the listener receives null for the blank row,
 * or otherwise the item at the wheel index minus one; cancel only dismisses. The wheel is built
 * from mDataList once in onCreate, while the confirm handler reads mDataList at tap time, so
 * setData has to be called before the dialog is first created to keep the two aligned.
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.library.widget.wheel.ArrayWheelAdapter;
import com.app.shanghai.library.widget.wheel.MyWheelView;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.bean.CodeBean;

import java.util.ArrayList;

/**
 * 单选
 */
public class SinglePickerDialog<T> extends Dialog {

    private Context mContext;
    private ArrayList<T> mDataList;

    @BindView(R.id.wheelPick)
    MyWheelView mWheelPick;

    private OnSelectListener mOnSelectListener;

    public SinglePickerDialog(Context context, ArrayList<T> dataList) {
        this(context, dataList, null);
    }

    public SinglePickerDialog(Context context, ArrayList<T> dataList, OnSelectListener onSelectListener) {
        super(context, R.style.dim_dialog2);
        mContext = context;
        mDataList = dataList;
        mOnSelectListener = onSelectListener;
    }

    public void setData(ArrayList<T> dataList) {
        this.mDataList = dataList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_picker);
        ButterKnife.bind(this);

        initDataView();
    }

    private void initDataView() {
        Window win = this.getWindow();
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        win.setGravity(Gravity.BOTTOM);

        // A null list is treated as empty: the wheel then holds only the blank row, and confirm
        // always delivers null.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        //构建dialog的key和val,首项为空
        ArrayList<CodeBean> dataList = new ArrayList<>();
        // Each CodeBean pairs an index string with a label. For example, [A, B] gives ("",""),
        // ("0","A"), ("1","B"), so wheel row n maps to item n-1.
        dataList.add(0, new CodeBean("", ""));
        for (int i = 0; i < mDataList.size(); i++) {
            dataList.add(new CodeBean(String.valueOf(i), mDataList.get(i).toString()));
        }
        mWheelPick.setViewAdapter(new ArrayWheelAdapter<>(dataList));
    }

    @OnClick({R.id.tvDialogCancel, R.id.tvDialogSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDialogCancel:
                dismiss();
                break;
            case R.id.tvDialogSure:
                if (mOnSelectListener != null) {
                    // Row 0 is the blank entry. With [A, B] and the wheel on row 2, the listener
                    // receives mDataList.get(1), which is B.
                    if (mWheelPick.getCurrentItem() == 0){
                        mOnSelectListener.OnSelectChangeListener(null);
                    }else {
                        mOnSelectListener.OnSelectChangeListener(mDataList.get(mWheelPick.getCurrentItem() - 1));
                    }
                }
                dismiss();
                break;
        }
    }

    public interface OnSelectListener {
        /**
         * The item arrives typed as Object rather than T, so callers cast it themselves.
         */
        void OnSelectChangeListener(Object bean);
    }
}
