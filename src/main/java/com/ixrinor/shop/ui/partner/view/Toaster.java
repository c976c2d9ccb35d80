/*
 * Static helpers that show messages as toasts through Toasts. For API exceptions reporting an
 * authorization problem, they open the login screen instead of showing a toast. The other error
 * messages come from Toasts.formatError with a caller-supplied fallback text.
 */
package com.ixrinor.shop.ui.partner.view;

import android.app.Activity;

import com.sylalor.app.common.data.api.ApiException;
import com.sylalor.app.common.widget.Toasts;
import com.ixrinor.shop.ui.partner.ui.user.LoginActivity;

/**
 * 统一异常或是消息提示，多数情况可以直接使用它的show方法
 */
public class Toaster {

    public static void show(Activity context, String msg) {
        Toasts.show(context, msg);
    }

    public static void show(Activity context, int resId) {
        Toasts.show(context, resId);
    }

    /**
     * A null activity is silently ignored. Only the authorization-error case redirects to login;
     * any other exception is shown as formatted text, with defaultMsg as the fallback.
     */
    public static void show(Activity context, Exception e, String defaultMsg) {
        if (context == null) {
            return;
        }
        if (e instanceof ApiException && ((ApiException) e).isAuthorizationError()) {
            context.startActivity(LoginActivity.actionView(context));
            return;
        }
        show(context, formatError(e, defaultMsg));
    }

    /**
     * Unlike the string variant, this one also redirects on an unauthorized error. The resource id
     * is resolved through the activity before formatting.
     */
    public static void show(Activity context, Exception e, int defaultResId) {
        if (context == null) {
            return;
        }
        if (e instanceof ApiException && (((ApiException) e).isUnauthorizedError() || ((ApiException) e).isAuthorizationError())) {
            context.startActivity(LoginActivity.actionView(context));
            return;
        }
        show(context, formatError(e, context.getString(defaultResId)));
    }

    /**
     * Delegates to Toasts, passing defaultError as the text to use as the fallback.
     */
    public static String formatError(Exception e, String defaultError) {
        return Toasts.formatError(e, defaultError);
    }

    public static String formatError(Exception e) {
        return Toasts.formatError(e);
    }

}
