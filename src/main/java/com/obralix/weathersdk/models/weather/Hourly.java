/*
 * Holds one forecast's list of hours behind a single generated row id. HourlyDao attaches a
 * session to entities it loads, and getData then fetches the hour rows through
 * DataHourDao._queryHourly_Data using this id. An Hourly built outside the DAO has no session, so
 * it keeps only what was put into data.
 */
package com.obralix.weathersdk.models.weather;

import com.obralix.weathersdk.models.DaoSession;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * The forecast reply's "hourly" object. Only its list of hours is kept; the rows live in their own
 * table and point back here through hourlyId. Gson fills data from the reply; an Hourly read back from
 * the database loads it on first access.
 */
public class Hourly {

    /**
     * Row id in HOURLY. It is the value _queryHourly_Data matches against HOURLY_ID.
     */
    private Long id;

    /** Filled by Gson, or resolved lazily by getData for a stored Hourly. */
    public List<DataHour> data;

    /** Set by HourlyDao when the entity is attached, so getData can load the rows. */
    private transient DaoSession daoSession;

    public Hourly(Long id) {
        this.id = id;
    }

    public Hourly() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * To-many relationship, resolved on first access (oldest first) and kept afterwards.
     */
    public List<DataHour> getData() {
        // A list that is already present, including one filled from the reply, is returned as is
        // and never re-queried.
        if (data == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Raised when nothing is cached and no session was attached, for example for an
                // Hourly created with new and never loaded.
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock. Two threads may both run it, but only the first
            // result gets stored.
            List<DataHour> dataNew = daoSession.getDataHourDao()._queryHourly_Data(id);
            // Checks again under the lock so that a list stored meanwhile by another thread is
            // kept.
            synchronized (this) {
                if (data == null) {
                    data = dataNew;
                }
            }
        }
        return data;
    }

    /** Called by HourlyDao; not for application use. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
