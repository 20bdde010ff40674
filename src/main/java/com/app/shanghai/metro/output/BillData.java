/*
 * Nested payload holding a status, a message and a list of bill entries.
 */
package com.app.shanghai.metro.output;

import java.util.List;

public class BillData {

    public String status;
    public String msg;
    public List<BillRsp> data;
}
