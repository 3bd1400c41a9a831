/*
 * Base model with an int type that an adapter uses to choose a row kind: header, person, normal or
 * btn. The no-argument constructor defaults to header, and each isX method compares type with one
 * constant.
 */
package com.ac.together.base;

public class BaseModelWithAdapterType extends BaseModel {

    public static final int header = 0;              // header
    public static final int person = 1;             // 联系人
    public static final int normal = 2;             // 普通类型
    public static final int btn    = 3;            // 按钮

    public int              type;                   // 类型 具体看Adapter

    /**
     * Defaults to header, which is 0.
     */
    public BaseModelWithAdapterType() {
        type = header;
    }

    public BaseModelWithAdapterType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isHeader() {
        return type == header;
    }

    public boolean isPerson() {
        return type == person;
    }

    public boolean isNormal() {
        return type == normal;
    }

    public boolean isBtn() {
        return type == btn;
    }

}
