/*
 * Holds a forecast's list of days and loads it on demand. A stored Daily gets its session from
 * DailyDao when attached, and getData then asks the DataDay DAO for the rows whose link matches
 * this id.
 */
package com.obralix.weathersdk.models.weather;

import com.obralix.weathersdk.models.DaoSession;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * The forecast reply's "daily" object. Only its list of days is kept; the rows live in their own
 * table and point back here through dailyId. Gson fills data from the reply; a Daily read back from
 * the database loads it on first access.
 */
public class Daily {

    private Long id;

    /** Filled by Gson, or resolved lazily by getData for a stored Daily. */
    public List<DataDay> data;

    /** Set by DailyDao when the entity is attached, so getData can load the rows. */
    private transient DaoSession daoSession;

    public Daily(Long id) {
        this.id = id;
    }

    public Daily() {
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
    public List<DataDay> getData() {
        // Check, load outside the lock, then check again: two threads may both run the query, but
        // only the first result is kept, so every caller sees one list.
        if (data == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Reached when data is still null and no session was attached, as with a Daily
                // built by a constructor that no DAO has attached.
                throw new DaoException("Entity is detached from DAO context");
            }
            List<DataDay> dataNew = daoSession.getDataDayDao()._queryDaily_Data(id);
            synchronized (this) {
                if (data == null) {
                    data = dataNew;
                }
            }
        }
        return data;
    }

    /** Called by DailyDao; not for application use. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
