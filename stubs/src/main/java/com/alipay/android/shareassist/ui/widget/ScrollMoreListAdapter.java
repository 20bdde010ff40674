package com.alipay.android.shareassist.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * Stand-in for the share bundle's paging list adapter: when the list is scrolled to its end and
 * hasMore() holds, it shows the loading footer and calls onMore() once; getMoreFinish ends that
 * (showing the fail footer, if any, after a failure). Item clicks go to itemClick.
 */
public abstract class ScrollMoreListAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {
    protected final Context context;
    private final ListView listView;
    private boolean loading;
    private View footer;

    public ScrollMoreListAdapter(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
        // Registering calls onScroll at once; a subclass's fields are set only after this
        // constructor, so the listener is registered once the list's thread gets to it.
        listView.post(() -> listView.setOnScrollListener(this));
    }

    protected abstract View getLoadingView();

    protected abstract View getFailView();

    protected abstract boolean hasMore();

    protected abstract void onMore();

    protected abstract void onRetry();

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    protected abstract void itemClick(AdapterView parentView, View view, int position, long id);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!loading && getCount() > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && hasMore()) {
            loading = true;
            setFooter(getLoadingView());
            onMore();
        }
    }

    public void getMoreFinish(boolean success) {
        loading = false;
        setFooter(success ? null : getFailView());
    }

    private void setFooter(View view) {
        if (footer != null) {
            listView.removeFooterView(footer);
        }
        footer = view;
        if (view != null) {
            listView.addFooterView(view, null, false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        itemClick(parent, view, position, id);
    }
}
