/*
 * Shared string keys and integer search-type codes used across the app. SEARCH_STATION (0) and
 * SEARCH_POI (1) are the searchType values that ICityPicked.onCityPick expects, for stations and
 * service points respectively.
 */
package it.lanvelor.brcgasequipment.utility;

public class Constants {
    public final static String FIRST_TIME = "_IS_MY_FIRST_TIME_";
    public final static String STATION_METHANE = "METHANE";
    public final static String STATION_LPG = "LPG";

    public final static String FILTER_ALL_STATIONS = "FILTER_ALL_STATIONS";
    public final static int SEARCH_STATION = 0;

    /**
     * The value is spelled FILTER_LGP, unlike the field name.
     */
    public final static String FILTER_LPG = "FILTER_LGP";
    public final static String FILTER_METHANE = "FILTER_METHANE";

    public final static String GAS_SERVICE = "GAS_SERVICE";
    public final static String CAR_SERVICE = "CAR_SERVICE";
    public final static int SEARCH_POI = 1;

    public final static String FILTER_RACING = "FILTER_RACING";
    public final static String FILTER_ALL_NEWS = "FILTER_ALL_NEWS";
    public final static String FILTER_GENERAL = "FILTER_GENERAL";
    public final static String PRODUCT = "_PRODUCT_";
    public final static String NEWS = "_NEWS_";
}
