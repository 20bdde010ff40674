/*
 * Shows a full-screen dialog where the user rates the last trip from 1 to 5 stars, ticks up to
 * five tags and types a comment, then passes the result to a listener as a TravelScoreReq. The tag
 * list given to the constructor is filtered by the current star score. Each rating change swaps
 * the visible tags and empties the selection. On submit, station names and the line number come
 * from the latest entry and exit records in TravelRecordDao. The request is built only when the
 * score is at least 1. The views and adapter exist only after onCreate has run.
 */
package com.app.shanghai.metro.ui.ticket.outsuccess.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.database.TravelRecordDao;
import com.app.shanghai.metro.input.TravelScoreReq;
import com.app.shanghai.metro.output.TravelScoreTag;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.List;

public class TravelScoreDialog extends Dialog implements View.OnClickListener {

    private BaseRatingBar ratingBar;
    private RecyclerView recyclerView;

    private View closeButton;
    private EditText commentInput;
    private TextView submitButton;

    private TextView scoreLabel;
    /**
     * Tags the user has ticked. The checkbox listener caps this list at five, each rebind reads it
     * to restore check state, and submit reads it to build scoreMessage. It is cleared on every
     * rating change.
     */
    private List<TravelScoreTag> selectedTags = new ArrayList<>();

    /**
     * The full tag set from the constructor. It may be null, in which case tagsForScore returns
     * empty lists and no tags are shown.
     */
    private List<TravelScoreTag> tags;
    /**
     * May stay null; submit then just dismisses the dialog without reporting anything.
     */
    private ScoreSubmitListener listener;
    private BaseQuickAdapter<TravelScoreTag, BaseViewHolder> tagAdapter;

    private Context context;

