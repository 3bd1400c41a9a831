/*
 * Carries one train's number, cities, stations and times as strings, each defaulting to "" so that
 * unset fields never read as null.
 */
package com.ac.together.code;

/** 车次 ( queryTrain ) */
public class DecLineTrain {

    /**
     * The train number is kept in an upper-case ID field with matching getID and setID accessors.
     */
    private String ID            = ""; // 车次, 如 G1
    private String startCity     = ""; // 出发城市
    private String arriveCity    = ""; // 到达城市
    private String startStation  = ""; // 出发车站
    private String arriveStation = ""; // 到达车站
    private String startTime     = ""; // 发车时间 HH:mm
    private String arriveTime    = ""; // 到达时间 HH:mm

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getArriveCity() {
        return arriveCity;
    }

    public void setArriveCity(String arriveCity) {
        this.arriveCity = arriveCity;
    }

    public String getStartStation() {
        return startStation;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public String getArriveStation() {
        return arriveStation;
    }

    public void setArriveStation(String arriveStation) {
        this.arriveStation = arriveStation;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

}
