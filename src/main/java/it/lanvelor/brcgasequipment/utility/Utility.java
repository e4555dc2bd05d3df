/*
 * Static helpers used across the app: PayPal redirect checks, array min/max, a short vibration,
 * random lowercase-alphanumeric strings, density-sized image URLs, Joda-Time conversions of server
 * date strings into display text, euro price strings and distances between coordinates. Most date
 * formatters catch any exception and return "ND", so a bad string shows a placeholder instead of
 * crashing the screen. getIsoDate, getLocalDateTime and getMillis do not catch and throw on
 * malformed input. The class holds no state; getCorrectImage reads the density flags in Vars, so
 * those must be set before it is called.
 */
package it.lanvelor.brcgasequipment.utility;

import android.content.Context;
import android.location.Location;
import android.os.Vibrator;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import it.lanvelor.brcgasequipment.BuildConfig;
import it.lanvelor.brcgasequipment.core.model.GeoInfo;

import java.util.Locale;
import java.util.Random;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class Utility {
    public static boolean payPalSuccessPayment(String url) {
        if (url != null){
            if(url.contains("/payment/accept/")){
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }
    /**
     * Linear scan seeded with the first element, so an empty array throws
     * ArrayIndexOutOfBoundsException; for {3, -1, 2} the result is -1.
     */
    public static double getMinValue(double[] array){
        double minValue = array[0];
        for(int i=1;i<array.length;i++){
            if(array[i] < minValue){
                minValue = array[i];
            }
        }
        return minValue;
    }
    //findMax
    public static double getMaxValue(double[] array){
        // Same scan as getMinValue with the comparison reversed; {3, -1, 2} gives 3 and an empty
        // array throws here too.
        double maxValue = array[0];
            for(int i=1;i < array.length;i++){
                if(array[i] > maxValue){
                    maxValue = array[i];
                }
            }
            return maxValue;
    }
    /**
     * Mirrors payPalSuccessPayment with the cancel path segment; a null URL gives false.
     */
    public static boolean payPalCancelledPayment(String url) {
        if (url != null){
            if(url.contains("/payment/cancel/")){
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }
    public static void scanVibrate(Context context){
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Starts with no delay and then vibrates for 100 ms; a repeat index of -1 plays the
        // pattern once.
        long[] pattern = {0, 100};
        v.vibrate(pattern, -1);
    }

    /**
     * Each of the 20 characters is picked on its own from 26 letters and 10 digits, giving 36^20
     * possible strings.
     */
    public static String getRandomString(){
        final char[] allowedChars = "abcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
        StringBuilder stringBuilder = new StringBuilder();
        Random random = new Random();
        int max = 20;
        for (int i = 0; i < max; i++) {
            char c = allowedChars[random.nextInt(allowedChars.length)];
            stringBuilder.append(c);
        }
        return stringBuilder.toString();
    }
    /**
     * Reads "dd/MM/yyyy HH:mm" as device-local wall time and prints it as ISO-8601 in UTC with
     * milliseconds. For example, 14:30 entered on a device at UTC+1 comes out as 13:30 with a UTC
     * offset. Nothing is caught, so a malformed string throws IllegalArgumentException.
     */
    public static String getIsoDate(String localDate){
        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy HH:mm");
        // toLocalDateTime drops the zone so that only the wall-clock fields are carried into the
        // next step.
        LocalDateTime localDateTime = formatter.parseDateTime(localDate).toLocalDateTime();
        // Now convert to a DateTime
        DateTime yourDateTime = new DateTime(localDateTime.toString());

        // Specify the time zone (i.e. Joda-Time TimeZone) you got the date in (probably your local time zone?)
        DateTime dateTimeInOrigTZ = yourDateTime.toDateTime(DateTimeZone.getDefault());

        // Now, convert to UTC
        DateTime utcDateTime = dateTimeInOrigTZ.toDateTime(DateTimeZone.UTC);

        // Now, make an ISO date string with the converted UTC dateTime
        DateTimeFormatter fmtOut = ISODateTimeFormat.dateTime();
        String isoUTCDateTime = fmtOut.print(utcDateTime);
        return isoUTCDateTime;
    }
    /**
     * Same construction as getRandomString cut to 5 characters, giving 36^5 = 60,466,176 possible
     * strings.
     */
    public static String get5LengthRandom(){
        final char[] allowedChars = "abcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
        StringBuilder stringBuilder = new StringBuilder();
        Random random = new Random();
        int max = 5;
        for (int i = 0; i < max; i++) {
            char c = allowedChars[random.nextInt(allowedChars.length)];
            stringBuilder.append(c);
        }
        return stringBuilder.toString();
    }
    /**
     * The density flags are tested from mdpi upward and the first true one wins; profile "g" gets
     * the larger width, and any other value, null included, gets the smaller one. mdpi and hdpi
     * give 400/100, xhdpi gives 500/150, and xxhdpi or no flag at all gives 650/200. For example,
     * with deviceXhdpi set, profile "g" and id "abc", the result is IMG_EP + "abc?w=500".
     */
    public static String getCorrectImage(String profile, String imageProfileId){
        String winWidth;
        if (Vars.deviceMdpi){
            if ("g".equals(profile)){
                winWidth = "?w=400";
            }else {
                winWidth = "?w=100";
            }
        }else if(Vars.deviceHdpi){
            if ("g".equals(profile)){
                winWidth = "?w=400";
            }else {
                winWidth = "?w=100";
            }
        }else if(Vars.deviceXhdpi){
            if ("g".equals(profile)){
                winWidth = "?w=500";
            }else {
                winWidth = "?w=150";
            }
        }else if(Vars.deviceXxhdpi){
            if ("g".equals(profile)){
                winWidth = "?w=650";
            }else {
                winWidth = "?w=200";
            }
        }else{
            if ("g".equals(profile)){
                winWidth = "?w=650";
            }else {
                winWidth = "?w=200";
            }
        }
        // The result stays null when the id is null or empty, so callers get no URL rather than a
        // bare endpoint.
        String imageToUse = null;
        if (imageProfileId != null && !imageProfileId.isEmpty()){
           imageToUse = BuildConfig.IMG_EP+imageProfileId+winWidth;
        }
        return imageToUse;
    }
    /**
     * Parses an ISO timestamp with milliseconds and a numeric offset, converted to the device
     * zone's wall time. It builds "Weekday D Month YYYY alle H.MM" with names in the default
     * locale and their first letter upper-cased. Only the minutes are zero-padded: 9:05 gives
     * "alle 9.05" and 9:00 gives "alle 9.00".
     */
    public static String getFormattedLocalDateTime(String localDateTime){
        try {
            DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            LocalDateTime responseLocalDateTime = formatter.parseDateTime(localDateTime).toLocalDateTime();
            int minuteOfHour = responseLocalDateTime.getMinuteOfHour();
            String dayName = responseLocalDateTime.toString(DateTimeFormat.forPattern("EEEE"));
            String monthName = responseLocalDateTime.toString(DateTimeFormat.forPattern("MMMM"));
            int year = responseLocalDateTime.getYear();
            int dayOfMonth = responseLocalDateTime.getDayOfMonth();
            int hourOfDay = responseLocalDateTime.getHourOfDay();
            if (minuteOfHour == 0){
                return dayName.substring(0, 1).toUpperCase() + dayName.substring(1) + " " + dayOfMonth + " " +
                        monthName.substring(0, 1).toUpperCase() + monthName.substring(1) + " " + year + " alle " + hourOfDay + "." + "00";
            }else {
                return dayName.substring(0, 1).toUpperCase() + dayName.substring(1) + " " + dayOfMonth + " " +
                        monthName.substring(0, 1).toUpperCase() + monthName.substring(1) + " " + year + " alle " + hourOfDay + "." + (minuteOfHour < 10 ? "0" : "") + minuteOfHour;
            }
        }catch (Exception e){
            return "ND";
        }
    }
    /**
     * Unlike the ISO formatters, the locale is forced to Italian here, so a "dd/MM/yyyy" string in
     * month 03 gives "Marzo" whatever the device language.
     */
    public static String getMonthName(String dateLong){
        try{
            DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");
            LocalDateTime longDateTime = formatter.parseDateTime(dateLong).toLocalDateTime();
            String monthName = longDateTime.toString(DateTimeFormat.forPattern("MMMM").withLocale(Locale.ITALIAN));
            return monthName.substring(0, 1).toUpperCase() + monthName.substring(1);
        }catch (Exception e){
            return "ND";
        }
    }
    /**
     * Same parsing as getMonthName but returns the Italian weekday name with a capital first
     * letter.
     */
    public static String getDayName(String dateLong){
        try{
            DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");
            LocalDateTime longDateTime = formatter.parseDateTime(dateLong).toLocalDateTime();
            String dayName = longDateTime.toString(DateTimeFormat.forPattern("EEEE").withLocale(Locale.ITALIAN));
            return dayName.substring(0, 1).toUpperCase() + dayName.substring(1);
        }catch (Exception e){
            return "ND";
        }
    }
    /**
     * The number comes back unpadded, so "07/03/yyyy" gives "7".
     */
    public static String getDayNumber(String dateLong){
        try{
            DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");
            return String.valueOf(formatter.parseDateTime(dateLong).toLocalDateTime().getDayOfMonth());
        }catch (Exception e){
            return "ND";
        }
    }
    /**
     * Also unpadded: a month written as "03" gives "3".
     */
    public static String getMonthNumber(String dateLong){
        try{
            DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");
            return String.valueOf(formatter.parseDateTime(dateLong).toLocalDateTime().getMonthOfYear());
        }catch (Exception e){
            return "ND";
        }
    }
    /**
     * This pattern has no milliseconds or offset, so a string that carries them fails to parse and
     * gives "ND"; output is unpadded d/M/yyyy.
     */
    public static String getListDateNews(String localDateTime){
        try {
            DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
            LocalDateTime responseLocalDateTime = formatter.parseDateTime(localDateTime).toLocalDateTime();
            return responseLocalDateTime.getDayOfMonth() + "/" + responseLocalDateTime.getMonthOfYear() + "/" + responseLocalDateTime.getYear();
        }catch (Exception e){
            return "ND";
        }
    }
    /**
     * Same output as getListDateNews, but the input separates date and time with a space instead
     * of 'T'.
     */
    public static String getStationDate(String localDateTime){
        try {
            DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
            LocalDateTime responseLocalDateTime = formatter.parseDateTime(localDateTime).toLocalDateTime();
            return responseLocalDateTime.getDayOfMonth() + "/" + responseLocalDateTime.getMonthOfYear() + "/" + responseLocalDateTime.getYear();
        }catch (Exception e){
            return "ND";
        }
    }
    /**
     * Returns "day Month" with the month name in the default locale and its first letter
     * capitalised, e.g. day 5 in an English locale gives "5 March".
     */
    public static String getListDate(String localDateTime){
        try {
            DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            LocalDateTime responseLocalDateTime = formatter.parseDateTime(localDateTime).toLocalDateTime();
            String monthName = responseLocalDateTime.toString(DateTimeFormat.forPattern("MMMM"));
            int dayOfMonth = responseLocalDateTime.getDayOfMonth();
            return dayOfMonth + " " + monthName.substring(0, 1).toUpperCase() + monthName.substring(1);
        }catch (Exception e){
            return "ND";
        }
    }
    /**
     * No try/catch here: a malformed string throws, and the result is wall time in the device's
     * default zone.
     */
    public static LocalDateTime getLocalDateTime(String localDateTime){
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        LocalDateTime responseLocalDateTime = formatter.parseDateTime(localDateTime).toLocalDateTime();
        return responseLocalDateTime;
    }
    /**
     * Same as getListDate with the year appended, as "5 March YYYY".
     */
    public static String getMyReservationListDate(String localDateTime){
        try {
            DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            LocalDateTime responseLocalDateTime = formatter.parseDateTime(localDateTime).toLocalDateTime();
            String monthName = responseLocalDateTime.toString(DateTimeFormat.forPattern("MMMM"));
            int dayOfMonth = responseLocalDateTime.getDayOfMonth();
            int year = responseLocalDateTime.getYear();
            return dayOfMonth + " " + monthName.substring(0, 1).toUpperCase() + monthName.substring(1) + " " + year;
        }catch (Exception e){
            return "ND";
        }
    }
    /**
     * The capitalised month is cut to its first three characters plus a dot, so "marzo" becomes "5
     * Mar." for day 5.
     */
    public static String getListDateShort(String localDateTime){
        try{
            DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            LocalDateTime responseLocalDateTime = formatter.parseDateTime(localDateTime).toLocalDateTime();
            String monthName = responseLocalDateTime.toString(DateTimeFormat.forPattern("MMMM"));
            monthName = monthName.substring(0, 1).toUpperCase() + monthName.substring(1);
            monthName = monthName.substring(0, 3);
            int dayOfMonth = responseLocalDateTime.getDayOfMonth();
            return dayOfMonth + " " + monthName + ".";
        }catch (Exception e){
            return "ND";
        }
    }
    private static String capitalizeFirstLetter(String original) {
        return original.substring(0, 1).toUpperCase() + original.substring(1);
    }
    /**
     * A null or empty price gives an empty string. Otherwise the text must parse with
     * Double.valueOf (dot decimal) or NumberFormatException escapes. The Italian locale prints a
     * comma with two decimals, so "12.5" gives "12,50 €".
     */
    public static String formatPrice(String price){
        String finalPrice = "";
        if ( !TextUtils.isEmpty(price) ){
            double localPrice = Double.valueOf(price);
            finalPrice = String.format(Locale.ITALY, "%.2f",localPrice) + " " + "\u20ac";
        }
        return finalPrice;
    }
    /**
     * Same formatting for a double already in hand: 3.456 gives "3,46 €".
     */
    public static String getFormattedPrice(double price){
        String finalPrice = String.format(Locale.ITALY, "%.2f",price) + " " + "\u20ac";
        return finalPrice;
    }
    /**
     * Parses the timestamp into device-zone wall time, moves it back one calendar day and returns
     * that instant's epoch milliseconds; malformed input throws.
     */
    public static long getMillis(String epoch){
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        LocalDateTime responseLocalDateTime = formatter.parseDateTime(epoch).toLocalDateTime();
        long epochLocalTime = responseLocalDateTime.minusDays(1).toDateTime().getMillis();
        return epochLocalTime;
    }
    /**
     * Returns the bare language code of the default locale, such as "it", with no country part.
     */
    public static String getDeviceLanguage(){
        String lang = Locale.getDefault().getLanguage();
        return lang;
    }

    /**
     * Identical points return 0 directly; otherwise Location.distanceTo gives metres as a float,
     * rounded here to one decimal, e.g. 1234.56 becomes 1234.6.
     */
    public static double disgeod(double lat1, double lon1, double lat2, double lon2) {
        if ((lat1 == lat2) && (lon1 == lon2)) {
            return 0;
        }else {
            Location locationA = new Location("");
            Location locationB = new Location("");
            locationA.setLatitude(lat1);
            locationA.setLongitude(lon1);
            locationB.setLatitude(lat2);
            locationB.setLongitude(lon2);
            double meters = locationA.distanceTo(locationB);
            return round(meters, 1);
        }
    }
    /**
     * Math.rint rounds halves to the even neighbour, so round(0.25, 1) gives 0.2, not 0.3; a
     * negative places value rounds to tens, hundreds and so on.
     */
    public static double round(double value, int places) {
        double scale = Math.pow(10, places);
        return Math.rint(value * scale) / scale;
    }
    /**
     * Returns an empty string when the location, the GeoInfo or its coordinates are null. Under
     * 1000 m it prints metres, e.g. "523.4 m."; under 100 km it prints whole kilometres as a
     * double, so 12345.6 m gives "12.0 Km"; anything farther gives "100+ Km".
     */
    public static String getGeneralDistance(LatLng ll, GeoInfo geoInfo){
        String ret = "";
        if(ll != null && geoInfo != null){
            if(geoInfo.getCoordinates() != null){
                // The coordinates array is read as [longitude, latitude], so index 1 is passed as
                // latitude and index 0 as longitude.
                double distMeters = disgeod(ll.latitude, ll.longitude, geoInfo.getCoordinates()[1], geoInfo.getCoordinates()[0]);
                if(distMeters < 1000){
                    ret = distMeters + " m.";
                }else if(distMeters < 100000){
                    ret = round((distMeters / 1000),0) + " Km";
                }else {
                    ret = "100+ Km";
                }
                return ret;
            }
        }
        return ret;
    }
}
