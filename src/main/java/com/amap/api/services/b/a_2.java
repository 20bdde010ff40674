package com.amap.api.services.b;

import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearchListener;

/**
 * Route search operations: one call registers the listener for results, the other starts a walking
 * route query.
 */
public interface a_2 {

    /**
     * 设置路径规划监听器。
     *
     * @param listener 路径规划监听器。
     */
    public void setRouteSearchListener(RouteSearchListener listener);

    /**
     * 步行路径规划。
     *
     * @param query {@link RouteSearch.WalkRouteQuery} 步行路径规划的查询条件
     */
    public void calculateWalkRouteAsyn(RouteSearch.WalkRouteQuery query);
}
