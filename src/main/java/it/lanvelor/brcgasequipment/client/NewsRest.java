/*
 * Declares the one news call, a GET on the base URL that returns a JSON list of News.
 */
package it.lanvelor.brcgasequipment.client;

import it.lanvelor.brcgasequipment.core.model.News;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface NewsRest {

    @GET(".")
    Call<List<News>> getNews();

}
