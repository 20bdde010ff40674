package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.util.List;

/**
 * Ticket counts are primitive ints and read 0 when the reply omits them.
 */
public class SpecialInfoRsp extends BaseResponse {

    public int daily_ticket;
    public int trible_daily_ticket;
    public int familyTicketCount;
    public List<FamilyAccountModel> familyTicketList;
    public int limit;
}
