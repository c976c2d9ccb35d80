/*
 * Builds HTTP clients with shared timeouts and request headers. Where the certificate assets open,
 * it adds client certificates through one static HttpsDelegate. The async path offers variants
 * with and without certificates, and the OkHttp path also limits hostname checks to a single
 * configured host. The methods are synchronized on the class, so one caller at a time configures
 * through the shared delegate.
 */
package com.sylalor.app.skeleton.http;

import android.content.Context;
import android.text.TextUtils;

import com.sylalor.app.common.data.api.ApiRequestInterceptor;
import com.sylalor.app.common.util.HttpsDelegate;
import com.sylalor.app.skeleton.R;
import com.loopj.android.http.AsyncHttpClient;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import timber.log.Timber;

public class HttpClientFactory {
    static final HttpsDelegate httpsDelegate = new HttpsDelegate();

    public synchronized static AsyncHttpClient createAsyncHttpClient(final Context context){
        AsyncHttpClient client = new AsyncHttpClient();
        // The timeout is in milliseconds: 15 * 1000 gives 15 seconds.
        client.setTimeout(15 * 1000);

        ApiRequestInterceptor.initHeaders(client, context);
        // An array because setCertificates takes the certificate streams as an array.
        InputStream[] certificateIs = new InputStream[1];
        InputStream clientBksIs = null;
        // If the first asset fails to open, the second is never tried; either way the client is
        // still returned, only without certificates.
        try {
            certificateIs[0] = context.getAssets().open("nginx.crt");
            clientBksIs = context.getAssets().open("client.p12");
        } catch (IOException e) {
            Timber.e("Get Certificate File Failure");
        }
        if (certificateIs[0] != null && clientBksIs != null) {
            httpsDelegate.setCertificates(client,certificateIs, clientBksIs, "company.example");
        }
        return client;
    }

    public synchronized static AsyncHttpClient createAsyncAndroidHttpClient(final Context context){
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(15 * 1000);

        ApiRequestInterceptor.initHeaders(client, context);
        return client;
    }

    /**
     * Not synchronized itself, but the work happens in the synchronized configOkHttpClient.
     */
    public static OkHttpClient createOkHttpClient(Context context) {
        return configOkHttpClient(context, new OkHttpClient());
    }

    public static synchronized OkHttpClient configOkHttpClient(final Context context, OkHttpClient client){
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(20, TimeUnit.SECONDS);
        client.setWriteTimeout(20, TimeUnit.SECONDS);
        InputStream[] certificateIs = new InputStream[1];
        InputStream clientBksIs = null;
        try {
            certificateIs[0] = context.getAssets().open("nginx.crt");
            clientBksIs = context.getAssets().open("client.p12");
        } catch (IOException e) {
            Timber.e("Get Certificate File Failure");
        }

        if (certificateIs[0] != null && clientBksIs != null) {
            httpsDelegate.setCertificates(client,certificateIs, clientBksIs, "company.example");
        }

        // Any hostname other than the host_name string resource fails verification, so this client
        // can only complete TLS handshakes with that one host.
        client.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {

                return TextUtils.equals(hostname, context.getString(R.string.host_name));
            }
        });

        return client;
    }
}
