/*
 * Plain holder for one geocoding result: a row id plus coordinates and two address strings, all
 * nullable, which GeoPlaceDao reads and writes through the getters and setters.
 */
package com.obralix.weathersdk.models;

/**
 * A place name found for a pair of coordinates, stored in the "GEO_PLACE" table through
 * GeoPlaceDao. The coordinates are kept as text with four decimals ("48.8584"), so a lookup must
 * format them the same way. The server's geocode reply fills it directly with Gson (see
 * lib.weather.core.data.WeatherApi).
 */
public class GeoPlace {

    /**
     * Null until the row is inserted; GeoPlaceDao then writes the new row id back here.
     */
    private Long id;
    /**
     * Kept as text, so stored values compare as exact strings: "48.8584" and "48.85840" count as
     * different values in an equality query.
     */
    private String latitude;
    private String longitude;
    private String short_address_name;
    private String full_address_name;

    /**
     * The argument order matches the column order that GeoPlaceDao.readEntity reads.
     */
    public GeoPlace(Long id, String latitude, String longitude, String short_address_name,
            String full_address_name) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.short_address_name = short_address_name;
        this.full_address_name = full_address_name;
    }

    /**
     * No-argument form that leaves every field null, for code that fills the object field by
     * field.
     */
    public GeoPlace() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getShort_address_name() {
        return short_address_name;
    }

    public void setShort_address_name(String short_address_name) {
        this.short_address_name = short_address_name;
    }

    public String getFull_address_name() {
        return full_address_name;
    }

    public void setFull_address_name(String full_address_name) {
        this.full_address_name = full_address_name;
    }
}
