/*
 * Backs the message pop menu's list. The count and the items come straight from the menu's
 * mPopItemList, and each row is a PopListItemView bound to its item. Every getView call installs a
 * new OptionClickListener that carries the current position, so a recycled row reports clicks for
 * the item it now shows.
 */
package com.alipay.mobile.beehive.template.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alipay.mobile.beehive.template.model.MessagePopItem;

final class PopItemAdapter extends BaseAdapter {

    final MessagePopMenu menu;

    /**
     * The byte argument is ignored.
     */
    PopItemAdapter(MessagePopMenu menu, byte unused) {
        this(menu);
    }

    PopItemAdapter(MessagePopMenu menu) {
        this.menu = menu;
    }

    @Override
    public final int getCount() {
        return menu.mPopItemList.size();
    }

    private MessagePopItem getPopItem(int position) {
        return this.menu.mPopItemList.get(position);
    }

    @Override
    public final Object getItem(int position) {
        return getPopItem(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = new PopListItemView(this.menu, this.menu.mContext);
        }
        // Only the first row hides its top divider.
        if (position == 0) {
            ((PopListItemView) convertView).bind(menu.mPopItemList.get(position), true);
        } else {
            ((PopListItemView) convertView).bind(menu.mPopItemList.get(position), false);
        }
        ((PopListItemView) convertView)
                .setOptionBtnClickListener(new OptionClickListener(this, position));

        return convertView;
    }

}
