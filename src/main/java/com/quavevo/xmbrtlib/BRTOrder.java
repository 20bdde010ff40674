/*
 * Requests one page of orders: callers chain with(), setPage and setOnNetListener, and build()
 * passes the stored page and listener to NetUtils.fetchOrders with the Constants.ORDER endpoint.
 * The request starts inside the constructor, so each build() call sends exactly one fetch and the
 * returned object keeps no state.
 */
package com.quavevo.xmbrtlib;

import com.quavevo.xmbrtlib.bean.OrderBean;
import com.quavevo.xmbrtlib.common.Constants;
import com.quavevo.xmbrtlib.listener.OnNetListener;
import com.quavevo.xmbrtlib.net.NetUtils;

import java.util.List;

public class BRTOrder {
    private BRTOrder(Builder builder) {
        NetUtils.getInstance()
                .fetchOrders(
                        Constants.ORDER,
                        builder.page,
                        builder.onNetListener
                );
    }

    public static Builder with() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Stays 0 if setPage is never called, and 0 is what gets sent.
         */
        private int page;
        private OnNetListener<List<OrderBean>> onNetListener;

        private Builder() {
        }

        public BRTOrder build() {
            return new BRTOrder(this);
        }

        /**
         * 获取订单列表的回调
         */
        public Builder setOnNetListener(OnNetListener<List<OrderBean>> listener) {
            this.onNetListener = listener;
            return this;
        }

        /**
         * 要查询的页数
         */
        public Builder setPage(int page) {
            this.page = page;
            return this;
        }
    }
}
