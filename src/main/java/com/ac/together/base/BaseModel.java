/*
 * Base for models whose toString serializes the object to a JSON string with fastjson.
 */
package com.ac.together.base;

import com.alibaba.fastjson.JSONObject;

public class BaseModel {

    // ------------------------------ Methods
    // ------------------------------
    @Override
    public String toString() {
        return JSONObject.toJSONString(this);
    }

}
