/*
 * Holds, as strings, the good and bad comment counts a reviewed user has received.
 */
package com.ac.together.code;

/** 被评论人收到的好评数、差评数 */
public class DecCommentCount {

    /**
     * Both counts start at "0", so a blank instance displays zero counts.
     */
    private String goodCount = "0"; // 好评数
    private String badCount  = "0"; // 差评数

    public String getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(String goodCount) {
        this.goodCount = goodCount;
    }

    public String getBadCount() {
        return badCount;
    }

    public void setBadCount(String badCount) {
        this.badCount = badCount;
    }

}
