package com.alipay.mobile.beehive.template.view.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeaderFooterAdapterTest {

    static final class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final int count;
        final int type;

        Items(int count, int type) {
            this.count = count;
            this.type = type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BosomPullRefreshRecyclerView.BaseViewHolder(new View(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            return type;
        }
    }

    private static BosomPullRefreshRecyclerView list(RecyclerView.Adapter items) {
        Context context = RuntimeEnvironment.getApplication();
        BosomPullRefreshRecyclerView list = new BosomPullRefreshRecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.addHeaderView(new View(context));
        list.addHeaderView(new View(context));
        list.addFooterView(new View(context));
        list.setAdapter(items);
        return list;
    }

    @Test
    public void rowsAreHeadersThenItemsThenFootersThenLoadMore() {
        RecyclerView.Adapter wrapper = list(new Items(5, 7)).getAdapter();

        assertEquals(2 + 5 + 1 + 1, wrapper.getItemCount());
        assertEquals(100000, wrapper.getItemViewType(0));
        assertEquals(100001, wrapper.getItemViewType(1));
        assertEquals(7, wrapper.getItemViewType(2));
        assertEquals(7, wrapper.getItemViewType(6));
        assertEquals(101001, wrapper.getItemViewType(7));
        assertEquals(102001, wrapper.getItemViewType(8));
    }

    @Test
    public void itemTypesInTheWrappersRangeAreRejected() {
        RecyclerView.Adapter wrapper = list(new Items(1, 100000)).getAdapter();
        try {
            wrapper.getItemViewType(2);
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
