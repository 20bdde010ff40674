/*
 * Looks up a station's display name from its code in a JSON station list. The class carries one
 * built-in list in the static field responseStaion. getStationName takes the JSON text as a
 * parameter, parses all of it into a StationInfoModel of lines and their stations, then walks that
 * model in order. It returns the name of the first station whose Code equals the code asked for.
 * Every path that finds nothing, including empty input and parse failure, ends in an empty string,
 * so callers cannot tell a missing code from bad JSON.
 */
package com.pelvovo.qrcodesdk.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StationInfo {
    public static String responseStaion = "{\"Count\":4,\"Lines\":[{\"Name\":\"\u4e00\u53f7\u7ebf\",\"Code\":\"01\",\"Stations\":[{\"Name\":\"\u9ad8\u6865\u897f\",\"Code\":\"0101\",\"Letter\":\"G\",\"Transfer\":\"\"},{\"Name\":\"\u9ad8\u6865\",\"Code\":\"0102\",\"Letter\":\"G\",\"Transfer\":\"\"},{\"Name\":\"\u6881\u795d\",\"Code\":\"0103\",\"Letter\":\"L\",\"Transfer\":\"\"},{\"Name\":\"\u82a6\u6e2f\",\"Code\":\"0104\",\"Letter\":\"L\",\"Transfer\":\"\"},{\"Name\":\"\u5f90\u5bb6\u6f15\u957f\u4e50\",\"Code\":\"0105\",\"Letter\":\"X\",\"Transfer\":\"\"},{\"Name\":\"\u671b\u6625\u6865\",\"Code\":\"0106\",\"Letter\":\"W\",\"Transfer\":\"\"},{\"Name\":\"\u6cfd\u6c11\",\"Code\":\"0107\",\"Letter\":\"Z\",\"Transfer\":\"\"},{\"Name\":\"\u5927\u537f\u6865\",\"Code\":\"0108\",\"Letter\":\"D\",\"Transfer\":\"\"},{\"Name\":\"\u897f\u95e8\u53e3\",\"Code\":\"0109\",\"Letter\":\"X\",\"Transfer\":\"\"},{\"Name\":\"\u9f13\u697c\",\"Code\":\"0110\",\"Letter\":\"G\",\"Transfer\":\"01,02\"},{\"Name\":\"\u4e1c\u95e8\u53e3\uff08\u5929\u4e00\u5e7f\u573a\uff09\",\"Code\":\"0111\",\"Letter\":\"D\",\"Transfer\":\"\"},{\"Name\":\"\u6c5f\u53a6\u6865\u4e1c\",\"Code\":\"0112\",\"Letter\":\"J\",\"Transfer\":\"\"},{\"Name\":\"\u821f\u5b5f\u5317\u8def\",\"Code\":\"0113\",\"Letter\":\"Z\",\"Transfer\":\"\"},{\"Name\":\"\u6a31\u82b1\u516c\u56ed\",\"Code\":\"0114\",\"Letter\":\"Y\",\"Transfer\":\"\"},{\"Name\":\"\u798f\u660e\u8def\",\"Code\":\"0115\",\"Letter\":\"F\",\"Transfer\":\"\"},{\"Name\":\"\u4e16\u7eaa\u5927\u9053\",\"Code\":\"0116\",\"Letter\":\"S\",\"Transfer\":\"\"},{\"Name\":\"\u6d77\u664f\u5317\u8def\",\"Code\":\"0117\",\"Letter\":\"H\",\"Transfer\":\"\"},{\"Name\":\"\u798f\u5e86\u5317\u8def\",\"Code\":\"0118\",\"Letter\":\"F\",\"Transfer\":\"\"},{\"Name\":\"\u76db\u83ab\u8def\",\"Code\":\"0119\",\"Letter\":\"S\",\"Transfer\":\"\"},{\"Name\":\"\u4e1c\u73af\u5357\u8def\",\"Code\":\"0120\",\"Letter\":\"D\",\"Transfer\":\"\"},{\"Name\":\"\u90b1\u9698\u4e1c\",\"Code\":\"0121\",\"Letter\":\"Q\",\"Transfer\":\"\"},{\"Name\":\"\u4e94\u4e61\",\"Code\":\"0122\",\"Letter\":\"W\",\"Transfer\":\"\"},{\"Name\":\"\u5b9d\u5e62\",\"Code\":\"0123\",\"Letter\":\"B\",\"Transfer\":\"\"},{\"Name\":\"\u90ac\u9698\",\"Code\":\"0124\",\"Letter\":\"W\",\"Transfer\":\"\"},{\"Name\":\"\u5927\u78b6\",\"Code\":\"0125\",\"Letter\":\"D\",\"Transfer\":\"\"},{\"Name\":\"\u677e\u82b1\u6c5f\u8def\",\"Code\":\"0126\",\"Letter\":\"S\",\"Transfer\":\"\"},{\"Name\":\"\u4e2d\u6cb3\u8def\",\"Code\":\"0127\",\"Letter\":\"Z\",\"Transfer\":\"\"},{\"Name\":\"\u957f\u6c5f\u8def\",\"Code\":\"0128\",\"Letter\":\"C\",\"Transfer\":\"\"},{\"Name\":\"\u971e\u6d66\",\"Code\":\"0129\",\"Letter\":\"X\",\"Transfer\":\"\"}]},{\"Name\":\"\u4e8c\u53f7\u7ebf\",\"Code\":\"02\",\"Stations\":[{\"Name\":\"\u680e\u793e\u56fd\u9645\u673a\u573a\",\"Code\":\"0231\",\"Letter\":\"L\",\"Transfer\":\"\"},{\"Name\":\"\u680e\u793e\",\"Code\":\"0232\",\"Letter\":\"L\",\"Transfer\":\"\"},{\"Name\":\"\u911e\u5dde\u5927\u9053\",\"Code\":\"0233\",\"Letter\":\"Y\",\"Transfer\":\"\"},{\"Name\":\"\u77f3\u78b6\",\"Code\":\"0234\",\"Letter\":\"S\",\"Transfer\":\"\"},{\"Name\":\"\u8f7b\u7eba\u57ce\",\"Code\":\"0235\",\"Letter\":\"Q\",\"Transfer\":\"\"},{\"Name\":\"\u85d5\u6c60\",\"Code\":\"0236\",\"Letter\":\"O\",\"Transfer\":\"\"},{\"Name\":\"\u5ba2\u8fd0\u4e2d\u5fc3\",\"Code\":\"0237\",\"Letter\":\"K\",\"Transfer\":\"\"},{\"Name\":\"\u4e3d\u56ed\u5357\u8def\",\"Code\":\"0238\",\"Letter\":\"L\",\"Transfer\":\"\"},{\"Name\":\"\u4e91\u971e\u8def\",\"Code\":\"0239\",\"Letter\":\"Y\",\"Transfer\":\"\"},{\"Name\":\"\u5b81\u6ce2\u706b\u8f66\u7ad9\",\"Code\":\"0240\",\"Letter\":\"N\",\"Transfer\":\"\"},{\"Name\":\"\u57ce\u968d\u5e99\",\"Code\":\"0241\",\"Letter\":\"C\",\"Transfer\":\"\"},{\"Name\":\"\u9f13\u697c\",\"Code\":\"0242\",\"Letter\":\"G\",\"Transfer\":\"\"},{\"Name\":\"\u5916\u6ee9\u5927\u6865\",\"Code\":\"0243\",\"Letter\":\"W\",\"Transfer\":\"\"},{\"Name\":\"\u6b63\u5927\u8def\",\"Code\":\"0244\",\"Letter\":\"Z\",\"Transfer\":\"\"},{\"Name\":\"\u502a\u5bb6\u5830\",\"Code\":\"0245\",\"Letter\":\"N\",\"Transfer\":\"\"},{\"Name\":\"\u538b\u8d5b\u5830\",\"Code\":\"0246\",\"Letter\":\"Y\",\"Transfer\":\"\"},{\"Name\":\"\u5927\u901a\u6865\",\"Code\":\"0247\",\"Letter\":\"D\",\"Transfer\":\"\"},{\"Name\":\"\u5b54\u6d66\",\"Code\":\"0248\",\"Letter\":\"K\",\"Transfer\":\"\"},{\"Name\":\"\u8def\u6797\",\"Code\":\"0249\",\"Letter\":\"L\",\"Transfer\":\"\"},{\"Name\":\"\u4e09\u5b98\u5802\",\"Code\":\"0250\",\"Letter\":\"S\",\"Transfer\":\"\"},{\"Name\":\"\u5b81\u6ce2\u5927\u5b66\",\"Code\":\"0251\",\"Letter\":\"N\",\"Transfer\":\"\"},{\"Name\":\"\u6e05\u6c34\u6d66\",\"Code\":\"0252\",\"Letter\":\"Q\",\"Transfer\":\"\"}]},{\"Name\":\"\u4e09\u53f7\u7ebf\",\"Code\":\"03\",\"Stations\":[{\"Name\":\"\u9ad8\u5858\u6865\",\"Code\":\"0331\",\"Letter\":\"G\",\"Transfer\":\"\"},{\"Name\":\"\u53e5\u7ae0\u8def\",\"Code\":\"0332\",\"Letter\":\"J\",\"Transfer\":\"\"},{\"Name\":\"\u911e\u5dde\u5ba2\u8fd0\u603b\u7ad9\",\"Code\":\"0333\",\"Letter\":\"Y\",\"Transfer\":\"\"},{\"Name\":\"\u5357\u90e8\u5546\u52a1\u533a\",\"Code\":\"0334\",\"Letter\":\"N\",\"Transfer\":\"\"},{\"Name\":\"\u911e\u5dde\u533a\u653f\u5e9c\",\"Code\":\"0335\",\"Letter\":\"Y\",\"Transfer\":\"\"},{\"Name\":\"\u56db\u660e\u4e2d\u8def\",\"Code\":\"0336\",\"Letter\":\"S\",\"Transfer\":\"\"},{\"Name\":\"\u9526\u5bd3\u8def\",\"Code\":\"0337\",\"Letter\":\"J\",\"Transfer\":\"\"},{\"Name\":\"\u94b1\u6e56\u5317\u8def\",\"Code\":\"0338\",\"Letter\":\"Q\",\"Transfer\":\"\"},{\"Name\":\"\u4ec7\u6bd5\",\"Code\":\"0339\",\"Letter\":\"Q\",\"Transfer\":\"\"},{\"Name\":\"\u513f\u7ae5\u516c\u56ed\",\"Code\":\"0340\",\"Letter\":\"E\",\"Transfer\":\"\"},{\"Name\":\"\u6a31\u82b1\u516c\u56ed\",\"Code\":\"0341\",\"Letter\":\"Y\",\"Transfer\":\"\"},{\"Name\":\"\u4f53\u80b2\u9986\",\"Code\":\"0342\",\"Letter\":\"T\",\"Transfer\":\"\"},{\"Name\":\"\u660e\u697c\",\"Code\":\"0343\",\"Letter\":\"M\",\"Transfer\":\"\"},{\"Name\":\"\u4e2d\u5174\u5927\u6865\u5357\",\"Code\":\"0344\",\"Letter\":\"Z\",\"Transfer\":\"\"},{\"Name\":\"\u5927\u901a\u6865\",\"Code\":\"0345\",\"Letter\":\"D\",\"Transfer\":\"\"}]},{\"Name\":\"\u5b81\u5949\u7ebf\",\"Code\":\"31\",\"Stations\":[{\"Name\":\"\u660e\u8f89\u8def\",\"Code\":\"3157\",\"Letter\":\"M\",\"Transfer\":\"\"},{\"Name\":\"\u72ee\u5c71\",\"Code\":\"3158\",\"Letter\":\"S\",\"Transfer\":\"\"},{\"Name\":\"\u59dc\u5c71\",\"Code\":\"3159\",\"Letter\":\"J\",\"Transfer\":\"\"},{\"Name\":\"\u9ad8\u5858\u6865\",\"Code\":\"3160\",\"Letter\":\"G\",\"Transfer\":\"\"}]}]}";

    /**
     * The parameter responseStaion shadows the static field of the same name, so the method uses
     * only the text passed in; callers who want the built-in data pass StationInfo.responseStaion.
     * A null or non-matching stationCode yields an empty string, since TextUtils.equals matches
     * null only against null and getString never returns null.
     */
    public static String getStationName(String responseStaion, String stationCode) {
        // TextUtils.isEmpty covers both null and zero-length text, so neither reaches the JSON
        // parser.
        if (TextUtils.isEmpty(responseStaion)) {
            return "";
        }
        try {
            JSONObject dataStaion = new JSONObject(responseStaion);
            JSONArray staionLines = dataStaion.getJSONArray("Lines");
            StationInfoModel stationInfoModel = new StationInfoModel();
            // Count is read with getLong and stored on the model but plays no part in the search;
            // a missing or non-numeric Count still throws JSONException and ends the call with an
            // empty string.
            stationInfoModel.setCount(dataStaion.getLong("Count"));

            List<StationInfoModel.LinesBean> linesBeans = new ArrayList<>();
            // Each getString and getJSONArray call throws if its key is missing, so one incomplete
            // line or station anywhere in the text aborts the whole lookup, even when the wanted
            // station appears earlier.
            for (int i = 0; i < staionLines.length(); i++) {
                JSONObject mData = staionLines.getJSONObject(i);
                StationInfoModel.LinesBean lines = new StationInfoModel.LinesBean();

                lines.setCode(mData.getString("Code"));
                lines.setName(mData.getString("Name"));

                JSONArray staion = mData.getJSONArray("Stations");
                List<StationInfoModel.LinesBean.StationsBean> stationsBeans = new ArrayList<>();
                // Stations keep the order of the JSON array, which decides which one wins when
                // codes repeat.
                for (int j = 0; j < staion.length(); j++) {
                    JSONObject staionData = staion.getJSONObject(j);
                    StationInfoModel.LinesBean.StationsBean stationsBean = new StationInfoModel.LinesBean.StationsBean();
                    stationsBean.setCode(staionData.getString("Code"));
                    stationsBean.setName(staionData.getString("Name"));
                    stationsBean.setLetter(staionData.getString("Letter"));
                    stationsBean.setTransfer(staionData.getString("Transfer"));
                    stationsBeans.add(stationsBean);
                }
                lines.setStations(stationsBeans);
                linesBeans.add(lines);
            }
            stationInfoModel.setLines(linesBeans);
            for (StationInfoModel.LinesBean lines : stationInfoModel.getLines()) {
                for (StationInfoModel.LinesBean.StationsBean stationsBean : lines.getStations()) {
                    if (TextUtils.equals(stationCode, stationsBean.getCode())) {
                        return stationsBean.getName();
                    }
                }

            }
        } catch (JSONException e) {
            // Parse errors are only printed; control then falls through to the empty-string return
            // below.
            e.printStackTrace();

        }
        return "";
    }
}
