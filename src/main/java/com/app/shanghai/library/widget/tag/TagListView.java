/*
 * Shows a set of LabelTag items as clickable views inside a FlowLayout, keeping the mTags list in
 * step with the child views. Each added tag is appended to mTags and inflated from the item_text
 * layout, whose tvTag TextView stores the LabelTag as its view tag. A click on that TextView is
 * mapped back to its LabelTag and passed to the registered OnTagClickListener. To remove a tag,
 * the code finds its TextView by tag and walks up to the direct child layout. setTags clears both
 * the views and the list before adding.
 */
package com.app.shanghai.library.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.app.shanghai.library.R;

import java.util.ArrayList;
import java.util.List;

public class TagListView extends FlowLayout implements View.OnClickListener {

    /**
     * Tags in insertion order, matching the order of the child views; getTags hands out this same
     * list object.
     */
    private final List<LabelTag> mTags = new ArrayList<>();
    private boolean mIsDeleteMode;
    private int mTagViewBackgroundResId;
    private int mTagViewTextColorResId;

    public interface OnTagClickListener {
        void onTagClick(TextView view, LabelTag labelTag);
    }

    public interface OnTagCheckedChangedListener {
        void onTagCheckedChanged(TextView view, LabelTag labelTag);
    }

    private OnTagClickListener mOnTagClickListener;

    private OnTagCheckedChangedListener mOnTagCheckedChangedListener;


    public TagListView(Context context) {
        super(context);
        init();
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            TextView view = (TextView) v;
            // inflateTagView stored the LabelTag with setTag, so the cast holds for tag views
            // created here.
            LabelTag labelTag = (LabelTag) view.getTag();
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onTagClick(view, labelTag);
            }
        }
    }

    /**
     * The whole inflated layout becomes the child, while the inner TextView carries the tag and
     * receives clicks.
     */
    private void inflateTagView(LabelTag labelTag, boolean checked) {
        View layout = View.inflate(getContext(), R.layout.item_text, null);
        TextView tvTag = layout.findViewById(R.id.tvTag);
        tvTag.setText(labelTag.getTitle());
        tvTag.setTag(labelTag);

        // A positive id from setTagViewBackgroundRes wins; otherwise select_tag_bg is stored, so
        // later tags reuse it. The background goes on the layout, not the TextView.
        if (mTagViewBackgroundResId > 0) {
            layout.setBackgroundResource(mTagViewBackgroundResId);
        } else {
            mTagViewBackgroundResId = R.drawable.select_tag_bg;
            layout.setBackgroundResource(mTagViewBackgroundResId);
        }

        tvTag.setOnClickListener(this);
        addView(layout);
    }

    public void addTag(String title, String value) {
        addTag(title, value, false);
    }

    public void addTag(String title, String value, boolean checked) {
        addTag(new LabelTag(title, value), checked);
    }

    public void addTag(LabelTag labelTag) {
        addTag(labelTag, false);
    }

    public void addTag(LabelTag labelTag, boolean checked) {
        // The tag is added to the list before its view, so the list order matches the child order.
        mTags.add(labelTag);
        inflateTagView(labelTag, checked);
    }

    public void addTags(List<LabelTag> labelTags) {
        addTags(labelTags, false);
    }

    public void addTags(List<LabelTag> labelTags, boolean checked) {
        for (int i = 0; i < labelTags.size(); i++) {
            addTag(labelTags.get(i), checked);
        }
    }

    public List<LabelTag> getTags() {
        return mTags;
    }

    public View getViewByTag(LabelTag labelTag) {
        // findViewWithTag compares tags with equals and returns the inner TextView, not the
        // inflated layout.
        return findViewWithTag(labelTag);
    }

    public void removeTag(LabelTag labelTag) {
        mTags.remove(labelTag);
        View view = getViewByTag(labelTag);
        // Climbs to the ancestor that is a direct child of this view, because removeView only
        // detaches direct children.
        while (view != null && view.getParent() != this) {
            view = (View) view.getParent();
        }
        removeView(view);
    }

    public void setDeleteMode(boolean deleteMode) {
        mIsDeleteMode = deleteMode;
    }

    public void setOnTagCheckedChangedListener(OnTagCheckedChangedListener onTagCheckedChangedListener) {
        mOnTagCheckedChangedListener = onTagCheckedChangedListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setTagViewBackgroundRes(int resId) {
        mTagViewBackgroundResId = resId;
    }

    public void setTagViewTextColorRes(int resId) {
        mTagViewTextColorResId = resId;
    }

    public void setTags(List<? extends LabelTag> labelTags) {
        setTags(labelTags, false);
    }

    public void setTags(List<? extends LabelTag> labelTags, boolean checked) {
        // A null or empty list leaves the widget with no tags at all.
        removeAllViews();
        mTags.clear();
        if (labelTags != null && labelTags.size() != 0) {
            for (int i = 0; i < labelTags.size(); i++) {
                addTag(labelTags.get(i), checked);
            }
        }
    }
}
