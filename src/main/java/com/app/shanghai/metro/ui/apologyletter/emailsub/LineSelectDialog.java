/*
 * Shows a full-screen grid of metro lines, three per row, where the user picks single lines or an
 * "all" mode and confirms the choice. The dialog keeps the caller's list and writes each Line's
 * isSelected flag in place. The adapter draws rows from those flags, and the allSelected field
 * decides whether the result covers every line or only flagged ones. Row taps, the all toggle and
 * confirm go through isAllSelected, updateSelectAllView and clearSelections, which keep "all" mode
 * and per-line flags apart: once "all" is on, every flag is cleared. Confirming hands the all flag
 * and a JSON array of lineNo strings to the registered listener.
 */
package com.app.shanghai.metro.ui.apologyletter.emailsub;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanghai.library.util.ToastUtil;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.utils.JsonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LineSelectDialog extends Dialog implements View.OnClickListener {
    private RecyclerView lineRecycler;
    private BaseQuickAdapter<Line, BaseViewHolder> lineAdapter;
    private Button confirmButton;
    /**
     * Stored as given, not copied, so the isSelected flags the dialog sets are visible on the
     * caller's Line objects afterwards.
     */
    private ArrayList<Line> lines;
    private Context context;
    private ImageView selectAllCheck;
    private View closeView;
    private TextView selectAllView;
    /**
     * Starts true but is recomputed by updateLines in onCreate, so its first real value comes from
     * the lines passed in.
     */
    private boolean allSelected = true;
    private OnLinesSelectedListener listener;


    public LineSelectDialog(Context context, ArrayList<Line> lines) {
        super(context);
        this.context = context;
        this.lines = lines;
    }

    /**
     * initViews must run before updateLines, because updateLines uses the adapter and the
     * select-all views that initViews creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(604242389, null);
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        initViews();
        updateLines();
    }


    private void initViews() {

        lineRecycler = (RecyclerView) findViewById(604963010);
        closeView = findViewById(604963740);
        selectAllView = (TextView) findViewById(604963951);
        selectAllCheck = (ImageView) findViewById(604964051);
        confirmButton = (Button) findViewById(604964393);

        selectAllView.setText(context.getString(604569841));
        closeView.setOnClickListener(this);
        selectAllView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        lineAdapter = new BaseQuickAdapter<Line, BaseViewHolder>(604242247) {
            @Override
            protected void convert(BaseViewHolder helper, Line item) {
                // Rows are drawn only from item.isSelected: selected rows show the check view and
                // use the first background and colour, and unselected rows hide it and use the
                // second.
                helper.setText(604963951, item.lineNameShort)
                        .setVisible(604964051, item.isSelected)
                        .setBackgroundRes(604963951, item.isSelected ? 604111085 : 604111084)
                        .setTextColor(604963951,item.isSelected ? context.getResources().getColor(604897509) : context.getResources().getColor(604897365));
            }
        };
        // Updates the tapped row's views directly instead of rebinding it, then rechecks the all
        // state. Example: with three lines and two already flagged, tapping the third makes
        // isAllSelected true, so the dialog switches to "all" mode and clearSelections unflags all
        // three and redraws them.
        lineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Line line = (Line) adapter.getData().get(position);
                ImageView checkView = (ImageView) view.findViewById(604964051);
                TextView lineLabelView = (TextView) view.findViewById(604963951);
                if (line.isSelected) {
                    checkView.setVisibility(View.GONE);
                    line.isSelected = false;
                    lineLabelView.setBackgroundResource(604111084);
                    lineLabelView.setTextColor(context.getResources().getColor(604897365));
                } else {
                    checkView.setVisibility(View.VISIBLE);
                    line.isSelected = true;
                    lineLabelView.setBackgroundResource(604111085);
                    lineLabelView.setTextColor(context.getResources().getColor(604897509));
                }
                allSelected = isAllSelected();
                updateSelectAllView();
                if (allSelected) {
                    clearSelections();
                }
            }
        });

        lineRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        lineRecycler.setAdapter(lineAdapter);
    }


    /**
     * Needs onCreate to have run first. With null lines the adapter keeps its data and allSelected
     * becomes false.
     */
    public void updateLines() {
        if (lines != null) {
            lineAdapter.setNewData(lines);
        }
        allSelected = isAllSelected();
        updateSelectAllView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 604963740:
                dismiss();
                break;
            case 604964393:
                // The JSON is parsed back into a list only to count its entries; with "all" off
                // and nothing flagged, a toast is shown and the dialog stays open.
                List<?> lineNoList = JsonUtil.jsonToList(getSelectedLinesJson(), String.class);
                if (lineNoList.size() == 0) {
                    ToastUtil.showToast(context.getString(604569720));
                    return;
                }
                // The listener is optional; without one, confirming still dismisses the dialog.
                if (listener != null) {
                    listener.onLinesSelected(allSelected, getSelectedLinesJson());
                }
                dismiss();
                break;
            case 604963951:
                // Flipping "all" in either direction clears every per-line flag, so turning it off
                // leaves nothing selected until rows are tapped again.
                if (allSelected == true) {
                    allSelected = false;
                } else {
                    allSelected = true;
                }
                updateSelectAllView();
                clearSelections();
                break;
            default:
                break;
         }
    }

    /**
     * In "all" mode every line's lineNo is listed whatever its flag; otherwise only flagged lines
     * are. Example: three lines with only the second flagged and "all" off give a one-item JSON
     * array holding the second line's lineNo.
     */
    public String getSelectedLinesJson() {
        List<String> list = new ArrayList<String>();
        if (allSelected) {
            for (Line line : lines) {
                list.add(line.lineNo);
            }
        } else {
            if (lines != null) {
                for (Line line : lines) {
                    if (line.isSelected) {
                        list.add(line.lineNo);
                    }
                }
            }
        }
        return JsonUtil.objetcToJson(list);
    }

    /**
     * Returns true only for a non-empty list in which every flag is set; the loop stops at the
     * first unflagged line. Example: flags true, false give false; flags true, true give true.
     */
    public boolean isAllSelected() {
        if (lines == null) {
            return false;
        }
        // An empty list counts as not all selected
        boolean isAllSelected = false;
        for (Line line : lines) {
            if (!line.isSelected) {
                isAllSelected = false;
                break;
            }
            isAllSelected = true;
        }
        return isAllSelected;
    }


    /**
     * Clearing per-line flags whenever "all" is on is what keeps the two modes apart each time the
     * view is refreshed.
     */
    public void updateSelectAllView() {
        if (allSelected) {
            selectAllCheck.setVisibility(View.VISIBLE);
            selectAllView.setBackgroundResource(604111085);
            selectAllView.setTextColor(context.getResources().getColor(604897509));
            clearSelections();
        } else {
            selectAllCheck.setVisibility(View.GONE);
            selectAllView.setBackgroundResource(604111084);
            selectAllView.setTextColor(context.getResources().getColor(604897365));
        }
    }


    /**
     * Notifies the adapter even when lines is null, so the grid redraws from whatever data it
     * already holds.
     */
    public void clearSelections() {
        if (lines != null) {
            for (Line line : lines) {
                line.isSelected = false;
            }
        }
        lineAdapter.notifyDataSetChanged();
    }

    public void setOnLinesSelectedListener(OnLinesSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnLinesSelectedListener {
        void onLinesSelected(boolean isAll, String lineNoListJson);
    }

}
