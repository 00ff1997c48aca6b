/*
 * Holds one snapshot of current conditions: a row id, a time, two optional strings and three
 * numeric readings, mapped to the CURRENTLY table by CurrentlyDao.
 */
package com.obralix.weathersdk.models.weather;

/**
 * The conditions now, as the forecast reply's "currently" object gives them: time in epoch
 * SECONDS, temperature in degrees Fahrenheit, wind speed in metres per second and wind bearing in
 * degrees. Stored in the "CURRENTLY" table through CurrentlyDao.
 */
public class Currently {

    /**
     * Null until inserted, after which CurrentlyDao sets it to the new row id.
     */
    private Long id;
    /**
     * Primitive, unlike id and the strings, so it can never be null; the table declares its column
     * NOT NULL to match.
     */
    private long time;
    private String summary;
    private String icon;
    /**
     * The three readings are primitive doubles as well, and each is stored in a NOT NULL REAL
     * column.
     */
    private double temperature;
    private double windSpeed;
    private double windBearing;

    /**
     * The argument order matches the column order that CurrentlyDao.readEntity reads.
     */
    public Currently(Long id, long time, String summary, String icon, double temperature,
            double windSpeed, double windBearing) {
        this.id = id;
        this.time = time;
        this.summary = summary;
        this.icon = icon;
        this.temperature = temperature;
        this.windSpeed = windSpeed;
        this.windBearing = windBearing;
    }

    /**
     * Leaves time and the three readings at 0 and the other fields null until they are set.
     */
    public Currently() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public double getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(double windSpeed) {
        this.windSpeed = windSpeed;
    }

    public double getWindBearing() {
        return windBearing;
    }

    public void setWindBearing(double windBearing) {
        this.windBearing = windBearing;
    }
}
