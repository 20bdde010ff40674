/*
 * Runs the library's HTTP calls and turns their JSON replies into beans for a listener. Each
 * public method builds a URL from HostConfig's base URL and the given path, starts a GET or POST
 * on a new thread through a FutureTask, then blocks on get() until the reply arrives, so the
 * caller waits and the listener runs on the caller's thread. The reply is parsed into a BaseBean
 * or a map; code 0 goes to onRequestSuccess and any other code goes to onRequestFailed with the
 * server's code and msg. An exception inside each method's try block is reported as code 400500
 * with the exception text.
 */
package com.quavevo.xmbrtlib.net;

import com.quavevo.xmbrtlib.XMBRTLib;
import com.quavevo.xmbrtlib.bean.BaseBean;
import com.quavevo.xmbrtlib.bean.CodeInfoBean;
import com.quavevo.xmbrtlib.bean.OrderBean;
import com.quavevo.xmbrtlib.bean.OrderDtoBean;
import com.quavevo.xmbrtlib.listener.OnNetListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetUtils {


    private static final String TAG = "NetUtils";
    /**
     * Created eagerly when the class loads; getInstance returns this object, and the class keeps
     * no per-request fields.
     */
    private static NetUtils instance = new NetUtils();

    public static NetUtils getInstance() {
        return instance;
    }


    /**
     * 初始化因子的解析方法
     *
     * @param codeJsonString 返回的 CodeInfo 中重要信息用于解析业务参数的 Json 格式因子
     * @return 解析后的因子 CodeInfoBean
     */
    private BaseBean<CodeInfoBean> parseCodeInfo(String codeJsonString) throws JSONException {
        // 因子中含有 token 等敏感信息，只记录长度
        Logger2.error(TAG, "codeJsonString length : " + codeJsonString.length());
        // Non-JSON text or a missing key throws JSONException, which getFactor reports as 400500;
        // an empty reply, such as UrlGetTask returns on a non-200 status, fails here.
        JSONObject execution = new JSONObject(codeJsonString);
        int code = execution.getInt("code");
        String msg = execution.getString("msg");
        if (code != 0) {
            return new BaseBean<>(code, msg, null);
        }
        JSONObject obj = execution.getJSONObject("data");


        CodeInfoBean mCodeInfoBean = new CodeInfoBean(
        );


        // Every key is read with getString, so a data object lacking any one of these fourteen
        // keys fails as a whole rather than yielding a partly filled bean.
        mCodeInfoBean.setCityCode(obj.getString("cityCode"));
        mCodeInfoBean.setBusinessCode(obj.getString("businessCode"));
        mCodeInfoBean.setMerchantNo(obj.getString("merchantNo"));
        mCodeInfoBean.setMerchantAcc(obj.getString("merchantAcc"));
        mCodeInfoBean.setConProKey(obj.getString("conProKey"));
        mCodeInfoBean.setFactor(obj.getString("factor"));
        mCodeInfoBean.setToken(obj.getString("token"));
        mCodeInfoBean.setUserAuth(obj.getString("userAuth"));
        mCodeInfoBean.setBankMac(obj.getString("bankMac"));
        mCodeInfoBean.setCardType(obj.getString("cardType"));
        mCodeInfoBean.setDataMac(obj.getString("dataMac"));
        mCodeInfoBean.setRefreshInterval(obj.getString("refreshInterval"));
        mCodeInfoBean.setRfu(obj.getString("rfu"));
        mCodeInfoBean.setRemark(obj.getString("remark"));

        // Code and msg are read before the data block, so an error response without "data" still
        // reports its code.
        return new BaseBean<>(code,
                msg,
                mCodeInfoBean
        );


    }

    /**
     * 将实体类 formatOrderDto 转化为 json 类型字符串
     *
     * @param formatOrderDto 实体类封装好的数据
     * @return 可以直接用于请求网络的 json 格式 string，出错时为空字符串
     */
    private String toOrderDtoJson(OrderDtoBean formatOrderDto) {
        // Returned unchanged if building the JSON throws JSONException; postReplacementTicket
        // still sends the request, with this empty body.
        String orderDtoJsonString = "";
        try {
            JSONObject OrderDTOJson = new JSONObject();
            // A null getter value leaves its key out of the JSON, since org.json's put removes the
            // mapping when given null.
            OrderDTOJson.put("area", formatOrderDto.getOrderDTO().getArea());
            OrderDTOJson.put("bluetoothAddr", formatOrderDto.getOrderDTO().getBluetoothAddr());
            OrderDTOJson.put("consumptionNum", formatOrderDto.getOrderDTO().getConsumptionNum());
            OrderDTOJson.put("consumptionSign", formatOrderDto.getOrderDTO().getConsumptionSign());
            OrderDTOJson.put("enterSite", formatOrderDto.getOrderDTO().getEnterSite());
            OrderDTOJson.put("enterTime", formatOrderDto.getOrderDTO().getEnterTime());
            OrderDTOJson.put("exitSite", formatOrderDto.getOrderDTO().getExitSite());
            OrderDTOJson.put("exitTime", formatOrderDto.getOrderDTO().getExitTime());
            OrderDTOJson.put("industry", formatOrderDto.getOrderDTO().getIndustry());
            OrderDTOJson.put("makeUpFlag", formatOrderDto.getOrderDTO().getMakeUpFlag());
            OrderDTOJson.put("qrcodeNum", formatOrderDto.getOrderDTO().getQrcodeNum());
            OrderDTOJson.put("thisFee", formatOrderDto.getOrderDTO().getThisFee());
            OrderDTOJson.put("thisSum", formatOrderDto.getOrderDTO().getThisSum());
            OrderDTOJson.put("transFlag", formatOrderDto.getOrderDTO().getTransFlag());
            OrderDTOJson.put("userId", formatOrderDto.getOrderDTO().getUserId());
            OrderDTOJson.put("userToken", formatOrderDto.getOrderDTO().getUserToken());

            // The inner record is nested as a JSON object rather than a string, giving
            // {"ticketSign":…,"transFlag":…,"sign":…,"orderDTO":{…}}.
            JSONObject mOrderDto = new JSONObject();
            mOrderDto.put("ticketSign", formatOrderDto.getTicketSign());
            mOrderDto.put("transFlag", formatOrderDto.getTransFlag());
            mOrderDto.put("sign", formatOrderDto.getSign());
            mOrderDto.put("orderDTO", OrderDTOJson);


            orderDtoJsonString = mOrderDto.toString();
            // 请求体含有 userToken 与签名，只记录长度
            Logger2.debug(TAG, "orderDtoJsonString length : " + orderDtoJsonString.length());
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.debug(TAG, "JSONException orderDtoJsonString : ");
        }
        return orderDtoJsonString;

    }

    /**
     * 解析订单列表
     *
     * @param result 订单的 json 数组
     * @return 经过解析的数据
     * @throws JSONException 解析失败
     */
    //查看订单列表响应执行
    private List<OrderBean> parseOrders(JSONArray result) throws JSONException {
        List<OrderBean> executions = new ArrayList<>();
        // Orders keep the array's order. One element with a missing key or a non-numeric int field
        // throws, so the whole list fails: with three orders where the second lacks "payFee",
        // nothing is returned and fetchOrders reports 400500.
        for (int i = 0, size = result.length(); i < size; i++) {
            JSONObject object = result.getJSONObject(i);
            // Arguments follow OrderBean's constructor order as marked beside each; swapping two
            // of the same type would still compile but fill the wrong fields.
            OrderBean execution = new OrderBean(
                    object.getString("area"),//String area
                    object.getString("createdAt"),//String createdAt,
                    object.getString("enterSite"),//String enterSite,
                    object.getInt("enterTime"),//int enterTime,
                    object.getString("exitSite"),//String exitSite,
                    object.getInt("exitTime"),//int exitTime,
                    object.getInt("id"),//int id,
                    object.getString("industry"),//String industry,
                    object.getString("orderId"),//String orderId,
                    object.getInt("thisFee"),//int thisFee,
                    object.getInt("payFee"),//int payFee,
                    object.getString("updatedAt"),//String updatedAt,
                    object.getString("userId")//String userId
            );
            executions.add(execution);
        }
        return executions;
    }

    /**
     * 在新线程中执行 Post 请求，适用于请求体是 json 的网络请求
     *
     * @return 请求返回的结果str
     */
    private FutureTask<String> startPostTask(String urlString, String jsonStr) {
        StringBuilder buffer = new StringBuilder();
        // A fresh buffer per request keeps concurrent calls from sharing response text; get() on
        // the returned task yields whatever PostTask's call returns.
        FutureTask<String> futureTask = new FutureTask<>(new PostTask(this, urlString, jsonStr, buffer));
        // One new thread per request, with no pool; it ends when the task finishes.
        Thread thread = new Thread(futureTask);
        thread.start();
        return futureTask;
    }

    /**
     * 订单列表的解析方法
     *
     * @param orderBeanJsonString 返回的订单列表 json
     * @return 解析后的订单列表
     */
    private BaseBean<List<OrderBean>> parseOrderList(String orderBeanJsonString) throws JSONException {


        JSONObject jsonObject = new JSONObject(orderBeanJsonString);
        // Data must be an array here when code is 0; an error response is returned with its code
        // and msg only.
        int code = jsonObject.getInt("code");
        String msg = jsonObject.getString("msg");
        if (code != 0) {
            return new BaseBean<>(code, msg, null);
        }
        // Only reached for code 0, where a missing or non-array data throws JSONException.
        JSONArray jsonArray = jsonObject.getJSONArray("data");

        return new BaseBean<>(code, msg, parseOrders(jsonArray));


    }

    /**
     * 补票结果的解析方法
     *
     * @param replacementTicketJsonString 返回的补票结果 json
     * @return 含有 code、msg 和 data（ticketSign）的 Map，解析失败时可能缺项
     */
    private Map<String, String> parseReplacementTicket(String replacementTicketJsonString) {
        Map<String, String> execution = new HashMap<>();
        try {
            Logger2.error(TAG, "replacementTicketJsonString : " + replacementTicketJsonString);
            JSONObject jsonObject = new JSONObject(replacementTicketJsonString);
            // Each entry is stored as soon as it is read, so earlier entries survive a later
            // failure: a reply {"code":5,"msg":"x"} without data yields {code=5, msg=x}, and the
            // failure is still reported with code 5.
            execution.put("code", String.valueOf(jsonObject.getInt("code")));
            execution.put("msg", jsonObject.getString("msg"));

            JSONObject obj = jsonObject.getJSONObject("data");
            execution.put("data", obj.getString("ticketSign"));
        } catch (JSONException e) {
            Logger2.error(TAG, "JSONException formatReplacementTicketJsonString : " + e.toString());
        }
        return execution;
    }

    /**
     * 在新线程中执行 Get 请求，适用于返回结果是 json 的网络请求
     *
     * @return 请求返回的结果str
     */
    private FutureTask<String> startGetTask(String urlString) {
        StringBuilder buffer = new StringBuilder();
        // Same pattern as startPostTask: a fresh buffer and one thread, with the caller deciding
        // when to block on get().
        FutureTask<String> futureTask = new FutureTask<>(new UrlGetTask(this, urlString, buffer));
        Thread thread = new Thread(futureTask);
        thread.start();
        return futureTask;
    }

    /**
     * 请求当前用户的订单列表并解析返回结果
     *
     * @param path     接口路径
     * @param page     页码
     * @param listener 结果回调
     */
    public void fetchOrders(String path, int page, OnNetListener<List<OrderBean>> listener) {
        Logger2.debug("postReplacementTicket", "begin");

        String userId = XMBRTLib.getUserId();
        // Signs the same two values, userId and page, that are appended to the query string below.
        String signParams = RequestParams.Builder.create().put("userId", userId).put("page", page).sign();
        String urlString = HostConfig.INSTANCE.getBaseUrl() + path + "?userId=" + userId + "&page=" + page + "&sign=" + signParams;

        FutureTask<String> futureTask = startGetTask(urlString);

        String replacementTicketStr;

        try {
            // Blocks the calling thread until the GET thread finishes; with UrlGetTask's 8000 ms
            // connect and read timeouts this can take several seconds.
            replacementTicketStr = futureTask.get();
            // 将数据转换为实体类数据
            BaseBean<List<OrderBean>> mReplacementTicketBean = parseOrderList(replacementTicketStr);
            if (mReplacementTicketBean.getCode() == 0) {
                listener.onRequestSuccess(mReplacementTicketBean.getData());
            } else {
                listener.onRequestFailed(mReplacementTicketBean.getCode(), mReplacementTicketBean.getMsg());
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger2.debug(TAG, "postReplacementTicket :" + e.toString());
            listener.onRequestFailed(400500, e.toString());
        }
    }

    /**
     * 执行请求并解析返回结果的方法，解析返回项为 getString("msg").getString("data's ticketSign")
     *
     * @param path           接口路径
     * @param formatOrderDto 自行封装的补票数据实体类
     * @param listener       成功时回调 ticketSign
     */
    public void postReplacementTicket(String path, OrderDtoBean formatOrderDto,
                                      OnNetListener<String> listener) {
        Logger2.debug("postReplacementTicket", "begin");

        String replacementTicketUrl = HostConfig.INSTANCE.getBaseUrl() + path;
        // Built before the try, so a NullPointerException from a null orderDTO reaches this
        // method's caller instead of becoming a 400500 failure.
        String formatOrderDJsonString = toOrderDtoJson(formatOrderDto);

        FutureTask<String> futureTask = startPostTask(replacementTicketUrl, formatOrderDJsonString);

        String replacementTicketStr;

        try {
            replacementTicketStr = futureTask.get();
            // 将数据转换为实体类数据
            Map<String, String> replacementTicketMap = parseReplacementTicket(replacementTicketStr);
            // requireNonNull turns a missing entry into a NullPointerException that the catch
            // reports as 400500; code was produced from getInt, so parseInt on it always succeeds.
            String code = Objects.requireNonNull(replacementTicketMap.get("code"));
            if (code.equals("0")) {
                // For code "0" the success value is the ticketSign string; if parsing stopped
                // before data was read, requireNonNull throws and the listener gets 400500
                // instead.
                listener.onRequestSuccess(Objects.requireNonNull(replacementTicketMap.get("data")));
            } else {
                listener.onRequestFailed(Integer.parseInt(code), Objects.requireNonNull(replacementTicketMap.get("msg")));
            }

        } catch (Exception e) {
            Logger2.debug(TAG, "postReplacementTicket :" + e.toString());
            listener.onRequestFailed(400500, e.toString());
        }
    }

    /**
     * 请求初始化因子并解析返回结果
     *
     * @param path     接口路径
     * @param token
     * @param sign
     * @param listener 结果回调
     */
    public void getFactor(String path, String token, String sign, OnNetListener<CodeInfoBean> listener) {
        Logger2.debug("getFactor", "begin");

        String header = HostConfig.INSTANCE.getBaseUrl();
        // token and sign go into the query string as given; sign comes from the caller here,
        // whereas fetchOrders computes its own.
        String urlString = header + path + "?token=" + token + "&sign=" + sign;

        FutureTask<String> futureTask = startGetTask(urlString);

        String codeStr;

        try {
            codeStr = futureTask.get();

            // 将数据转换为实体类数据
            BaseBean<CodeInfoBean> mCodeInfoBean = parseCodeInfo(codeStr);
            if (mCodeInfoBean.getCode() == 0) {
                listener.onRequestSuccess(mCodeInfoBean.getData());
            } else {
                listener.onRequestFailed(mCodeInfoBean.getCode(), mCodeInfoBean.getMsg());
            }

        } catch (Exception e) {
            Logger2.error("getFactor 2", e.toString());
            listener.onRequestFailed(400500, e.toString());
        }

    }

}
