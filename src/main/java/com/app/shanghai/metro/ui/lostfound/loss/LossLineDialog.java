/*
 * Shows a full-screen dialog with a three-column grid of lines, in which the user toggles up to
 * three lines and confirms the choice to a listener. onCreate inflates the layout, wires the views
 * and adapter in initViews, then calls populateLines, which loads the list and rebuilds
 * selectedLines from each Line's isSelected flag. Item clicks flip isSelected on the caller's own
 * Line objects and keep selectedLines in step. Either confirm control passes buildResult to the
 * SelectListener, and every close path dismisses.
 */
package com.app.shanghai.metro.ui.lostfound.loss;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LossLineDialog extends Dialog implements View.OnClickListener{
    private BaseQuickAdapter<Line, BaseViewHolder> lineAdapter;
    private ArrayList<Line> lines;
    private RecyclerView recyclerView;
    private Context context;
    private TextView confirmText, cancelText;
    private View closeView;
    private ImageView checkIcon;
    private Button confirmButton;
    private List<Line> selectedLines;
    private SelectListener selectListener;

    /**
     * The list reference is kept, so selection changes made in the dialog are written into the
     * caller's Line objects; a null list leaves selectedLines empty.
     */
    public LossLineDialog(Context context, ArrayList<Line> lines) {
        super(context);
        this.context = context;
        this.lines = lines;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.loss_line_dialog, null));
        // A ColorDrawable of 0 makes the window background transparent, so only the inflated
        // layout is drawn; the window is then stretched to fill the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // initViews must run before populateLines, because populateLines calls setNewData on the
        // adapter that initViews creates.
        initViews();
        populateLines();
    }

    private void initViews() {
        confirmText = findViewById(R.id.user_info_select_station_confirm);
        cancelText = findViewById(R.id.user_info_select_station_cancel);
        recyclerView = findViewById(R.id.loss_line_dialog_recycler_line);
        closeView = findViewById(R.id.loss_line_dialog_close);
        checkIcon = findViewById(R.id.line_item_check_icon);
        confirmButton = findViewById(R.id.loss_line_dialog_btn_confirm);

        closeView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        lineAdapter = new BaseQuickAdapter<Line, BaseViewHolder>(R.layout.line_item) {
            @Override
            protected void convert(BaseViewHolder helper, Line item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, Line item) {
                // Uses the short name when the app language is "zh" and the English name
                // otherwise; a selected item gets the check icon, a selected background and white
                // text, matching what the click handler sets directly.
                helper.setText(R.id.line_item_text, AppLanguageUtils.getCurrentLanguage().equals("zh") ? item.lineNameShort : item.lineNameEn)
                        .setVisible(R.id.line_item_check_icon, item.isSelected)
                        .setBackgroundRes(R.id.line_item_text, item.isSelected ? 604897612 : R.drawable.common_white_radius)
                        .setTextColor(R.id.line_item_text, item.isSelected ? context.getResources().getColor(R.color.white): context.getResources().getColor(R.color.c666666));

            }
        };
        lineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Updates the tapped row's views in place and also sets the model flag, so a later
                // rebind through convert draws the same state.
                Line item = (Line) adapter.getData().get(position);
                ImageView imageView = view.findViewById(R.id.line_item_check_icon);
                TextView textView = view.findViewById(R.id.line_item_text);
                // Deselecting always succeeds; selecting succeeds only while fewer than three are
                // chosen, so with three selected a tap on a fourth line changes nothing.
                if (item.isSelected) {
                    imageView.setVisibility(View.GONE);
                    item.isSelected = false;
                    textView.setBackgroundResource(R.drawable.common_white_radius);
                    textView.setTextColor(context.getResources().getColor(R.color.c666666));
                    // Removal is by identity (==), which works because selectedLines holds the
                    // same Line instances as the adapter data.
                    for (Iterator<Line> iterator = selectedLines.iterator(); iterator.hasNext(); ) {
                        Line currentLine = iterator.next();
                        if (currentLine == item)
                            iterator.remove();
                    }
                } else {
                    // at most three lines can be selected
                    if (selectedLines.size() < 3) {
                        imageView.setVisibility(View.VISIBLE);
                        item.isSelected = true;
                        textView.setBackgroundResource(R.drawable.station_item_selected);
                        textView.setTextColor(context.getResources().getColor(R.color.white));
                        // Adding here and removing above keep selectedLines matching the set of
                        // Lines whose isSelected is true.
                        selectedLines.add(item);
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(lineAdapter);
    }

    /**
     * Public, but it needs lineAdapter, so it only works after onCreate; rebuilding selectedLines
     * from the flags makes lines the caller passed in as selected start selected, in list order.
     */
    public void populateLines() {
        if (lines != null)
            lineAdapter.setNewData(lines);
        selectedLines = new ArrayList<>();
        if (lines != null) {
            for (Line line : lines) {
                if (line.isSelected) {
                    selectedLines.add(line);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The bottom confirm button and the confirm text act the same, as do the cancel text and
        // the close view; cancelling does not revert isSelected flags already changed on the Line
        // objects.
        switch(view.getId()){
            case R.id.user_info_select_station_cancel:
                dismiss();
                break;
            case R.id.user_info_select_station_confirm:
                // Without a listener the result is not reported, although the flags on the Lines
                // stay changed.
                if (selectListener != null) {
                    selectListener.onLinesSelected(buildResult());
                }
                dismiss();
                break;
            case R.id.loss_line_dialog_close:
                dismiss();
                break;
            case R.id.loss_line_dialog_btn_confirm:
                if (selectListener != null) {
                    selectListener.onLinesSelected(buildResult());
                }
                dismiss();
                break;
        }
    }

    // comma-joined short names and line numbers of the selected lines, or null when none is selected
    public HashMap buildResult() {
        HashMap result = null;
        // Example: selecting lines with short names A then B and numbers 1 then 2 gives name "A,B"
        // and id "1,2"; order follows selectedLines, where each tap appends.
        if (selectedLines.size() != 0) {
            String name = "";
            String id = "";
            for (Line item : selectedLines) {
                name += item.lineNameShort + ",";
                id += item.lineNo + ",";
            }
            // Strips the trailing comma that the loop adds after every entry.
            if (!name.equals("")) {
                name = name.substring(0, name.length() -1);
            }
            if (!id.equals("")) {
                id = id.substring(0, id.length() -1);
            }
            result = new HashMap();
            result.put("name", name);
            result.put("id", id);
        }
        return result;
    }

    /**
     * Read only when a confirm control is tapped, so it can be set before or after the dialog is
     * shown.
     */
    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Receives the map from buildResult with keys "name" and "id", or null when confirm is pressed
     * with nothing selected.
     */
    public interface SelectListener {
        void onLinesSelected(HashMap selectedItems);
    }
}
