/*
 * Wires the network stack from the bottom up. The ApiHeaders interceptor and a TLS socket factory
 * feed the OkHttpClient, and the protocol and host strings form the endpoint. Then the client, the
 * Gson converter and the endpoint feed Retrofit, which creates the ApiService proxy.
 */
package com.norrilio.gevx2016.engine.api;

import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.di.qualifier.Endpoint;
import com.norrilio.gevx2016.di.qualifier.Protocol;
import com.norrilio.gevx2016.di.qualifier.Subdomain;

import java.security.GeneralSecurityException;

import javax.inject.Singleton;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the REST stack: the auth interceptor, the OkHttp client, Retrofit and the ApiService.
 * The endpoint is built from the api_protocol and api_host settings, read through
 * ActigageApplication.context, which must be set before the first ApiService is built.
 */
@dagger.Module
public class ApiModule {

    public ApiModule() {
    }

    @Provides
    @Singleton
    public ApiHeaders provideInterceptor() {
        // Each call builds a new interceptor. The OkHttpClient and the code that sets credentials
        // share one only because of the @Singleton scope.
        return new ApiHeaders();
    }

    @Provides
    @Singleton
    public SSLSocketFactory provideSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers, trust managers and random source make the context use the
            // platform defaults.
            sslContext.init(null, null, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // If the TLS context cannot be created or initialised, the checked exception is
            // rethrown unchecked, so providing the client fails at once.
            throw new IllegalStateException(e);
        }
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(ApiHeaders apiHeaders, SSLSocketFactory socketFactory) {
        // Adding the interceptor here makes every call through this client, and so every
        // ApiService call, carry the Authorization header that ApiHeaders chooses.
        return new OkHttpClient.Builder()
                .addInterceptor(apiHeaders)
                .sslSocketFactory(socketFactory)
                .build();
    }

    @Provides
    @Protocol
    public String protocol() {
        return ActigageApplication.context.getString(R.string.api_protocol);
    }

    @Provides
    @Subdomain
    public String subdomain() {
        return ActigageApplication.context.getString(R.string.api_host);
    }

    @Provides
    @Endpoint
    public String fullyQualifiedEndpoint(@Protocol String protocol, @Subdomain String subdomain) {
        return protocol + "://" + subdomain + "/";
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient client, GsonConverterFactory converterFactory, @Endpoint String endpoint) {
        return new Retrofit.Builder()
                .baseUrl(endpoint)
                .client(client)
                .addConverterFactory(converterFactory)
                .build();
    }

    @Provides
    @Singleton
    public ApiService apiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
