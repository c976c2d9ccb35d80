/*
 * Turns a raw HTTP response body into a typed Result with Gson. The target type comes from the
 * subclass's responseType. When that is null, it comes instead from the type argument the subclass
 * gives GsonHttpResponseHandler. A null parse result, or a body that looks like a session expiry,
 * is raised as an IOException instead of being returned.
 */
package com.sylalor.app.common.http;

import com.google.gson.Gson;
import com.sylalor.app.common.util.Types;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.regex.Pattern;

/**
 * 使用Gson来进行JSON解析的HTTP响应处理类
 */
public abstract class GsonHttpResponseHandler<Result> extends BaseJsonHttpResponseHandler<Result> {
    private static final Pattern LOGIN_EXPIRED = Pattern.compile("\"result\":100(?!\\d)");
    private final Gson gson;
    /**
     * When false, bodies of failed requests are not parsed and yield null.
     */
    private final boolean parseFailureResponse;

    public GsonHttpResponseHandler() {
        this(LazyInstance.gson);
    }

    public GsonHttpResponseHandler(final Gson gson) {
        this(gson, false);
    }

    public GsonHttpResponseHandler(final Gson gson, final boolean parseFailureResponse) {
        this.gson = gson;
        this.parseFailureResponse = parseFailureResponse;
    }

    @Override
    protected Result parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        if (isFailure && !parseFailureResponse) {
            return null;
        }

        Type type = responseType(isFailure);
        if (type == null) {
            type = parseResponseType();
        }

        Result data = gson.fromJson(rawJsonData, type);
        if (data != null) {
            // Plain text match: any body containing "result":100 (not followed by a digit) with no
            // space after the colon counts as session expiry, even inside nested data.
            if (LOGIN_EXPIRED.matcher(rawJsonData).find()) {
                throw new IOException("安全验证请求服务失败，请重新登录");
            }
            return data;
        } else {
            // Reached for an empty body, which Gson parses to null.
            throw new IOException("网络错误,请稍后重试!");
        }
    }

    /**
     * Example: a subclass declared as GsonHttpResponseHandler<List<String>> yields List<String>,
     * and a raw subclass yields Object.class.
     */
    protected final Type parseResponseType() {
        final Type genericSuperclass = Types.getSupertype(getClass(), getClass(), GsonHttpResponseHandler.class);
        if (!(genericSuperclass instanceof ParameterizedType)) {
            return Object.class;
        }
        return Types.canonicalize(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
    }

    /**
     * 子类提供JSON数据对应的解析Type，为null时自动应用从GsonHttpResponseHandler<Result>中取得了Result类型;
     * 不应用任何泛型的应返回 <pre>Object.class</pre>
     * <br>该方法在 {@link #parseResponse(String, boolean)} 方法中被调用
     *
     * @param isFailure 是否请求失败
     * @return Type
     */
    protected abstract Type responseType(final boolean isFailure);

    /**
     * Holder class, so the shared default Gson is only created when the no-argument constructor
     * first needs it.
     */
    private static class LazyInstance {
        private static Gson gson = new Gson();
    }
}
