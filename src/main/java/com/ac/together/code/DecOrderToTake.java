/*
 * Order waiting to be taken, with the creator's and taker's contact details and display helpers.
 * The acget methods build view strings: a surname with an honorific chosen from sex, a birth
 * label, a two-line bubble text, and the other party's mobile, name and picture. The other party
 * is found either by comparing the order account with the logged-in User stored in ACPref or
 * through acisCreator.
 */
package com.ac.together.code;

import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACUtil;
import com.ac.together.model.Order;
import com.ac.together.model.User;
import com.ac.together.utils.enums.SexEnum;

public class DecOrderToTake extends Order {

    private String mobile        = "";

    private String lastName      = "";
    private String sex           = "";
    private String birth         = "";

    private String cusLastName   = "";
    private String cusSex        = "";
    private String takerMobile   = "";

    /**
     * Unlike the fields above, these start as null.
     */
    private String creatorPic;
    private String takerBirth;
    private String takerPic;

    /**
     * Appends 后 to the birth value, so "90" becomes "90后".
     */
    public String acgetBirthDesc() {
        return getBirth() + "后";
    }

    /**
     * Sex "0" gives 女士 and any other value, including empty, gives 先生; lastName 张 with sex "0"
     * gives 张女士.
     */
    public String acgetNameShow() {
        String sexDesc = "0".equals(sex) ? "女士" : "先生";
        return getLastName() + sexDesc;
    }

    public String acgetPaopaoShow() {
        // Two lines: the name from acgetNameShow, a newline, then getHomeAddr from Order.
        return acgetNameShow() + "\n" + getHomeAddr();
    }

    /**
     * If the order account equals the logged-in user's account, that user created the order, so
     * the taker's mobile is returned; otherwise the creator's mobile.
     */
    public String acgetOtherMobile() {
        User user = ACPref.getInstance().getObject(User.class);
        return ACUtil.isEquals(getAcc(), user.getAcc()) ? getTakerMobile() : getMobile();
    }

    /**
     * Uses SexEnum.desc for the honorific here, unlike acgetNameShow.
     */
    public String acgetOtherNameShow() {
        if (acisCreator()) {
            return getCusLastName() + SexEnum.desc(getCusSex());
        } else {
            return getLastName() + SexEnum.desc(getSex());
        }
    }

    /**
     * A creator sees the taker's picture and a taker sees the creator's.
     */
    public String acgetOtherPic() {
        return acisCreator() ? getTakerPic() : getCreatorPic();
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getCusLastName() {
        return cusLastName;
    }

    public void setCusLastName(String cusLastName) {
        this.cusLastName = cusLastName;
    }

    public String getCusSex() {
        return cusSex;
    }

    public void setCusSex(String cusSex) {
        this.cusSex = cusSex;
    }

    public String getTakerMobile() {
        return takerMobile;
    }

    public void setTakerMobile(String takerMobile) {
        this.takerMobile = takerMobile;
    }

    public String getCreatorPic() {
        return creatorPic;
    }

    public void setCreatorPic(String creatorPic) {
        this.creatorPic = creatorPic;
    }

    public String getTakerBirth() {
        return takerBirth;
    }

    public void setTakerBirth(String takerBirth) {
        this.takerBirth = takerBirth;
    }

    public String getTakerPic() {
        return takerPic;
    }

    public void setTakerPic(String takerPic) {
        this.takerPic = takerPic;
    }

}
