/*
 * Wraps Retrofit failures in one checked exception and maps them to a user-facing message.
 * Server-side conditions travel through Retrofit as conversion errors whose cause is an
 * UnauthorizedError, AuthorizationError or ResultError, which the build helpers create.
 * RetrofitErrorHandler unwraps those causes into the ApiException; any other error keeps the
 * RetrofitError itself as the cause. formatError checks the cause type first, then the Retrofit
 * error kind.
 */
package com.sylalor.app.common.data.api;

import com.sylalor.app.common.data.DataException;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.converter.ConversionException;

/**
 * Api接口回调异常信息
 */
public class ApiException extends DataException {
    /**
     * Single handler instance that Api.Helper installs on the RestAdapter.
     */
    public static final RetrofitErrorHandler ERROR_HANDLER = new RetrofitErrorHandler();

    public ApiException(UnauthorizedError cause) {
        super(cause);
    }

    public ApiException(RetrofitError cause) {
        super(cause);
    }

    public ApiException(ResultError cause) {
        super(cause);
    }

    public ApiException(AuthorizationError cause) {
        super(cause);
    }

    @Override
    public String formatError() {
        // The wrapped error types are not RetrofitErrors, so getKind returns null for them and the
        // kind checks below never match them. UnauthorizedError shows the server's own text, while
        // AuthorizationError gets a fixed re-login message.
        if (isUnauthorizedError()) {
            return getCause().getLocalizedMessage();
        }
        if (isAuthorizationError()) {
            return "登陆过期,请重新登陆";
        }
        if (isNetworkError()) {
            return "网络错误";
        }
        if (isClientBug()) {
            return "程序出现异常";
        }
        if (isHttpStatusNotOk()) {
            return "网络错误";
        }
        if (isDataFormatError()) {
            String error = getCause().getMessage();
            // Gson's message for a string where an object was expected gets its own hint instead
            // of the generic data error.
            if (error != null && error.contains("Expected BEGIN_OBJECT but was STRING")) {
                return "请确认您的网络访问是否需要认证";
            }
            return "数据错误";
        }

        // Reached for ResultError, returning the message it was built with.
        return getCause().getLocalizedMessage();
    }

    // region 状态判断
    public boolean isUnauthorizedError() {
        return getCause() instanceof UnauthorizedError;
    }

    public boolean isAuthorizationError() {
        return getCause() instanceof AuthorizationError;

    }

    public boolean isResultError() {
        return getCause() instanceof ResultError;
    }

    /**
     * Throws ClassCastException unless isResultError is true, so check that first.
     */
    public ResultError getResultError() {
        return (ResultError) getCause();
    }

    public boolean isNetworkError() {
        return RetrofitError.Kind.NETWORK == getKind();
    }

    public boolean isHttpStatusNotOk() {
        return RetrofitError.Kind.HTTP == getKind();
    }

    public boolean isDataFormatError() {
        return RetrofitError.Kind.CONVERSION == getKind();
    }

    public boolean isClientBug() {
        return RetrofitError.Kind.UNEXPECTED == getKind();
    }

    /**
     * Null when the cause is one of the wrapped error types, which makes all four kind checks
     * false.
     */
    private RetrofitError.Kind getKind() {
        if (!(getCause() instanceof RetrofitError)) {
            return null;
        }
        return ((RetrofitError) getCause()).getKind();
    }
    // endregion

    // region 工厂方法

    /**
     * 从RetrofitError中返回ApiException
     *
     * @param cause retrofit error
     * @return ApiException
     */
    public static ApiException from(RetrofitError cause) {
        RetrofitError.Kind kind = cause.getKind();
        // An ApiException raised inside Retrofit's call path arrives as an UNEXPECTED error with
        // it as the cause. It is returned as is instead of being wrapped a second time.
        if (RetrofitError.Kind.UNEXPECTED == kind) {
            if (cause.getCause() instanceof ApiException) {
                return (ApiException) cause.getCause();
            }
        }
        return ERROR_HANDLER.handleError(cause);
    }

    public static boolean isUnauthorizedError(RetrofitError error) {
        return error.getCause() instanceof UnauthorizedError;
    }

    public static boolean isAuthorizationError(RetrofitError error) {
        return error.getCause() instanceof AuthorizationError;

    }

    public static boolean isResultError(RetrofitError error) {
        return error.getCause() instanceof ResultError;
    }

    /**
     * Builds a conversion-kind RetrofitError with no URL, response, body or type, so handleError
     * recognises it only by its cause.
     */
    public static RetrofitError buildUnauthorizedError(String message) {
        return RetrofitError.conversionError(null, null, null, null, new UnauthorizedError(message));
    }

    public static RetrofitError buildResultError(int result, String message) {
        return RetrofitError.conversionError(null, null, null, null, new ResultError(result, message));
    }

    public static RetrofitError buildAuthorizationError(int result, String message) {
        return RetrofitError.conversionError(null, null, null, null, new AuthorizationError(message));
    }
    // endregion

    // region 异常
	
	/* 未认证异常错误描述
	 */

    public static class UnauthorizedError extends ConversionException {

        public UnauthorizedError(String detailMessage) {
            super(detailMessage);

        }
    }

    /*认证异常描述
         */
    public static class AuthorizationError extends ConversionException {
        public AuthorizationError(String detailMessage) {
            super(detailMessage);

        }
    }

    /*返回结果异常错误描述
      */
    public static class ResultError extends ConversionException {
        /**
         * The server's result code and its message. The message also serves as the exception's
         * detail message.
         */
        public final int result;
        public final String message;

        public ResultError(int result, String detailMessage) {
            super(detailMessage);
            this.result = result;
            this.message = detailMessage;
        }

        @Override
        public String toString() {
            return "ResultError{" +
                    "result=" + result +
                    ", message='" + message + '\'' +
                    '}';
        }
    }

    static class RetrofitErrorHandler implements ErrorHandler {

        private RetrofitErrorHandler() {
        }

        @Override
        public ApiException handleError(RetrofitError cause) {

            // Wrapped server errors become the ApiException's direct cause, which is what the
            // instance is-methods test, and anything else falls back to the RetrofitError.
            if (isUnauthorizedError(cause)) {
                return new ApiException((UnauthorizedError) cause.getCause());
            }
            if (isResultError(cause)) {
                return new ApiException((ResultError) cause.getCause());
            }
            if (isAuthorizationError(cause)) {
                return new ApiException((AuthorizationError) cause.getCause());
            }
            return new ApiException(cause);
        }
    }
    // endregion
}
