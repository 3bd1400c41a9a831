/*
 * Login request parameters: an account value, the password and two push identifiers. Only accLike
 * and pwd have name constants in Attr. baiduUserId and baiduChannelId are public fields as well as
 * having getters and setters, and all four start as empty strings.
 */
package com.ac.together.code;

import com.ac.libs.http.ACEncBase;

public class EncLogin extends ACEncBase {

    private String accLike        = "";
    private String pwd            = "";  // 密码
    public String  baiduUserId    = "";
    public String  baiduChannelId = "";

    public String getAccLike() {
        return accLike;
    }

    public void setAccLike(String accLike) {
        this.accLike = accLike;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getBaiduUserId() {
        return baiduUserId;
    }

    public void setBaiduUserId(String baiduUserId) {
        this.baiduUserId = baiduUserId;
    }

    public String getBaiduChannelId() {
        return baiduChannelId;
    }

    public void setBaiduChannelId(String baiduChannelId) {
        this.baiduChannelId = baiduChannelId;
    }

    public static class Attr {
        public static final String ACC_LIKE = "accLike";
        public static final String PWD      = "pwd";
    }
}
