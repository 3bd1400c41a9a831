/*
 * Request body pairing a mobile number with the code entered for it, so that both are sent
 * together; both fields start null.
 */
package com.ac.together.code;

import com.ac.libs.http.ACEncBase;

/** 校验手机验证码 */
public class EncMobileValiCode extends ACEncBase {

    private String mobile   = null; // 手机
    private String valiCode = null; // 验证码

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getValiCode() {
        return valiCode;
    }

    public void setValiCode(String valiCode) {
        this.valiCode = valiCode;
    }
}
