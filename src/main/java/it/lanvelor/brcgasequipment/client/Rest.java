/*
 * Declares the GET calls made against the library base URL: nearby stations and points of interest
 * selected by a coords string and a fields string, products by locale, and the Android
 * configuration options.
 */
package it.lanvelor.brcgasequipment.client;

import it.lanvelor.brcgasequipment.core.model.Config;
import it.lanvelor.brcgasequipment.core.model.Poi;
import it.lanvelor.brcgasequipment.core.model.Product;
import it.lanvelor.brcgasequipment.core.model.Station;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Rest {

    @GET("near/station")
    Call<List<Station>> getStations(@Query("coords") String coords, @Query("fields") String fields);

    @GET("near/poi")
    Call<List<Poi>> getPois(@Query("coords") String coords, @Query("fields") String fields, @Query("locale") String locale);

    @GET("product")
    Call<List<Product>> getProducts(@Query("locale") String locale);

    @GET("option/androidConf")
    Call<List<Config>> getAndroidConf();

}
