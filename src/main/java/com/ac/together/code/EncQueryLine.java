/*
 * Parameters for a route query: start city, last city and date. Either build it empty and use the
 * setters, or pass all three values to the constructor; Attr holds the matching parameter names.
 */
package com.ac.together.code;

import com.ac.libs.http.ACEncBase;

public class EncQueryLine extends ACEncBase {

    private String startCityCn = null;
    private String lastCityCn  = null;
    private String date        = null;

    public EncQueryLine() {
    }

    /**
     * Stores the arguments unchanged, null included, in the order start city, last city, date.
     */
    public EncQueryLine(String startCityCn, String lastCityCn, String date) {
        this.startCityCn = startCityCn;
        this.lastCityCn = lastCityCn;
        this.date = date;
    }

    public String getStartCityCn() {
        return startCityCn;
    }

    public void setStartCityCn(String startCityCn) {
        this.startCityCn = startCityCn;
    }

    public String getLastCityCn() {
        return lastCityCn;
    }

    public void setLastCityCn(String lastCityCn) {
        this.lastCityCn = lastCityCn;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public static class Attr {
        public static final String START_CITY_CN = "startCityCn";
        public static final String LAST_CITY_CN  = "lastCityCn";
        public static final String DATE          = "date";
    }
}
