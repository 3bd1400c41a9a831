/*
 * Request body that sets a new password for the account tied to a mobile number. pwd is stored
 * exactly as given, because this class does no encoding itself.
 */
package com.ac.together.code;

import com.ac.libs.http.ACEncBase;

/** 按手机设置新密码 */
public class EncUpdPwd extends ACEncBase {

    private String mobile = null; // 手机
    private String pwd    = null; // 新密码 ( ACUtil.encPwd )

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
