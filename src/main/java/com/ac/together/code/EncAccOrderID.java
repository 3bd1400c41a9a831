/*
 * Request body with an order ID and the logged-in user's account. The constructor reads acc from
 * the User stored in ACPref when the object is built, so a later change of user does not reach
 * this object unless setAcc is called.
 */
package com.ac.together.code;

import com.ac.libs.http.ACEncBase;
import com.ac.libs.preference.ACPref;
import com.ac.together.model.User;

public class EncAccOrderID extends ACEncBase {

    private String orderID = null;
    private String acc     = null;

    public EncAccOrderID(String id) {
        orderID = id;
        User user = ACPref.getInstance().getObject(User.class);
        this.acc = user.getAcc();
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }
}
