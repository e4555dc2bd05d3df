/*
 * Builds one Retrofit implementation of NewsRest when the enum constant is first used, and every
 * caller of getRestClient gets that same instance. Requests go to NEWS_EP with OkHttp timeouts,
 * and Jackson decodes the JSON.
 */
package it.lanvelor.brcgasequipment.client;

import it.lanvelor.brcgasequipment.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public enum  NewsClient {

    INSTANCE;

    private static final int CONNECTION_TIMEOUT = 10;
    private static final int READ_TIMEOUT = 30;
    private static final int WRITE_TIMEOUT = 30;

    private final NewsRest restClient;

    NewsClient() {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);

        // Retrofit rejects a base URL without a trailing slash, so a news.ep override needs one
        // too; the "." path in NewsRest then resolves to the base URL itself.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BuildConfig.NEWS_EP)
                .addConverterFactory(JacksonConverterFactory.create())
                .client(httpClient.build())
                .build();

        restClient = retrofit.create(NewsRest.class);

    }


    public NewsRest getRestClient() {
        return restClient;
    }

}
