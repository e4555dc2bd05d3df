/*
 * Creates the Rest implementation once per process through the single constant, with OkHttp
 * timeouts of 10 seconds to connect and 30 to read or write, and returns that shared instance from
 * getRestClient.
 */
package it.lanvelor.brcgasequipment.client;

import it.lanvelor.brcgasequipment.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public enum RestClient {

    INSTANCE;

    private static final int CONNECTION_TIMEOUT = 10;
    private static final int READ_TIMEOUT = 30;
    private static final int WRITE_TIMEOUT = 30;

    private final Rest restClient;

    RestClient() {

        // Rest paths are relative, so with the default base ending in /api/v1/ the station call
        // goes to /api/v1/near/station; a lib.ep override without a trailing slash makes Retrofit
        // throw here.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BuildConfig.LIB_EP)
                .addConverterFactory(JacksonConverterFactory.create())

                .client(new OkHttpClient.Builder()
                        .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                        .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                        .build())

                .build();

        restClient = retrofit.create(Rest.class);

    }

    public Rest getRestClient() {
        return restClient;
    }

}
