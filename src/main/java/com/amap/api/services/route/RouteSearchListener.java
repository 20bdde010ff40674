package com.amap.api.services.route;

/**
 * Receives route planning results, one callback per travel mode, each with the result and an error
 * code.
 */
public interface RouteSearchListener {

    /**
     * 公交规划结果回调函数。
     *
     * @param result    表示路径规划查询结果{@link BusRouteResult} 。
     * @param errorCode 错误代码。
     */
    public void onBusRouteSearched(BusRouteResult result, int errorCode);

    /**
     * 驾车路径规划结果回调函数。
     *
     * @param result    表示路径规划查询结果{@link com.amap.api.services.route.DriveRouteResult}。
     * @param errorCode 错误代码。
     */
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode);

    /**
     * 步行路径规划结果回调函数。
     *
     * @param result    表示路径规划查询结果{@link WalkRouteResult}。
     * @param errorCode 错误代码。
     */
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode);

    /**
     * 骑行路径规划结果回调函数。
     *
     * @param result    表示路径规划查询结果{@link RideRouteResult} 。
     * @param errorCode 错误代码。
     */
    public void onRideRouteSearched(RideRouteResult result, int errorCode);
}
