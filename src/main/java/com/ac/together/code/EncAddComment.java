/*
 * Request parameters for adding a comment: who comments, who is commented on, the order, res,
 * content and an anonymous flag. Every field starts as null. The nested Attr class gives each
 * parameter name as a string.
 */
package com.ac.together.code;

import com.ac.libs.http.ACEncBase;

public class EncAddComment extends ACEncBase {

    private String accComment   = null;
    private String accBeComment = null;
    private String orderId      = null;
    private String res          = null;
    private String cont         = null;
    private String anonymous    = null;

    public String getAccComment() {
        return accComment;
    }

    public void setAccComment(String accComment) {
        this.accComment = accComment;
    }

    public String getAccBeComment() {
        return accBeComment;
    }

    public void setAccBeComment(String accBeComment) {
        this.accBeComment = accBeComment;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getCont() {
        return cont;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    public String getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }

    /**
     * Each constant spells its field's name exactly, so renaming a field means changing the
     * matching constant too.
     */
    public static class Attr {
        public static final String ACC_COMMENT   = "accComment";
        public static final String ACC_BE_COMMENT = "accBeComment";
        public static final String ORDER_ID      = "orderId";
        public static final String RES           = "res";
        public static final String CONT          = "cont";
        public static final String ANONYMOUS     = "anonymous";

    }
}
