/*
 * Dagger module that supplies the app's HTTP clients as singletons, each built by
 * HttpClientFactory from the Application.
 */
package com.sylalor.app.skeleton.http;

import android.app.Application;

import com.loopj.android.http.AsyncHttpClient;
import com.squareup.okhttp.OkHttpClient;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

@dagger.Module
public class HttpModule {
    /**
     * Two minutes in milliseconds: 2 × 60 × 1000 = 120000.
     */
    private static final int LONG_TIMEOUT = (int) TimeUnit.MINUTES.toMillis(2);

    @Provides @Singleton AsyncHttpClient providesAsyncHttpClient(Application app){
        return HttpClientFactory.createAsyncHttpClient(app);
    }

    @Provides @Singleton
    AsyncHttpClient providesAsyncAndroidHttpClient(Application app){
        return HttpClientFactory.createAsyncAndroidHttpClient(app);
    }

    /**
     * Certificate-enabled client under the LongTimeout qualifier; only its response timeout is
     * raised to 120000 ms, and its other settings stay as the factory set them.
     */
    @LongTimeout
    @Provides
    @Singleton
    AsyncHttpClient longTimeoutAsyncHttpClient(Application app){
        AsyncHttpClient client = HttpClientFactory.createAsyncHttpClient(app);
        client.setResponseTimeout(LONG_TIMEOUT);
        return client;
    }

    @Provides @Singleton
    OkHttpClient providesOkHttpClient(Application app){
        return HttpClientFactory.createOkHttpClient(app);
    }
}
