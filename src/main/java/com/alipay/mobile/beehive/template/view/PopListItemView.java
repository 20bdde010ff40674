/*
 * Renders one message pop menu row: an icon, title, optional content, optional extInfo icons on
 * the right, and option buttons laid out two per CombinedButtonView. bind fills the row from a
 * MessagePopItem and tags each option button with its index in optionBtn. onClick passes that tag
 * to the listener set by PopItemAdapter. Icons load through the menu's image service.
 */
package com.alipay.mobile.beehive.template.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alipay.mobile.beehive.R;
import com.alipay.mobile.beehive.template.model.MessagePopItem;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.commonui.widget.APTextView;

import java.util.ArrayList;

class PopListItemView extends RelativeLayout implements View.OnClickListener {

    private View divider;

    private ImageView icon;

    private APTextView title;

    private APTextView content;

    private LinearLayout buttonContainer;

    private OptionBtnClickListener optionBtnClickListener;

    private Context context;

    private RightIconContainerView rightIconContainer;
    final MessagePopMenu menu;

    public PopListItemView(MessagePopMenu popMenu, Context context) {
        super(context);
        this.menu = popMenu;
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_pop_list_item, this, true);
        this.context = context;
        divider = findViewById(R.id.divider);
        icon = (ImageView) findViewById(R.id.icon);
        title = (APTextView) findViewById(R.id.title);
        content = (APTextView) findViewById(R.id.content);
        buttonContainer = (LinearLayout) findViewById(R.id.btn_container);
        rightIconContainer = (RightIconContainerView) findViewById(R.id.right_container);
    }

    public final void bind(MessagePopItem popItem, boolean isFirst) {
        // An item with no title makes bind return without touching any child view, so a recycled
        // row keeps what it last showed.
        if (null == popItem || TextUtils.isEmpty(popItem.title)) {
            LoggerFactory.getTraceLogger().debug(MessagePopMenu.TAG,
                    "MessagePopItem is null or title is null");
            return;
        }

        if(isFirst) {
            divider.setVisibility(INVISIBLE);
        } else {
            divider.setVisibility(VISIBLE);
        }
        if (popItem.icon != null) {
            icon.setVisibility(VISIBLE);
            loadIcon(icon, popItem.icon);
        } else {
            icon.setVisibility(GONE);
        }
        title.setText(popItem.title);

        //右侧icon显示
        if (popItem.extInfo != null && popItem.extInfo.size() > 0) {
            boolean hasLeft = popItem.extInfo.containsKey("leftIcon");
            boolean hasRight = popItem.extInfo.containsKey("rightIcon");
            if (hasLeft || hasRight) {
                rightIconContainer.setVisibility(VISIBLE);
                rightIconContainer.setLeftIconImage(hasLeft ? popItem.extInfo.get("leftIcon") : null);
                rightIconContainer.setRightIconImage(hasRight ? popItem.extInfo.get("rightIcon") : null);
            } else {
                rightIconContainer.setVisibility(GONE);
            }
        } else {
            rightIconContainer.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(popItem.content)) {
            content.setText(popItem.content);
            content.setVisibility(VISIBLE);
        } else {
            content.setVisibility(GONE);
        }

        // Rows are recycled, so buttons from the previous bind are removed before new ones are
        // added.
        buttonContainer.removeAllViews();
        ArrayList<String> optionBtns = popItem.optionBtn;
        int i = 0;
        if (optionBtns != null && optionBtns.size() > 0) {
            int size = optionBtns.size();
            buttonContainer.setVisibility(VISIBLE);
            // Labels are consumed two at a time. For ["A","B","C"], the first row holds A and B
            // with tags 0 and 1 and i becomes 2. Then nextPos 3 is not below 3, so C gets its own
            // row with tag 2 and an invisible right button, and i becomes 3, which ends the loop.
            while (i < size) {
                CombinedButtonView combinedButtonView = new CombinedButtonView(menu, context);
                ButtonHolder buttonHolder = combinedButtonView.getButtons();
                int nextPos = i + 1;
                if (nextPos < size) {
                    String leftBtnText = optionBtns.get(i);
                    String rightBtnText = optionBtns.get(nextPos);
                    combinedButtonView.setButtonTexts(leftBtnText, rightBtnText);
                    i += 2;
                    // nextPos - 1 equals i before it was advanced, so the tags are the labels'
                    // indexes in optionBtn.
                    buttonHolder.leftButton.setTag(nextPos - 1);
                    buttonHolder.leftButton.setOnClickListener(this);
                    buttonHolder.rightButton.setTag(nextPos);
                    buttonHolder.rightButton.setOnClickListener(this);
                } else {
                    // With an odd count, the last label sits alone on the left.
                    String leftBtnText = optionBtns.get(i);
                    combinedButtonView.setButtonTexts(leftBtnText, null);
                    i = nextPos;
                    buttonHolder.leftButton.setTag(nextPos - 1);
                    buttonHolder.leftButton.setOnClickListener(this);
                }
                buttonContainer.addView(combinedButtonView);
            }
        } else {
            buttonContainer.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is always the Integer index set in bind, so the cast holds.
        // setOptionBtnClickListener must have run before any click.
        optionBtnClickListener.onOptionClick((Integer) v.getTag());

    }

    public final void setOptionBtnClickListener(OptionBtnClickListener optionBtnClickListener) {
        this.optionBtnClickListener = optionBtnClickListener;
    }

    /**
     * A Drawable is passed to the image service as the default with an empty URL. A String is
     * loaded as a URL with the loading-error icon as its default. Any other type is only logged.
     */
    private void loadIcon(ImageView imageView, Object iconUrl) {
        if (iconUrl == null) {
            return;
        }

        if (iconUrl instanceof Drawable) {
            this.menu.getImageService().loadImage("", imageView, (Drawable) iconUrl,
                    PopListItemView.class.getSimpleName());
        } else if (iconUrl instanceof String) {
            Drawable defaultDrawable = this.menu.mContext.getResources().getDrawable(com.alipay.mobile.antui.R.drawable.loading_error_icon);
            this.menu.getImageService().loadImage((String) iconUrl, imageView, defaultDrawable,
                    PopListItemView.class.getSimpleName());

        } else {
            LoggerFactory.getTraceLogger().warn(MessagePopMenu.TAG,
                    "Message pop icon is not a drawable or url");
        }

    }

}
