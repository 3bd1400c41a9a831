/*
 * Request body for taking an order, pairing the order ID with the account that takes it; both
 * fields start null.
 */
package com.ac.together.code;

import com.ac.libs.http.ACEncBase;

/** 接单 */
public class EncTakeOrder extends ACEncBase {

    private String acc     = null; // 接单人账号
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
