/*
 * Mutable static fields shared across the app: the store link, screen metrics, the density flags
 * read by Utility.getCorrectImage, a token string, and bracketed comma-separated field lists for
 * points of interest and stations. All four density flags start false, which sends getCorrectImage
 * to its largest widths until one of them is set.
 */
package it.lanvelor.brcgasequipment.utility;

public class Vars {
    public static String STORE_LINK = "https://play.google.com/store/apps/details?id=it.lanvelor.brcgasequipment";
    public static String deviceRes = "nd";
    public static String deviceLang;
    public static String token = "";
    public static int widthPixels, heightPixels, desiredW;
    public static float density, widthDp, heightDp;
    public static boolean deviceMdpi = false;
    public static boolean deviceHdpi = false;
    public static boolean deviceXhdpi = false;
    public static boolean deviceXxhdpi = false;
    public static boolean alreadyShaked = false;
    public static final String POI_FULL_FIELDS = "[_id,name,description,email,phones,address,geoInfo,type,locale]";
    public static final String STATION_FULL_FIELDS = "[type,_id,name,is_highway,dt_updateDate,phone,price,geoInfo,streetView,pichStreetView,headingStreetView,zoomStreetView,address,open_legal_weekday,open_legal_holiday,open_legal_pre_holiday,open_solar_weekday,open_solar_holiday,open_solar_pre_holiday,open_notes,open_state]";
}
