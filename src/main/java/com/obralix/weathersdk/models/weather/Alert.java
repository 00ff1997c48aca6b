/*
 * Links one alert row to its forecast through weatherEntityId; AlertDao writes and reads both
 * fields and fills in id after an insert.
 */
package com.obralix.weathersdk.models.weather;

/**
 * One entry of the forecast reply's optional "alerts" list. Nothing of it is shown, so only its
 * link to the forecast is stored, in the "ALERT" table through AlertDao.
 */
public class Alert {

    private Long id;
    /**
     * Row id of the owning WeatherEntity; AlertDao's relation query selects alerts by this value.
     */
    private Long weatherEntityId;

    /**
     * The argument order matches the column order that AlertDao.readEntity reads.
     */
    public Alert(Long id, Long weatherEntityId) {
        this.id = id;
        this.weatherEntityId = weatherEntityId;
    }

    public Alert() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getWeatherEntityId() {
        return weatherEntityId;
    }

    public void setWeatherEntityId(Long weatherEntityId) {
        this.weatherEntityId = weatherEntityId;
    }
}
