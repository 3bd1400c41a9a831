/*
 * Request body selecting open orders by flight or train number, travel direction and date. All
 * three fields start null and are sent as text.
 */
package com.ac.together.code;

import com.ac.libs.http.ACEncBase;

/** 查询某航班 ( 车次 ) 、方向、日期的待接订单 */
public class EncQueryOrderToTake extends ACEncBase {

    private String flightNo  = null; // 航班号 或 车次
    private String direction = null;
    /**
     * The date is passed as an eight-digit string, and nothing here validates it.
     */
    private String useDate   = null; // yyyyMMdd

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }
}
