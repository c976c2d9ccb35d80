/*
 * Adds the app's identifying headers to outgoing API calls and keeps the per-user values they
 * depend on. As a Retrofit RequestInterceptor, it stamps version, client version, user agent,
 * device id and coordinates on each request, plus the account id, token and previous URL when set.
 * As an OkHttp interceptor, it records the URL of each completed call so the next request sends it
 * as Referer. The static helpers set the account headers on an AsyncHttpClient instead.
 */
package com.sylalor.app.common.data.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.sylalor.app.common.util.AppContext;
import com.loopj.android.http.AsyncHttpClient;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import retrofit.RequestInterceptor;

/**
 * Api接口请求拦截
 */
public class ApiRequestInterceptor implements RequestInterceptor, Interceptor {

    private final String androidId;
    private final String clientVersion;
    private final String userAgent;
    private String token;
    private String accountId;
    /**
     * Both start at 0.0 and are sent as "0.0" until updateLatLng is called.
     */
    private double AnjubaoLat;
    private double AnjubaoLng;
    /**
     * Written by the OkHttp interceptor after each response and read when the next request is
     * built, so Referer names the last completed call.
     */
    private String prevRequestUrl;

    public ApiRequestInterceptor(Context context) {
        this(buildClientVersion(context), buildUserAgent(context), getAndroidId(context));
    }

    public ApiRequestInterceptor(String clientVersion, String userAgent, String androidId) {
        this.clientVersion = clientVersion;
        this.userAgent = userAgent;
        this.androidId = androidId;
    }


    @Override
    public void intercept(RequestFacade request) {
        //为接口指定头申请
        request.addHeader(Api.HEADER_VERSION, Api.VERSION);
        request.addHeader(Api.HEADER_CLIENT_VERSION, clientVersion);
        request.addHeader(Api.HEADER_USER_AGENT, userAgent);
        request.addHeader(Api.HEADER_DEVICE_ID, androidId);
        // Account id and token are absent until setToken is called. Calling setToken with nulls
        // drops them from later requests.
        if (accountId != null) {
            request.addHeader(Api.HEADER_ACCOUNT_ID, accountId);
        }
        if (token != null) {
            request.addHeader(Api.HEADER_TOKEN, token);
        }
        if (prevRequestUrl != null) {
            request.addHeader(Api.HEADER_REFERER, prevRequestUrl);
        }

        request.addHeader(Api.ANJUBAO_LAT, String.valueOf(AnjubaoLat));
        request.addHeader(Api.ANJUBAO_LNG, String.valueOf(AnjubaoLng));
    }


    public void setToken(String accountId, String token) {
        this.accountId = accountId;
        this.token = token;
    }

    public void updateLatLng(double anjubaoLat, double anjubaoLng) {
        this.AnjubaoLat = anjubaoLat;
        this.AnjubaoLng = anjubaoLng;
    }
    /**
     * Only changes the AsyncHttpClient's headers, leaving this interceptor's own coordinates
     * unchanged. A null client makes it a no-op.
     */
    public void updateLatLng(AsyncHttpClient asyncHttpClient,double anjubaoLat, double anjubaoLng) {
        if(asyncHttpClient != null) {
            asyncHttpClient.removeHeader(Api.ANJUBAO_LAT);
            asyncHttpClient.removeHeader(Api.ANJUBAO_LNG);
            asyncHttpClient.addHeader(Api.ANJUBAO_LAT, String.valueOf(anjubaoLat));
            asyncHttpClient.addHeader(Api.ANJUBAO_LNG, String.valueOf(anjubaoLng));
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The URL is recorded only after proceed returns, so a call that throws leaves the
        // previous Referer in place.
        Response response = chain.proceed(request);
        prevRequestUrl = request.urlString();
        return response;
    }

    String getPrevRequestUrl() {
        return prevRequestUrl;
    }

    public static String buildClientVersion(Context context) {
        PackageInfo packageInfo = AppContext.getPackageInfo(context);
        return packageInfo.versionName;
    }

    public static String buildUserAgent(Context context) {
        return AppContext.buildUserAgent(context);
    }

    public static String getAndroidId(Context context) {
        return AppContext.getAndroidId(context);
    }

    public static void initHeaders(AsyncHttpClient client, Context context) {
    }

    /**
     * 用户登录更新头信息
     */
    public static void updateAccount(AsyncHttpClient client, String userId, String userToken) {
        // Each header is removed first, so an empty id or token clears it instead of leaving the
        // previous user's value.
        client.removeHeader(Api.HEADER_ACCOUNT_ID);
        if (!TextUtils.isEmpty(userId))
            client.addHeader(Api.HEADER_ACCOUNT_ID, userId);
        client.removeHeader(Api.HEADER_TOKEN);
        if (!TextUtils.isEmpty(userToken))
            client.addHeader(Api.HEADER_TOKEN, userToken);
    }

}
