/*
 * Request body carrying only the mobile number that a verification code is sent to.
 */
package com.ac.together.code;

import com.ac.libs.http.ACEncBase;

/** 获取验证码 */
public class EncMobile extends ACEncBase {

    private String mobile = null; // 手机

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
