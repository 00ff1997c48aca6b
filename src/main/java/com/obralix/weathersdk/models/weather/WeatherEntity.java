/*
 * One stored forecast for an address. The row keeps the ids of its Currently, Hourly and Daily
 * parts plus address, time-zone and timestamp data. After WeatherEntityDao attaches a session, the
 * three to-one getters load a part whenever its id no longer matches the key it was last loaded
 * for, and getAlerts loads the alert list once and caches it. The setters take an already saved
 * part, copy its id into the row and mark it resolved, so the next get does not reload it.
 */
package com.obralix.weathersdk.models.weather;

import com.obralix.weathersdk.models.DaoSession;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * One forecast for one address, as the weather server's reply gives it (a Dark-Sky-like JSON
 * object: "timezone", "currently", "hourly", "daily" and an optional "alerts" list), filled by
 * Gson. WeatherStore saves the parts in their own tables first, then this row, which links to
 * them through currentlyId, hourlyId and dailyId; alerts point back here through weatherEntityId.
 */
public class WeatherEntity {

    /**
     * Null until inserted. WeatherEntityDao.updateKeyAfterInsert sets it, and getAlerts uses it to
     * find the alerts.
     */
    private Long id;
    /**
     * A primitive, so it is always written. A forecast with no address set stores 0.
     */
    private long addressId;
    /** True for the extra hourly-by-time forecasts, which the regular replace leaves alone. */
    private boolean isHourlyByTime;
    /** When the forecast was stored, in milliseconds. */
    private long updated;
    /** Time-zone id of the place, such as "Asia/Ho_Chi_Minh". */
    private String timezone;
    /**
     * Foreign key values, null when the part is missing. They change through the setters below or
     * through readEntity.
     */
    private Long currentlyId;
    private Long hourlyId;
    private Long dailyId;

    /** Filled by Gson from the reply; for a stored forecast the getters load them. */
    public Currently currently;
    public Hourly hourly;
    public Daily daily;
    public List<Alert> alerts;

    /** Set by WeatherEntityDao when the entity is attached, so the getters can load the parts. */
    private transient DaoSession daoSession;
    /**
     * The id that currently was last loaded or set for. A value different from currentlyId makes
     * getCurrently load again.
     */
    private transient Long currently__resolvedKey;
    private transient Long hourly__resolvedKey;
    private transient Long daily__resolvedKey;

    /**
     * The argument order matches the column order that WeatherEntityDao.readEntity reads.
     */
    public WeatherEntity(Long id, long addressId, boolean isHourlyByTime, long updated,
            String timezone, Long currentlyId, Long hourlyId, Long dailyId) {
        this.id = id;
        this.addressId = addressId;
        this.isHourlyByTime = isHourlyByTime;
        this.updated = updated;
        this.timezone = timezone;
        this.currentlyId = currentlyId;
        this.hourlyId = hourlyId;
        this.dailyId = dailyId;
    }

    public WeatherEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getAddressId() {
        return addressId;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public boolean getIsHourlyByTime() {
        return isHourlyByTime;
    }

    public void setIsHourlyByTime(boolean isHourlyByTime) {
        this.isHourlyByTime = isHourlyByTime;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public Long getCurrentlyId() {
        return currentlyId;
    }

    public void setCurrentlyId(Long currentlyId) {
        this.currentlyId = currentlyId;
    }

    public Long getHourlyId() {
        return hourlyId;
    }

    public void setHourlyId(Long hourlyId) {
        this.hourlyId = hourlyId;
    }

    public Long getDailyId() {
        return dailyId;
    }

    public void setDailyId(Long dailyId) {
        this.dailyId = dailyId;
    }

    /**
     * To-one relationship, resolved on first access and again whenever currentlyId changes. A
     * forecast not yet attached to a session gives what Gson filled.
     */
    public Currently getCurrently() {
        Long __key = this.currentlyId;
        // Loads only with a session and a stale key. For example, with currentlyId 5 and resolved
        // key 5 the cached object is returned, but after setCurrentlyId(7) the next call loads id
        // 7.
        if (daoSession != null && (currently__resolvedKey == null || !currently__resolvedKey.equals(__key))) {
            // A null key gives null without a query. While the resolved key stays null, every call
            // takes this path and clears currently, replacing anything put in the field directly.
            Currently currentlyNew = __key == null ? null : daoSession.getCurrentlyDao().load(__key);
            synchronized (this) {
                // Both assignments happen under the lock, so another thread sees the object
                // together with the key it belongs to.
                currently = currentlyNew;
                currently__resolvedKey = __key;
            }
        }
        return currently;
    }

    /** The part must already be saved, since its id is what this row stores. */
    public void setCurrently(Currently currently) {
        synchronized (this) {
            this.currently = currently;
            // Copies the part's id. If the part has no id yet, the row's link becomes null.
            currentlyId = currently == null ? null : currently.getId();
            // Marks the new part as resolved, so getCurrently returns it without going to the
            // database.
            currently__resolvedKey = currentlyId;
        }
    }

    /** To-one relationship, resolved like getCurrently. */
    public Hourly getHourly() {
        // Same staleness test as getCurrently, based on hourlyId and hourly__resolvedKey.
        Long __key = this.hourlyId;
        if (daoSession != null && (hourly__resolvedKey == null || !hourly__resolvedKey.equals(__key))) {
            Hourly hourlyNew = __key == null ? null : daoSession.getHourlyDao().load(__key);
            synchronized (this) {
                hourly = hourlyNew;
                hourly__resolvedKey = __key;
            }
        }
        return hourly;
    }

    public void setHourly(Hourly hourly) {
        synchronized (this) {
            this.hourly = hourly;
            // The Hourly must already have its row id, otherwise the stored HOURLY_ID is null.
            hourlyId = hourly == null ? null : hourly.getId();
            hourly__resolvedKey = hourlyId;
        }
    }

    /** To-one relationship, resolved like getCurrently. */
    public Daily getDaily() {
        // Same check as the other to-one getters, based on dailyId and daily__resolvedKey.
        Long __key = this.dailyId;
        if (daoSession != null && (daily__resolvedKey == null || !daily__resolvedKey.equals(__key))) {
            Daily dailyNew = __key == null ? null : daoSession.getDailyDao().load(__key);
            synchronized (this) {
                daily = dailyNew;
                daily__resolvedKey = __key;
            }
        }
        return daily;
    }

    public void setDaily(Daily daily) {
        synchronized (this) {
            this.daily = daily;
            // Takes the Daily's current id. Setting null clears both the object and the link.
            dailyId = daily == null ? null : daily.getId();
            daily__resolvedKey = dailyId;
        }
    }

    /**
     * To-many relationship, resolved on first access and kept afterwards.
     */
    public List<Alert> getAlerts() {
        // Unlike the to-one getters this one is never refreshed: once alerts is non-null, even a
        // list filled from the reply is returned without a query.
        if (alerts == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // A detached forecast whose alerts were never filled cannot load them and fails
                // here.
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs unlocked. If two threads race, the check below keeps the first list
            // stored.
            List<Alert> alertsNew = daoSession.getAlertDao()._queryWeatherEntity_Alerts(id);
            synchronized (this) {
                if (alerts == null) {
                    alerts = alertsNew;
                }
            }
        }
        return alerts;
    }

    /** Called by WeatherEntityDao; not for application use. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
