package com.ac.together.code;

/** 上传图片的结果: 图片名, 由 /pic/<pic> 取得 */
public class DecPic {

    private String pic = "";

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

}
