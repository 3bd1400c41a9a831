/*
 * Request body with the account and a paging cursor for its order history; both fields start null.
 */
package com.ac.together.code;

import com.ac.libs.http.ACEncBase;

/** 查询账号的历史订单, orderID 为空则从头查, 否则查该订单之后的一页 */
public class EncQueryOrderHis extends ACEncBase {

    private String acc     = null;
    private String orderID = null;

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
