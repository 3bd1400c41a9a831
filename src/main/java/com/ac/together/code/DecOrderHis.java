/*
 * Order history record that adds the account, display name and mobile of the customer and of the
 * takers, plus two flags saying whether each side has commented on the other. getAcc/setAcc and
 * getCusAccs/setCusAccs override Order's accessors and use fields declared here, which start as
 * empty strings. All other order data comes from Order.
 */
package com.ac.together.code;

import com.ac.together.model.Order;

/** 通过 用户账号 查询历史订单 */
public class DecOrderHis extends Order {

    private String acc         = "";           // 发单人 ( 顾客 ) 账号
    private String nameShow    = "";           // 发单人 ( 顾客 ) 姓名( 微信 )
    private String mobile      = "";           // 发单人 ( 顾客 ) 手机

    private String cusAccs     = "";           // 接单人 ( 代购 ) 账号组合
    private String cusNameShow = "";           // 接单人 ( 代购 ) 姓名( 微信 )
    private String cusMobiles  = "";           // 接单人 ( 代购 ) 手机

    /**
     * The flags are the text "0" or "1", not booleans, so callers compare strings.
     */
    private String accComment  = "";           // 发单人 是否评论了 接单人 0 没有 ；1 有
    private String cusComment  = "";           // 接单人 是否评论了 发单人 0 没有 ；1 有

    /**
     * Reads this class's acc field rather than Order's state; setAcc writes the same field.
     */
    @Override
    public String getAcc() {
        return acc;
    }

    @Override
    public void setAcc(String acc) {
        this.acc = acc;
    }

    public String getNameShow() {
        return nameShow;
    }

    public void setNameShow(String nameShow) {
        this.nameShow = nameShow;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getCusAccs() {
        return cusAccs;
    }

    @Override
    public void setCusAccs(String cusAccs) {
        this.cusAccs = cusAccs;
    }

    public String getCusNameShow() {
        return cusNameShow;
    }

    public void setCusNameShow(String cusNameShow) {
        this.cusNameShow = cusNameShow;
    }

    public String getCusMobiles() {
        return cusMobiles;
    }

    public void setCusMobiles(String cusMobiles) {
        this.cusMobiles = cusMobiles;
    }

    public String getAccComment() {
        return accComment;
    }

    public void setAccComment(String accComment) {
        this.accComment = accComment;
    }

    public String getCusComment() {
        return cusComment;
    }

    public void setCusComment(String cusComment) {
        this.cusComment = cusComment;
    }

}
