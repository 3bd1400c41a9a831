package com.ac.together.code;

import com.ac.libs.preference.ACPref;
import com.ac.together.model.User;

import java.io.Serializable;

/** 修改当前账号的一项资料 ( prop 为 User 的字段名, 如 lastName, email, sex, birth ) , 由 ACEncBase 包装后发送 */
public class TEncUpdUser implements Serializable {

    private String acc   = null; // 被修改的账号
    private String prop  = null;
    private String value = null;

    public TEncUpdUser() {
        // acc comes from the User stored in ACPref when the object is built.
        User user = ACPref.getInstance().getObject(User.class);
        this.acc = user.getAcc();
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
