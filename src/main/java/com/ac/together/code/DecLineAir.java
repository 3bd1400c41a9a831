/*
 * Carries one flight's number, airline, cities, airports and times as strings. Every field starts
 * as "" rather than null, so a field that is never set reads as "".
 */
package com.ac.together.code;

/** 航班 ( queryAir ) */
public class DecLineAir {

    private String airlineCode   = ""; // 航班号, 如 CA1501
    private String airlineName   = ""; // 航空公司, 如 中国国际航空
    private String startCity     = ""; // 出发城市
    private String arriveCity    = ""; // 到达城市
    private String startAirport  = ""; // 出发机场
    private String arriveAirport = ""; // 到达机场
    /**
     * Times are kept as text, and nothing here parses or checks the HH:mm form.
     */
    private String startTime     = ""; // 起飞时间 HH:mm
    private String arriveTime    = ""; // 到达时间 HH:mm

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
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

    public String getStartAirport() {
        return startAirport;
    }

    public void setStartAirport(String startAirport) {
        this.startAirport = startAirport;
    }

    public String getArriveAirport() {
        return arriveAirport;
    }

    public void setArriveAirport(String arriveAirport) {
        this.arriveAirport = arriveAirport;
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
