/*
 * Query parameters for comments received by an account, selected by comment time; both start null,
 * and Attr holds their parameter names.
 */
package com.ac.together.code;

import com.ac.libs.http.ACEncBase;

/** 根据评论时间查询评论 */
public class EncQueryComment extends ACEncBase {

    private String accBeComment = null;
    private String commentTime  = null;

    public String getAccBeComment() {
        return accBeComment;
    }

    public void setAccBeComment(String accBeComment) {
        this.accBeComment = accBeComment;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public static class Attr {
        public static final String ACC_BE_COMMENT = "accBeComment";
        public static final String COMMENT_TIME   = "commentTime";
    }
}
