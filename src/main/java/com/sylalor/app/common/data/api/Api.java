/*
 * Holds the header names and API version sent with requests, plus the Helper that wires Gson and
 * Retrofit together. createGson registers the response-wrapper adapter factories and a factory
 * that reads JSON null strings as empty strings. createRestAdapter puts one ApiRequestInterceptor
 * on both OkHttp's network chain and Retrofit's request hook, and installs ApiException's error
 * handler.
 */
package com.sylalor.app.common.data.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 *
 * Api接口回调信息
 */
public interface Api {
    public static final String VERSION = "v2";

    public static final String HEADER_VERSION = "Version";
    public static final String HEADER_CLIENT_VERSION = "AnjubaoClientVersion";
    public static final String HEADER_USER_AGENT = "User-Agent";
    public static final String HEADER_DEVICE_ID = "DeviceID";
    public static final String HEADER_ACCOUNT_ID = "UserId";
    public static final String HEADER_TOKEN = "USER-TOKEN";
    public static final String HEADER_REFERER = "Referer";
    public static final String HEADER_ACCEPT = "Accept";
    public static final String JSON = "application/json";
    public static final String ANJUBAO_LNG = "Lng";
    public static final String ANJUBAO_LAT = "Lat";

    public static class Helper {

        public static Gson createGson() {
            return new GsonBuilder()
                    .registerTypeAdapterFactory(ApiResponse.ADAPTER_FACTORY)
                    .registerTypeAdapterFactory(ApiResponseWithTotal.ADAPTER_FACTORY)
                    .registerTypeAdapterFactory(ApiResponseWithMessage.ADAPTER_FACTORY)
                    .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
                    .create();
        }

        /**
         * Create rest adapter.
         *
         * @param endpoint end point
         * @return the rest adapter
         */
        public static RestAdapter createRestAdapter(OkHttpClient okHttpClient, String endpoint,
                                                    ApiRequestInterceptor interceptor, Gson gson) {
            // The same interceptor also runs as an OkHttp network interceptor so it can record
            // each request URL for the next Referer header. This mutates the passed client, so
            // calling it twice on one client adds the interceptor twice.
            okHttpClient.networkInterceptors().add(interceptor);
            return new RestAdapter
                    .Builder()
                    .setConverter(new GsonConverter(gson))
                    .setEndpoint(endpoint)
                    .setClient(new OkClient(okHttpClient))
                    .setRequestInterceptor(interceptor)
                    .setErrorHandler(ApiException.ERROR_HANDLER)
                    .build();
        }

        public static class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
            @SuppressWarnings("unchecked")
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                Class<T> rawType = (Class<T>) type.getRawType();
                // Returning null tells Gson this factory does not handle the type, so every
                // non-String type falls through to the other registered adapters.
                if (rawType != String.class) {
                    return null;
                }
                return (TypeAdapter<T>) new StringAdapter();
            }
        }

        public static class StringAdapter extends TypeAdapter<String> {
            public String read(JsonReader reader) throws IOException {
                // A JSON null in a String field reads as an empty string, so {"name":null} gives
                // name equal to "" and callers need no null check.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return "";
                }
                return reader.nextString();
            }

            public void write(JsonWriter writer, String value) throws IOException {
                // Writing keeps null as JSON null. Only reading turns null into an empty string.
                if (value == null) {
                    writer.nullValue();
                    return;
                }
                writer.value(value);
            }
        }
    }
}
