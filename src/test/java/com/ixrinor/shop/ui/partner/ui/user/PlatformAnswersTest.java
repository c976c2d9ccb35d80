/*
 * Runs a local HTTP server that answers every request with the JSON held in answer, then points
 * the app at it to see how two special replies are handled. Each test step sets answer before
 * building a screen, so that screen's requests receive it.
 */
package com.ixrinor.shop.ui.partner.ui.user;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;

import com.ixrinor.shop.p.AppTestCase;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.ui.HomeActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PlatformAnswersTest extends AppTestCase {
    /**
     * Read on the server's thread for each request, so a change takes effect from the next
     * request.
     */
    private String answer;

    /** The stand-in never answers 100 or toLogin: a tiny server here gives every call the answer set. */
    @Test
    public void result100AndToLoginAreTurnedIntoReLogin() throws Exception {
        // Binds loopback on port 8181, the port ServerSettingActivityTest starts the platform on.
        // A backlog of 0 leaves the queue length to the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8181), 0);
        server.createContext("/", ex -> {
            byte[] body = answer.getBytes(UTF_8);
            // The length is the byte count of the UTF-8 body, which differs from the string length
            // for these characters.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            restartWithServer("http://127.0.0.1");
            answer = "{\"result\":100,\"message\":\"校验失败\"}";
            myself();
            // A result of 100 produces a toast asking the user to log in again.
            toast("安全验证请求服务失败，请重新登录");

            answer = "{\"result\":0,\"message\":\"登录已失效\",\"toLogin\":true}";
            HomeActivity home = myself();
            assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
            // toLogin opens the login screen, and the toast count stays at one, so no new toast
            // shows for it.
            assertEquals(1, ShadowToast.shownToastCount());
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    private static HomeActivity myself() {
        // Builds Home directly, without logging in through the screens.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((RadioButton) home.findViewById(R.id.rb_my_self)).performClick();
        return home;
    }
}
