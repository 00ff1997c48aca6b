/*
 * Plain holder for one hour row of a forecast. DataHourDao maps it to the DATA_HOUR columns in
 * field order, and Hourly.getData loads the hours of one Hourly through
 * DataHourDao._queryHourly_Data, earliest time first.
 */
package com.obralix.weathersdk.models.weather;

/**
 * One hour of the forecast reply's "hourly.data": time in epoch SECONDS, temperature in degrees
 * Fahrenheit, humidity as a fraction from 0 to 1. Stored in the "DATA_HOUR" table, pointing at its
 * Hourly through hourlyId.
 */
public class DataHour {

    /**
     * Null before insert. DataHourDao.updateKeyAfterInsert fills it with the new row id, and
     * hasKey tests only this field.
     */
    private Long id;
    /**
     * Nullable. A null value is stored as a NULL HOURLY_ID because the DAO skips binding it.
     */
    private Long hourlyId;
    private long time;
    /**
     * Nullable, like hourlyId. time, temperature and humidity are primitives and are always
     * written.
     */
    private String icon;
    private double temperature;
    private double humidity;

    /**
     * The argument order matches the column order that DataHourDao.readEntity reads.
     */
    public DataHour(Long id, Long hourlyId, long time, String icon, double temperature,
            double humidity) {
        this.id = id;
        this.hourlyId = hourlyId;
        this.time = time;
        this.icon = icon;
        this.temperature = temperature;
        this.humidity = humidity;
    }

    /**
     * Leaves the fields at null or zero until they are set.
     */
    public DataHour() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getHourlyId() {
        return hourlyId;
    }

    public void setHourlyId(Long hourlyId) {
        this.hourlyId = hourlyId;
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

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public double getHumidity() {
        return humidity;
    }

    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }
}
