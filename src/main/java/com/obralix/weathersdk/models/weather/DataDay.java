/*
 * Plain holder for one day row of a forecast. DataDayDao copies its fields to and from the
 * DATA_DAY columns in declaration order, and the days of one Daily come back through
 * DataDayDao._queryDaily_Data sorted by time.
 */
package com.obralix.weathersdk.models.weather;

/**
 * One day of the forecast reply's "daily.data": time in epoch SECONDS (the start of the day),
 * temperatures in degrees Fahrenheit, humidity as a fraction from 0 to 1. Stored in the
 * "DATA_DAY" table, pointing at its Daily through dailyId.
 */
public class DataDay {

    /**
     * Null until the row is inserted. DataDayDao.updateKeyAfterInsert then stores the new row id
     * here, and hasKey decides by this field alone.
     */
    private Long id;
    /**
     * Nullable. When it is null the DAO leaves its parameter unbound, so DAILY_ID is stored as
     * NULL.
     */
    private Long dailyId;
    private long time;
    /**
     * Nullable. TIME and the three doubles are NOT NULL columns, so only id, dailyId and icon can
     * be missing.
     */
    private String icon;
    private double temperatureMin;
    private double temperatureMax;
    private double humidity;

    /**
     * The argument order matches the column order that DataDayDao.readEntity reads.
     */
    public DataDay(Long id, Long dailyId, long time, String icon, double temperatureMin,
            double temperatureMax, double humidity) {
        this.id = id;
        this.dailyId = dailyId;
        this.time = time;
        this.icon = icon;
        this.temperatureMin = temperatureMin;
        this.temperatureMax = temperatureMax;
        this.humidity = humidity;
    }

    /**
     * No-argument constructor: every field keeps its Java default (null, 0 or 0.0) until a setter
     * or readEntity fills it.
     */
    public DataDay() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDailyId() {
        return dailyId;
    }

    public void setDailyId(Long dailyId) {
        this.dailyId = dailyId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public double getTemperatureMin() {
        return temperatureMin;
    }

    public void setTemperatureMin(double temperatureMin) {
        this.temperatureMin = temperatureMin;
    }

    public double getTemperatureMax() {
        return temperatureMax;
    }

    public void setTemperatureMax(double temperatureMax) {
        this.temperatureMax = temperatureMax;
    }

    public double getHumidity() {
        return humidity;
    }

    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }
}
