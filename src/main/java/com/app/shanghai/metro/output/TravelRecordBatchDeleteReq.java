/*
 * Holds two String lists, record ids and serial numbers, for a batch delete.
 */
package com.app.shanghai.metro.output;

import java.util.List;

public class TravelRecordBatchDeleteReq {
    public List<String> recordIdList;     // 记录编号列表
    public List<String> serialNoList;
}
