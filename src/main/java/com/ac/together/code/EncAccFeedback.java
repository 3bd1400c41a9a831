/*
 * Request body, built on ACEncBase, that submits feedback text for an account; both fields stay
 * null until they are set.
 */
package com.ac.together.code;

import com.ac.libs.http.ACEncBase;

/** 意见反馈 */
public class EncAccFeedback extends ACEncBase {

    private String acc      = null; // 账号
    private String feedback = null; // 反馈内容

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }
}