    public TravelScoreDialog(Context context, List<TravelScoreTag> tags) {
        super(context);
        this.context = context;
        this.tags = tags;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.getLayoutInflater().inflate(R.layout.popup_grade_layout, null));
        // The window is made transparent and full-screen so the inflated layout draws the whole
        // visible dialog instead of the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        this.initViews();
    }

    private void initViews() {
        ratingBar = (BaseRatingBar) this.findViewById(R.id.materialRatingBar);
        recyclerView = (RecyclerView) this.findViewById(R.id.recyclerview);
        scoreLabel = (TextView) this.findViewById(R.id.tv_scores);
        submitButton = (TextView) this.findViewById(R.id.tvSubmit);
        commentInput = (EditText) this.findViewById(R.id.etContent);
        closeButton = this.findViewById(R.id.vClose);
        closeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        ratingBar.setNumStars(5);
        ratingBar.setStarPadding(DensityUtil2.dp2px(context, 15.0F));
        // With a step size of 1 the rating is a whole number, which the change listener below
        // compares against 0 to 5.
        ratingBar.setStepSize(1);
        ratingBar.setStarWidth(DensityUtil2.dp2px(context, 30.0F));
        ratingBar.setStarHeight(DensityUtil2.dp2px(context, 30.0F));
        ratingBar.setClickable(true);
        ratingBar.setScrollable(true);
        ratingBar.setEmptyDrawableRes(R.mipmap.ic_score_emply);
        ratingBar.setFilledDrawableRes(R.mipmap.ic_score_fill);



        ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                if (rating == 1) {
                    scoreLabel.setText(context.getString(R.string.travel_scores_1));
                } else if (rating == 2) {
                    scoreLabel.setText(context.getString(R.string.travel_scores_2));
                } else if (rating == 3) {
                    scoreLabel.setText(context.getString(R.string.travel_scores_3));
                } else if (rating == 4) {
                    scoreLabel.setText(context.getString(R.string.travel_scores_4));
                } else if (rating == 5) {
                    scoreLabel.setText(context.getString(R.string.travel_scores_5));
                } else if (rating == 0) {
                    scoreLabel.setText(context.getString(R.string.travel_scores_def));
                }

                // The float is truncated before filtering. For example, a rating of 3.0 becomes 3,
                // and tagsForScore(3) keeps only tags whose score is 3. The old selection is
                // dropped because those tags are no longer shown.
                tagAdapter.setNewData(tagsForScore((int) rating));
                selectedTags.clear();

            }
        });

        // Starts with the tags whose score is 0, the set shown before any star is chosen.
        tagAdapter = new BaseQuickAdapter<TravelScoreTag, BaseViewHolder>(R.layout.item_score_checkbox, tagsForScore(0)) {
            @Override
            protected void convert(BaseViewHolder helper, TravelScoreTag item) {
                convertTag(helper, item);
            }

            protected void convertTag(BaseViewHolder helper, final TravelScoreTag item) {
                // The checkbox label is the tag's flag, the same string that submit later puts
                // into scoreMessage.
                helper.setText(R.id.checkbox, item.flag);
                CheckBox checkBox = helper.getView(R.id.checkbox);
                // The box shows whether the item is in selectedTags. The previous listener is
                // detached first so that rebinding does not change the selection.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(selectedTags.contains(item));
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        // The size is checked before adding, so a fifth tick still succeeds (4
                        // becomes 5) and a sixth is undone. setChecked(false) fires this listener
                        // again with isChecked false, and removing an item that is not in the list
                        // changes nothing.
                        if (selectedTags.size() > 4) {
                            buttonView.setChecked(false);
                        } else {
                            selectedTags.add(item);
                        }
                    } else {
                        selectedTags.remove(item);
                    }

                });
            }
        };

        // Tags are laid out in two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(tagAdapter);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(context);
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vClose:
                this.dismiss();
                break;
            case R.id.tvSubmit:

                TravelScoreReq req = new TravelScoreReq();
                // The comment is trimmed and may be empty; it is not required.
                req.comment = commentInput.getText().toString().trim();
                // Station names are cut at the first space, so a name "A B" is sent as "A".
                req.inStation = firstWord(TravelRecordDao.getLastEntry(context).getInStationName());
                req.outStation = firstWord(TravelRecordDao.getLastExit(context).getOutStationName());

                // The line number comes from the last exit's number. "9001" or "9002" map to "CF";
                // any other non-empty value keeps its first two characters, so "0112" becomes
                // "01". A null or empty value passes through unchanged.
                String linNo = TravelRecordDao.getLastExit(context).getOutNumber();
                if (!TextUtils.isEmpty(linNo)) {
                    if (linNo.equals("9001") || linNo.equals("9002")) {
                        linNo = "CF";
                    } else {
                        linNo = linNo.substring(0, 2);
                    }
                }
                req.lineNo = linNo;

                req.score = (int) ratingBar.getRating();
                // A score of 0 shows the default prompt and returns without dismissing, so the
                // user can pick stars and submit again.
                if (req.score < 1) {
                    Toast.makeText(context, context.getResources().getString(R.string.travel_scores_def), Toast.LENGTH_SHORT).show();
                    return;
                }

                List<String> tags = new ArrayList<>();
                for (TravelScoreTag tag : selectedTags) {
                    tags.add(tag.flag);
                }

                // The ticked flags are serialised in the order they were ticked, as a JSON list of
                // strings.
                req.scoreMessage = JsonUtil.objetcToJson(tags);

                if (listener != null) {
                    listener.onScoreSubmit(req);
                }
                this.dismiss();
                break;
        }
    }

    public void setSubmitListener(ScoreSubmitListener listener) {
        this.listener = listener;
    }

    public interface ScoreSubmitListener {
        void onScoreSubmit(TravelScoreReq req);
    }

    /**
     * Splits on single spaces and returns the first piece only when there is more than one piece;
     * otherwise it returns the input. For example, "A B" gives "A", while " A" gives an empty
     * string.
     */
    public String firstWord(String str) {
        String[] arr = str.split(" ");
        if (arr.length > 1) {
            return arr[0];
        }
        return str;
    }

    /**
     * Builds a new list on each call, keeping tags whose score equals the argument. It never
     * returns null.
     */
    public List<TravelScoreTag> tagsForScore(int score) {
        List<TravelScoreTag> filteredTags = new ArrayList<>();
        if (tags != null) {
            for (TravelScoreTag tag : tags) {
                if (tag.score == score) {
                    filteredTags.add(tag);
                }
            }
        }
        return filteredTags;
    }
}
