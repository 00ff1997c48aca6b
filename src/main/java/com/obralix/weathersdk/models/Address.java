/*
 * Holds one stored address row plus a forecast that is loaded only when first asked for.
 * AddressDao fills and reads the column fields through plain getters and setters. weatherEntityId
 * is the only stored link to the forecast, and the transient fields cache the WeatherEntity loaded
 * for a given id. getWeatherEntity needs the DaoSession that AddressDao.attachEntity sets, so an
 * Address built by hand and never saved or loaded cannot load its forecast.
 */
package com.obralix.weathersdk.models;

import com.obralix.weathersdk.models.weather.WeatherEntity;
import com.obralix.weathersdk.models.weather.WeatherEntityDao;

/**
 * A place the weather screen shows, stored in the "ADDRESS" table through AddressDao. Its forecast
 * is a to-one link through weatherEntityId. Every reader of addresses asks for active rows that are
 * not ads, so a new Address is active and not an ad until told otherwise.
 */
public class Address {

    private Long id;
    private String addressName;
    private String country;
    private double latitude;
    private double longitude;
    private boolean isCurrentAddress;
    private boolean isActive = true;
    private boolean isAds;
    private int priority;
    private boolean fromLocationService;
    /** Creation and update times, in milliseconds. */
    private long created;
    private long updated;
    /**
     * Row id of the linked WeatherEntity; null means no forecast is linked.
     */
    private Long weatherEntityId;

    /** Set by AddressDao when the entity is attached, so getWeatherEntity can load its forecast. */
    private transient DaoSession daoSession;
    /**
     * Cached forecast, valid only while weatherEntity__resolvedKey equals weatherEntityId.
     */
    private transient WeatherEntity weatherEntity;
    /**
     * The key the cache was last loaded or set for. It is null until the first load, and it stays
     * null after a null key is resolved, so an address with no forecast reloads on every call and
     * gets null each time.
     */
    private transient Long weatherEntity__resolvedKey;

    /**
     * The argument order matches the column order that AddressDao.readEntity reads.
     */
    public Address(Long id, String addressName, String country, double latitude, double longitude,
            boolean isCurrentAddress, boolean isActive, boolean isAds, int priority,
            boolean fromLocationService, long created, long updated, Long weatherEntityId) {
        this.id = id;
        this.addressName = addressName;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isCurrentAddress = isCurrentAddress;
        this.isActive = isActive;
        this.isAds = isAds;
        this.priority = priority;
        this.fromLocationService = fromLocationService;
        this.created = created;
        this.updated = updated;
        this.weatherEntityId = weatherEntityId;
    }

    /**
     * Leaves the field defaults, so a new address is active, is not an ad, and has no id until
     * AddressDao.updateKeyAfterInsert sets one.
     */
    public Address() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean getIsCurrentAddress() {
        return isCurrentAddress;
    }

    public void setIsCurrentAddress(boolean isCurrentAddress) {
        this.isCurrentAddress = isCurrentAddress;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean getIsAds() {
        return isAds;
    }

    public void setIsAds(boolean isAds) {
        this.isAds = isAds;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean getFromLocationService() {
        return fromLocationService;
    }

    public void setFromLocationService(boolean fromLocationService) {
        this.fromLocationService = fromLocationService;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public Long getWeatherEntityId() {
        return weatherEntityId;
    }

    public void setWeatherEntityId(Long weatherEntityId) {
        this.weatherEntityId = weatherEntityId;
    }

    /**
     * To-one relationship, resolved on first access and again whenever weatherEntityId changes.
     * Null when no forecast is linked, or when the address was never attached to a session.
     */
    public WeatherEntity getWeatherEntity() {
        Long __key = this.weatherEntityId;
        // Example: after setWeatherEntityId(7) on an address resolved for 5, the keys differ, so
        // this call loads the forecast with id 7.
        if (weatherEntity__resolvedKey == null || !weatherEntity__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // With no session nothing can be loaded, so whatever is cached, possibly for an
            // earlier key, is returned and the key is left unresolved.
            if (daoSession == null) {
                return weatherEntity;
            }
            WeatherEntityDao targetDao = daoSession.getWeatherEntityDao();
            WeatherEntity weatherEntityNew = __key == null ? null : targetDao.load(__key);
            // The loaded value and its key are written together under the object's lock, the same
            // lock setWeatherEntity takes, so the two are always set as a pair.
            synchronized (this) {
                weatherEntity = weatherEntityNew;
                weatherEntity__resolvedKey = __key;
            }
        }
        return weatherEntity;
    }

    /** The forecast must already be saved, since its id is what the address stores. */
    public void setWeatherEntity(WeatherEntity weatherEntity) {
        synchronized (this) {
            this.weatherEntity = weatherEntity;
            // An unsaved forecast has a null id, so this stores no link: the key becomes null, and
            // the next getWeatherEntity with a session reloads and returns null.
            weatherEntityId = weatherEntity == null ? null : weatherEntity.getId();
            weatherEntity__resolvedKey = weatherEntityId;
        }
    }

    /** Called by AddressDao; not for application use. */
    public void __setDaoSession(DaoSession daoSession) {
        // Called from AddressDao.attachEntity. A null session leaves getWeatherEntity able to
        // return only its cache.
        this.daoSession = daoSession;
    }
}
