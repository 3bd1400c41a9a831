/*
 * Request body naming one order by its ID; the constructor takes the ID up front and the setter
 * can replace it.
 */
package com.ac.together.code;

import com.ac.libs.http.ACEncBase;

/** 按订单号操作订单 ( 取消、同意、拒绝 ) */
public class EncOrderID extends ACEncBase {

    private String orderID = null;

    public EncOrderID(String id) {
        orderID = id;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
