/*
 * Stateless helpers for the news screens: date and time formatting, weather icons and units, list
 * comparison by id, parsing of price rows, and a standard OK dialog. Each formatter builds a new
 * SimpleDateFormat per call, so no formatter instance is shared between threads. Timestamp units
 * differ by method: getDayOfWeek and formatTime12 take seconds, while formatDateDmy,
 * getRelativeTime, formatTime24, formatDateWithZone and formatRelativeDate take milliseconds.
 * Several formatters catch their own exceptions and return an empty string or a fallback text.
 */
package com.obralix.news.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obralix.news.data.models.DateObj;
import com.obralix.news.data.models.article.Topic;
import com.obralix.news.data.models.article.WebsiteNewsDB;
import com.obralix.news.data.models.livescores.ResultModel;
import com.obralix.newspaper.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CommonUtils {
    static {
        int[][] magicTable = {
                { 2, 5, 7, 11, 13, 17 },
                { 5, 7, 11, 13, 17, 2 },
                { 7, 11, 13, 17, 2, 5 },
                { 11, 13, 17, 2, 5, 7 },
                { 13, 17, 2, 5, 7, 11 },
                { 17, 2, 5, 7, 11, 13 } };
    }

    /**
     * The dialog has only an OK button and is cancelable; it is returned unshown, for the caller
     * to fill and show.
     */
    public static MaterialDialog createOkDialog(Context context) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.cancelable(true);
        builder.positiveText(context.getString(R.string.action_ok));
        return builder.build();
    }

    public static String formatDateIso(Date date) {
        // Uses the default time zone and locale.
        SimpleDateFormat sdfOutPut = new SimpleDateFormat("yyyy-MM-dd");
        return sdfOutPut.format(date);
    }

    public static String getDayOfWeek(long timeStamp) {
        String sTime = "";
        // Zero or negative timestamps give an empty string; the weekday name is written in full
        // and in Vietnamese.
        if (timeStamp > 0) {
            try {
                Date date = new Date(timeStamp * 1000); // timestamp (sec -> mills)
                SimpleDateFormat format = new SimpleDateFormat("EEEE", new Locale("vi", "VN"));
                sTime = format.format(date);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return sTime;
    }

    public static CharSequence getRelativeTime(long timeStamp) {
        Calendar c = Calendar.getInstance();
        long now = c.getTimeInMillis();
        // timeStamp is in milliseconds here; with a one-minute resolution, spans under a minute
        // are not shown in seconds.
        return DateUtils.getRelativeTimeSpanString(timeStamp, now, DateUtils.MINUTE_IN_MILLIS);
    }

    public static List<DateObj> getLastSevenDays(Context context) {
        List<DateObj> dateList = new ArrayList<>();

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");

        // Counts down from 6, so the list runs oldest first and ends with today, which gets the
        // R.string.today label in place of dd/MM.
        for (int i = 6; i >= 0; i--) {
            DateObj dateObj = new DateObj();
            // A fresh Calendar on each pass keeps the offset at -i from now, instead of adding up
            // across passes.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, -i);
            Date lastDate = calendar.getTime();
            String date = sdf.format(lastDate);
            if (i == 0) {
                dateObj.setDate(context.getResources().getString(R.string.today));
            } else {
                dateObj.setDate(date);
            }
            // The stored Date keeps the current time of day, shifted back i days.
            dateObj.setDateFormat(lastDate);
            dateList.add(dateObj);
            Log.d("getListDate", date);
        }
        return dateList;
    }

    public static String formatDateDmy(long timeStamp) {
        String sTime = "";
        // Unlike getDayOfWeek this takes milliseconds; zero or negative gives an empty string.
        if (timeStamp > 0) {
            try {
                Date date = new Date(timeStamp);
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                sTime = format.format(date);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return sTime;
    }

    public static String getExchangeRateNote(Context context) {
        SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy");
        Date date = new Date(System.currentTimeMillis());
        // Puts today's date, as dd MMMM yyyy in the default locale, between the first and last
        // labels, joined by single spaces.
        String note = context.getResources().getString(R.string.lbl_exchange_rate_refer_first)
                + " " + format.format(date)
                + " " + context.getResources().getString(R.string.lbl_exchange_rate_refer_last);
        return note;
    }

    public static String formatDate(Date date) {
        String result;
        SimpleDateFormat sdfOutPut = new SimpleDateFormat("dd-MM-yyyy");
        result = sdfOutPut.format(date);
        return result;
    }

    public static String formatTime12(final Long timeStamp) {
        String sTime = "";
        if (timeStamp != null) {
            try {
                Date date = new Date(timeStamp * 1000); // timestamp (sec -> mills)
                // KK counts hours 0 to 11, so half past noon prints as 00:30 PM; the timestamp is
                // in seconds, and null gives an empty string.
                SimpleDateFormat format = new SimpleDateFormat("KK:mm a");
                sTime = format.format(date);
            } catch (Exception ex) {
                ex.printStackTrace();
                if (timeStamp == 0) {
                    sTime = "";
                }
            }
        }
        return sTime;
    }

    public static boolean isAfterEveningCutoff() {
        Date today = new Date();

        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm");

        simpleTimeFormat.format(today);
        System.out.println(simpleTimeFormat.format(today));

        boolean returnResult = false;
        try {
            // Both sides are parsed from HH:mm text, so they share the same base day and only
            // hours and minutes are compared. after() is strict: 18:30 itself returns false and
            // 18:31 returns true. A parse failure also gives false.
            if (simpleTimeFormat.parse(simpleTimeFormat.format(today)).after(simpleTimeFormat.parse("18:30"))) {
                System.out.println("Current time is greater than 18:30");
                returnResult = true;
            } else {
                System.out.println("Current time is less than 18:30");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return returnResult;
    }

    public static int getNightWeatherIcon(Context context, String status) {
        // Status must exactly equal one of the first ten entries of R.array.icon_weather; checks
        // stop at the first match, its position picks the icon, and no match returns 0.
        int drawable = 0;
        String[] weatherStatus = context.getResources().getStringArray(R.array.icon_weather);
        if (status.equals(weatherStatus[0])) {
            drawable = R.drawable.weather_mini_clear;
        } else if (status.equals(weatherStatus[1])) {
            drawable = R.drawable.weather_mini_clear_night;
        } else if (status.equals(weatherStatus[2])) {
            drawable = R.drawable.weather_mini_rain;
        } else if (status.equals(weatherStatus[3])) {
            drawable = R.drawable.weather_mini_snowy;
        } else if (status.equals(weatherStatus[4])) {
            drawable = R.drawable.weather_mini_sleet;
        } else if (status.equals(weatherStatus[5])) {
            drawable = R.drawable.weather_mini_wind;
        } else if (status.equals(weatherStatus[6])) {
            drawable = R.drawable.weather_mini_foggy;
        } else if (status.equals(weatherStatus[7])) {
            drawable = R.drawable.weather_union_cloud;
        } else if (status.equals(weatherStatus[8])) {
            drawable = R.drawable.weather_mini_mostly_sunny;
        } else if (status.equals(weatherStatus[9])) {
            drawable = R.drawable.weather_mini_partly_cloudy_night;
        }
        return drawable;
    }

    public static String fahrenheitToCelsiusText(double temp) {
        // Math.round on the double gives a whole number: 98.6 becomes 66.6*5/9 = 37.0, so "37"; 32
        // gives "0".
        return String.valueOf(Math.round((temp - 32) * 5 / 9));
    }

    public static String getWindDirection(double windBearing, Context context) {
        String direction;

        String[] directions = new String[]{context.getString(R.string.direction_north),
                context.getString(R.string.direction_north_north_east),
                context.getString(R.string.direction_north_east),
                context.getString(R.string.direction_east_north_east),
                context.getString(R.string.direction_east),
                context.getString(R.string.direction_east_south_east),
                context.getString(R.string.direction_south_east),
                context.getString(R.string.direction_south_south_east),
                context.getString(R.string.direction_south),
                context.getString(R.string.direction_south_south_west),
                context.getString(R.string.direction_south_west),
                context.getString(R.string.direction_west_south_west),
                context.getString(R.string.direction_west),
                context.getString(R.string.direction_west_north_west),
                context.getString(R.string.direction_north_west),
                context.getString(R.string.direction_north_norh_west)};

        // 16 compass sectors of 22.5 degrees, each centred on its direction
        int end = 16, start = 0;
        // Adding half a sector, 11.25, before dividing by 22.5 rounds to the nearest sector: 350
        // gives 361.25/22.5 = 16.06, and 16 % 16 = 0 is north; 30 gives 1.83, so index 1,
        // north-north-east.
        double curDir = (windBearing + 360.0 / (end - start) / 2) / (360.0 / (end - start));
        direction = directions[(int) curDir % end];
        return direction;
    }

    public static int msToKmh(double meterPerSec) {
        // The cast truncates: 2.9 m/s is 10.44 km/h and returns 10.
        return (int) (meterPerSec * 3.6);
    }

    public static String getAppVersionName(Context context) {
        try {
            // Reads versionName for this app's own package; an empty string if the package is not
            // found.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }

    }

    public static int getWeatherIcon(Context context, String status) {
        // Same status order as getNightWeatherIcon, mapped to the full-size drawables; index 8
        // here is mostly cloudy, where the night variant uses mostly sunny.
        int drawable = 0;
        String[] weatherStatus = context.getResources().getStringArray(R.array.icon_weather);
        if (status.equals(weatherStatus[0])) {
            drawable = R.drawable.weather_clear;
        } else if (status.equals(weatherStatus[1])) {
            drawable = R.drawable.weather_clear_night;
        } else if (status.equals(weatherStatus[2])) {
            drawable = R.drawable.weather_rain;
        } else if (status.equals(weatherStatus[3])) {
            drawable = R.drawable.weather_snow;
        } else if (status.equals(weatherStatus[4])) {
            drawable = R.drawable.weather_sleet;
        } else if (status.equals(weatherStatus[5])) {
            drawable = R.drawable.weather_wind;
        } else if (status.equals(weatherStatus[6])) {
            drawable = R.drawable.weather_foggy;
        } else if (status.equals(weatherStatus[7])) {
            drawable = R.drawable.weather_cloudy;
        } else if (status.equals(weatherStatus[8])) {
            drawable = R.drawable.weather_mostly_cloudy;
        } else if (status.equals(weatherStatus[9])) {
            drawable = R.drawable.weather_partly_cloudy_night;
        }
        return drawable;
    }

    public static String formatDateString(String dateString, int type) {
        SimpleDateFormat inputFormat;
        try {
            // Type 1 reads a year-first date with a 12-hour time, type 3 a day-first date, and any
            // other value a year-first date; all are printed as dd/MM.
            if (type == 1) {
                inputFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
            } else if (type == 3) {
                inputFormat = new SimpleDateFormat("dd/MM/yyyy");
            } else {
                inputFormat = new SimpleDateFormat("yyyy/MM/dd");
            }
            // parse reads from the start of the text and ignores anything after a match, so only
            // text whose beginning does not fit the pattern reaches the fallback.
            Date date = inputFormat.parse(dateString);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM");
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Fallback returns the input with HTML markup interpreted and tags removed.
        return String.valueOf(Html.fromHtml(dateString));
    }

    public static String formatDateWithZone(long timeStamp, String zone) {
        String sTime = "";
        // timeStamp is in milliseconds; zero, a negative value or any exception gives an empty
        // string.
        if (timeStamp > 0) {
            try {
                Date date = new Date(timeStamp);
                // Both formatters take the given zone; the process default stays. An unknown
                // zone id gives GMT.
                TimeZone timeZone = TimeZone.getTimeZone(zone);
                SimpleDateFormat formatDay = new SimpleDateFormat("EEEE", new Locale("vi", "VN"));
                formatDay.setTimeZone(timeZone);
                String day = formatDay.format(date);

                SimpleDateFormat formatNumber = new SimpleDateFormat("dd MMMM yyyy", new Locale("vi", "VN"));
                formatNumber.setTimeZone(timeZone);
                String number = formatNumber.format(date);
                // Joins the Vietnamese weekday and the Vietnamese day, month name and year with a
                // comma.
                sTime = day + ", " + number;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return sTime;
    }

    public static boolean areTopicListsEqual(List<Topic> oldList, List<Topic> newList) {
        // Only ids are compared, in order: the same topics reordered count as different, and two
        // null ids count as equal through Objects.equals.
        if (oldList.size() != newList.size()) {
            return false;
        } else {
            for (int i = 0; i < oldList.size(); i++) {
                Topic oldTopic = oldList.get(i);
                Topic newTopic = newList.get(i);
                if (!java.util.Objects.equals(oldTopic.getId(), newTopic.getId())) {
                    return false;
                }
            }
            return true;
        }
    }

    public static boolean areWebsiteListsEqual(List<WebsiteNewsDB> oldList, List<WebsiteNewsDB> newList) {
        // Same id-only, order-sensitive check as areTopicListsEqual, applied to website entries.
        if (oldList.size() != newList.size()) {
            return false;
        } else {
            for (int i = 0; i < oldList.size(); i++) {
                WebsiteNewsDB oldTopic = oldList.get(i);
                WebsiteNewsDB newTopic = newList.get(i);
                if (!java.util.Objects.equals(oldTopic.getId(), newTopic.getId())) {
                    return false;
                }
            }
            return true;
        }
    }

    public static String formatTime24(Long timeStamp) {
        try {
            // A null timeStamp fails when unboxed here, and the catch turns that into an empty
            // string; non-null values are milliseconds shown as HH:mm.
            Date date = new Date(timeStamp);
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            return format.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static CharSequence formatRelativeDate(final long time) {
        final String format = "dd/MM";
        final SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        final Date now = new Date();
        final Date date = new Date();
        date.setTime(time);
        now.setTime(System.currentTimeMillis());
        // Only day of month and month are compared, through the Date getters in the default zone;
        // a match gets the relative form, anything else dd/MM.
        if (date.getDate() == now.getDate() && date.getMonth() == now.getMonth()) {
            return CommonUtils.getRelativeTime(time);
        }
        return sdf.format(date);
    }

    public static ArrayList<ResultModel> parseResultModels(String goldPrice, Context context) {
        ArrayList<ResultModel> result = new ArrayList<>();
        try {
            // Rows are split on ';' and fields on ','; each row needs name, type, old buy and old
            // sell, with optional new buy and new sell.
            String[] listPrice = goldPrice.split(";");
            for (String price : listPrice) {
                String[] item = price.split(",");
                String name = item[0];
                String type = item[1];
                int oldBuy = Integer.parseInt(item[2]);
                int oldSell = Integer.parseInt(item[3]);
                // New prices default to the old ones and are replaced only by non-empty fields:
                // "A,B,100,110" keeps 100 and 110, and "A,B,100,110,105" gives 105 and 110. split
                // drops trailing empty fields, so "A,B,100,110,," has four items and lands in the
                // missing-field catch.
                int newBuy = oldBuy;
                int newSell = oldSell;
                // If the new buy field is not a number, the outer catch skips the new sell field
                // too, so "A,B,100,110,x,120" keeps 100 and 110.
                try {
                    if (item[4] != null && item[4].length() > 0) {
                        newBuy = Integer.parseInt(item[4]);
                    }
                    try {
                        if (item[5] != null && item[5].length() > 0) {
                            newSell = Integer.parseInt(item[5]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // the row is added once, below
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // the row is added once, below
                }
                result.add(new ResultModel(name, type, oldBuy, oldSell, newBuy, newSell));
            }
        } catch (Exception e) {
            // A row with fewer than four fields or a non-numeric old price ends the whole parse;
            // rows already added are still returned.
            e.printStackTrace();
        }
        return result;
    }

    public static String formatDateSuffix(String date) {
        String suffix;
        // matches tests the whole string, two digits / two digits / four digits, and sends it to
        // type 3. Other text containing a slash goes by length: 10 characters to the year-first
        // date form, longer to the date-with-time form. Text without a slash is appended
        // unchanged, and every result starts with " - ".
        boolean isDateMatchFormat = date.matches("([0-9]{2})/([0-9]{2})/([0-9]{4})");

        if (isDateMatchFormat) {
            suffix = " - " + CommonUtils.formatDateString(date, 3);
        } else if (date.contains("/") && date.length() == 10) {
            suffix = " - " + CommonUtils.formatDateString(date, 2);
        } else if (date.contains("/") && date.length() > 10) {
            suffix = " - " + CommonUtils.formatDateString(date, 1);
        } else {
            suffix = " - " + date;
        }

        return suffix;
    }
}
