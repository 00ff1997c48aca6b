/*
 * Stores addresses, their weather snapshots and cached reverse-geocoded places through a greenDAO
 * DaoSession. saveWeatherEntity first checks that the address exists. replaceWeatherData then
 * deletes that address's earlier regular snapshots and writes the new object graph parent-first,
 * so child rows can take generated ids. Finally the address is linked to the snapshot and an event
 * is posted on EventBus. Address methods keep one row flagged as the current address, and the
 * GeoPlace methods cache places keyed by latitude and longitude strings.
 */
package app.database;

import android.content.Context;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.AddressDao;
import com.obralix.weathersdk.models.DaoSession;
import com.obralix.weathersdk.models.GeoPlace;
import com.obralix.weathersdk.models.GeoPlaceDao;
import com.obralix.weathersdk.models.weather.Alert;
import com.obralix.weathersdk.models.weather.Currently;
import com.obralix.weathersdk.models.weather.Daily;
import com.obralix.weathersdk.models.weather.DataDay;
import com.obralix.weathersdk.models.weather.DataHour;
import com.obralix.weathersdk.models.weather.Hourly;
import com.obralix.weathersdk.models.weather.WeatherEntity;
import com.obralix.weathersdk.models.weather.WeatherEntityDao;

import common.utils.Logger;
import app.events.Event;
import app.events.EventType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WeatherStore {
    /**
     * The only state; findGeoPlace, saveGeoPlace and deleteWeatherEntity check it for null, while
     * the other methods use it directly.
     */
    private DaoSession daoSession;

    /**
     * The context argument is not kept; only the session is stored.
     */
    public WeatherStore(Context context, DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * Old rows are looked up and deleted inside their own try, so a failure there is only printed
     * and the new data is still saved. The new graph is written in dependency order: Currently,
     * Hourly and Daily first so they get ids, then their DataHour and DataDay rows, then the
     * WeatherEntity, then its alerts.
     */
    private void replaceWeatherData(long addressId, WeatherEntity we) {

        WeatherEntityDao weatherEntityDao = daoSession.getWeatherEntityDao();
        try {
            QueryBuilder<WeatherEntity> weatherEntityQueryBuilder = weatherEntityDao.queryBuilder();
            // IsHourlyByTime false limits deletion to regular snapshots, so rows written by
            // saveHourlyByTimeWeather survive.
            weatherEntityQueryBuilder.where(WeatherEntityDao.Properties.AddressId.eq(addressId),
                    WeatherEntityDao.Properties.IsHourlyByTime.eq(false));
            List<WeatherEntity> weatherEntities = weatherEntityQueryBuilder.build().list();
            if (weatherEntities != null && !weatherEntities.isEmpty()) {
                for (WeatherEntity oldWE : weatherEntities) {
                    deleteWeatherEntity(oldWE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbstractDao currentlyDao = daoSession.getCurrentlyDao();
        Currently currently = we.currently;
        // save inserts when the object has no key yet and updates otherwise; setCurrently re-binds
        // the relation so the entity's reference takes the id that save produced.
        currentlyDao.save(currently);
        we.setCurrently(currently);
        AbstractDao hourlyDao = daoSession.getHourlyDao();
        Hourly hourly = we.hourly;
        hourlyDao.save(hourly);
        we.setHourly(hourly);
        AbstractDao dataHourDao = daoSession.getDataHourDao();
        List<DataHour> dataHours = hourly.data;
        // Each hour row gets the saved Hourly's id before the batch write; hourly.data must be
        // non-null, because the loop reads it without a check.
        for (DataHour datahour : dataHours) {
            datahour.setHourlyId(hourly.getId());
        }
        dataHourDao.saveInTx(dataHours);
        AbstractDao dailyDao = daoSession.getDailyDao();
        Daily daily = we.daily;
        dailyDao.save(daily);
        we.setDaily(daily);
        AbstractDao dataDayDao = daoSession.getDataDayDao();
        List<DataDay> dataDays = daily.data;
        for (DataDay dataday : dataDays) {
            dataday.setDailyId(daily.getId());
        }
        dataDayDao.saveInTx(dataDays);
        // Epoch milliseconds of this replacement.
        we.setUpdated(System.currentTimeMillis());
        we.setAddressId(addressId);
        // Must run before the alert loop, which reads we.getId().
        weatherEntityDao.save(we);
        List<Alert> alerts = we.alerts;
        // Alerts are optional; a null list leaves no alert rows for this snapshot.
        if (alerts != null) {
            for (int i = 0; i < alerts.size(); i++) {
                Alert a = alerts.get(i);
                a.setWeatherEntityId(we.getId());
            }
            AbstractDao alertDao = daoSession.getAlertDao();
            alertDao.saveInTx(alerts);
        }
    }

    /**
     * Looks the row up by IsCurrentAddress alone, so an inactive current row is still found and
     * updated here. Both strings must be non-null, since isEmpty is called on them.
     */
    public void updateCurrentAddress(String address_name, String countryName, double latitude, double longitude,
            boolean isFromLocation) {
        AddressDao addressDao = daoSession.getAddressDao();
        QueryBuilder<Address> queryBuilder = addressDao.queryBuilder();
        queryBuilder.where(AddressDao.Properties.IsCurrentAddress.eq(true));
        Address address;
        List<Address> addresses = queryBuilder.build().list();
        if (addresses != null && !addresses.isEmpty()) {
            address = addresses.get(0);
        } else {
            address = null;
        }
        Logger.info("Update: " + address_name);
        if (address != null) {
            // An existing row changes only when the new name is non-empty and different, and
            // either the call comes from the location service or the stored coordinates are
            // exactly 0,0. Example: stored name A at 0,0 receiving name B with isFromLocation
            // false is overwritten; stored A at 10,20 with the same call is left unchanged.
            if (!address_name.isEmpty() && !address.getAddressName().equals(address_name) &&
                    (isFromLocation || (address.getLatitude() == 0 && address.getLongitude() == 0))) {
                address.setAddressName(address_name);
                address.setLatitude(latitude);
                address.setLongitude(longitude);
                address.setFromLocationService(isFromLocation);
                address.setUpdated(System.currentTimeMillis());
                // An empty country keeps the stored one.
                if (!countryName.isEmpty()) {
                    address.setCountry(countryName);
                }
                addressDao.update(address);
                // Posted only when the row actually changed.
                Event event = new Event(EventType.CURRENT_LOCATION_DATA_CHANGED);
                EventBus.getDefault().post(event);
            }
        } else {
            // The first current address starts at priority 1, and creating it announces a list
            // change rather than a location change.
            address = new Address();
            address.setPriority(1);
            address.setIsCurrentAddress(true);
            address.setUpdated(System.currentTimeMillis());
            address.setCreated(System.currentTimeMillis());
            address.setAddressName(address_name);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setFromLocationService(isFromLocation);
            if (!countryName.isEmpty()) {
                address.setCountry(countryName);
            }
            addressDao.save(address);
            Event event = new Event(EventType.ADDRESS_LIST_CHANGED);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Also requires IsActive, so this returns null when the current row exists but is inactive;
     * query failures are printed and also yield null.
     */
    public Address getCurrentAddress() {
        try {
            AddressDao addressDao = daoSession.getAddressDao();
            QueryBuilder<Address> queryBuilder = addressDao.queryBuilder();
            queryBuilder.where(
                    AddressDao.Properties.IsCurrentAddress.eq(true),
                    AddressDao.Properties.IsActive.eq(true));
            Address address;
            List<Address> addresses = queryBuilder.build().list();
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0);
            } else {
                return null;
            }

            return address;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the address's relation to its snapshot; returns null when the address id is unknown
     * or loading fails.
     */
    public WeatherEntity getWeatherEntity(long addressId) {
        Address address = loadAddress(addressId);
        if (address == null) {
            return null;
        }
        return address.getWeatherEntity();
    }

    /**
     * Unknown address ids save nothing and post no event. replaceWeatherData runs first so the
     * entity already has an id when setWeatherEntity links it and update persists the link. The
     * event carries the address id.
     */
    public void saveWeatherEntity(long addressId, WeatherEntity weatherEntity) {
        Address address = loadAddress(addressId);
        if (address != null) {
            Logger.info("address: " + address.getAddressName());
            replaceWeatherData(addressId, weatherEntity);
            address.setWeatherEntity(weatherEntity);
            AddressDao addressDao = daoSession.getAddressDao();
            addressDao.update(address);
            Event event = new Event(EventType.WEATHER_DATA_CHANGED);
            event.setAddressId(address.getId());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * detachAll empties the DAO's identity scope, so load reads the row from the database instead
     * of returning a cached instance; errors are logged and give null.
     */
    public Address loadAddress(long addressId) {
        try {
            AddressDao addressDao = daoSession.getAddressDao();
            addressDao.detachAll();
            return addressDao.load(addressId);
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * Returns active, non-ads addresses in ascending priority, with the identity scope cleared
     * first as in loadAddress; an empty result comes back as an empty list.
     */
    public List<Address> getActiveAddresses() {
        AddressDao addressDao = daoSession.getAddressDao();
        addressDao.detachAll();
        QueryBuilder<Address> queryBuilder = addressDao.queryBuilder();
        queryBuilder.where(AddressDao.Properties.IsAds.eq(false),
                AddressDao.Properties.IsActive.eq(true));
        queryBuilder.orderAsc(AddressDao.Properties.Priority);
        List<Address> addresses = queryBuilder.build().list();
        if (addresses == null) {
            addresses = new ArrayList<>();
        }
        return addresses;
    }

    /**
     * Saves Currently, Hourly and the DataHour rows parent-first as replaceWeatherData does, then
     * flags and saves the entity. No earlier snapshots are removed here, and daily data, alerts
     * and the updated time are not written.
     */
    public void saveHourlyByTimeWeather(long addressId, WeatherEntity weatherEntity) {
        WeatherEntityDao weatherEntityDao = daoSession.getWeatherEntityDao();

        AbstractDao currentlyDao = daoSession.getCurrentlyDao();
        Currently currently = weatherEntity.currently;
        currentlyDao.save(currently);
        weatherEntity.setCurrently(currently);
        AbstractDao hourlyDao = daoSession.getHourlyDao();
        Hourly hourly = weatherEntity.hourly;
        hourlyDao.save(hourly);
        weatherEntity.setHourly(hourly);
        AbstractDao dataHourDao = daoSession.getDataHourDao();
        List<DataHour> dataHours = hourly.data;
        for (DataHour datahour : dataHours) {
            datahour.setHourlyId(hourly.getId());
        }
        dataHourDao.saveInTx(dataHours);

        weatherEntity.setIsHourlyByTime(true);
        weatherEntity.setAddressId(addressId);
        weatherEntityDao.save(weatherEntity);
        Event event = new Event(EventType.WEATHER_HOURLY_BY_TIME_DATA_CHANGED);
        event.setAddressId(addressId);
        EventBus.getDefault().post(event);
    }

    /**
     * Deletes children before the entity: Currently, then the Daily with its DataDay rows, then
     * the Hourly with its DataHour rows, then the alerts. Null children are skipped, and a null
     * session or entity returns without deleting anything.
     */
    private void deleteWeatherEntity(WeatherEntity weatherEntity) {
        if (daoSession == null || weatherEntity == null) {
            return;
        }
        // delete current
        AbstractDao currentlyDao = daoSession.getCurrentlyDao();
        Currently currently = weatherEntity.getCurrently();
        if (currently != null) {
            currentlyDao.delete(currently);
        }
        // delete daily
        AbstractDao dataDayDao = daoSession.getDataDayDao();
        Daily daily = weatherEntity.getDaily();
        if (daily != null) {

            List<DataDay> dataDays = daily.getData();
            if (dataDays != null && !dataDays.isEmpty()) {
                dataDayDao.deleteInTx(dataDays);
            }

            daoSession.getDailyDao().delete(daily);
        }
        // delete hourly
        AbstractDao dataHourDao = daoSession.getDataHourDao();
        Hourly hourly = weatherEntity.getHourly();
        if (hourly != null) {

            List<DataHour> dataHours = hourly.getData();
            if (dataHours != null && !dataHours.isEmpty()) {
                dataHourDao.deleteInTx(dataHours);
            }

            daoSession.getHourlyDao().delete(hourly);
        }
        // delete alerts
        List<Alert> alerts = weatherEntity.getAlerts();
        if (alerts != null) {
            daoSession.getAlertDao().deleteInTx(alerts);
        }
        // delete weather
        daoSession.getWeatherEntityDao().delete(weatherEntity);
    }

    /**
     * Matches by exact string equality, so coordinates must be formatted the same way as when they
     * were saved; LocationProvider uses four decimals. Returns the first match, or null when
     * nothing matches or there is no session.
     */
    public GeoPlace findGeoPlace(String lat, String lon) {
        if (daoSession != null) {
            QueryBuilder<GeoPlace> queryBuilder = daoSession.getGeoPlaceDao().queryBuilder();
            queryBuilder.where(GeoPlaceDao.Properties.Latitude.eq(lat),
                    GeoPlaceDao.Properties.Longitude.eq(lon));

            List<GeoPlace> geoPlaces = queryBuilder.build().list();
            if (geoPlaces != null && !geoPlaces.isEmpty()) {
                return geoPlaces.get(0);
            }
        }
        return null;
    }

    /**
     * Inserts a new place or updates one that already has a key; does nothing without a session.
     */
    public void saveGeoPlace(GeoPlace geoPlace) {
        if (daoSession != null) {
            daoSession.getGeoPlaceDao().save(geoPlace);
        }
    }
}
