/*
 * Holds one comment record: its time, res, content and commenter name. acgetCommentTime turns the
 * stored yyyyMMddHHmmss time into a month-day-hour-minute display form, and getCommentTime still
 * returns the raw value.
 */
package com.ac.together.code;

import com.ac.libs.utils.ACDateUtil;

public class DecComment {

    private String commentTime = ""; // 评论时间 yyyyMMddHHmmss
    private String res         = "";
    private String cont        = "";
    private String nameComment = ""; // 评论 人名称

    /**
     * Passes the raw string to ACDateUtil with source pattern YYYYMMDDHHMMSS and target MMDDHHMM;
     * the empty default is passed unchanged.
     */
    public String acgetCommentTime() {
        return ACDateUtil.format(commentTime, ACDateUtil.YYYYMMDDHHMMSS, ACDateUtil.MMDDHHMM);
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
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

    public String getNameComment() {
        return nameComment;
    }

    public void setNameComment(String nameComment) {
        this.nameComment = nameComment;
    }

}
