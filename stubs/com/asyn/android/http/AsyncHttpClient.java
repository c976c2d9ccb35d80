// Stand-in for com.asyn.android.http.AsyncHttpClient (not served): hands on to loopj's client,
// which has every call the app makes on it (setTimeout, addHeader).
package com.asyn.android.http;

public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
}
