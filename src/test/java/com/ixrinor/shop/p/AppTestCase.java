package com.ixrinor.shop.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.data.prefs.LoginPrefs;
import com.ixrinor.shop.ui.partner.ui.HomeActivity;
import com.ixrinor.shop.ui.partner.ui.user.LoginActivity;
import com.sylalor.app.skeleton.Skeleton;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import smsplatform.SmsPlatform;

/**
 * Runs the app from its manifest. The class loader outlives each test, so the app's statics are
 * reset after each one; tests that need the platform start its stand-in and point the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public static final File SEED = new File("stubs/smsplatform/seed.json");
    protected SmsPlatform platform;

    @After
    public void tearDown() throws Exception {
        if (platform != null) platform.stop();
        resetStatics();
    }

    static void resetStatics() throws Exception {
        for (Object[] field : new Object[][]{{Skeleton.class, "skeleton"},
                {PartnerModel.class, "singleton"}, {LoginPrefs.class, "instance"}}) {
            java.lang.reflect.Field f = ((Class<?>) field[0]).getDeclaredField((String) field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Sets the app's server setting and starts the app's graph again, as a restart would. */
    public static void restartWithServer(String serverIp) throws Exception {
        LoginPrefs.getInstance().updateServerIp(serverIp);
        AppMain app = (AppMain) RuntimeEnvironment.getApplication();
        resetStatics();
        Skeleton.initialize(app.createComponent());
        app.onCreate();
    }

    /** Starts the platform stand-in on this machine, seeded from seed, and points the app at it. */
    protected void startPlatform(File seed) throws Exception {
        platform = SmsPlatform.start(8181, seed);
        restartWithServer("http://127.0.0.1");
    }

    protected void startPlatform() throws Exception {
        startPlatform(SEED);
    }

    /** Lets the main looper run until the condition holds (background work posts back to it). */
    public static <T> T waitFor(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = condition.call();
            if (result != null && !Boolean.FALSE.equals(result)) return result;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** Waits until the latest toast shows text. */
    public static void toast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void type(Activity a, int id, String text) {
        a.<TextView>findViewById(id).setText(text);
    }

    /** Taps the screen's submit button; it answers at once with the toast given. */
    public static void submit(Activity a, String toast) {
        a.findViewById(R.id.submit_button).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Starts the activity an intent names, as the system would. */
    public static <A extends Activity> A start(Intent intent) throws Exception {
        assertNotNull(intent);
        @SuppressWarnings("unchecked")
        Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The manifest's launcher intent, as the home screen would send it. */
    public static Intent launch() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The intent the activity started last, waiting for it while background work runs. */
    public static Intent nextStarted(final Activity activity) throws Exception {
        return waitFor(new Callable<Intent>() {
            @Override public Intent call() {
                return shadowOf(activity).getNextStartedActivity();
            }
        });
    }

    /** Logs in through the login screen; returns the home screen it opens. */
    protected HomeActivity login(String user, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, user, password);
        Intent home = nextStarted(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return start(home);
    }

    /** Fills in the login form and taps login. */
    public static void submitLogin(LoginActivity login, String user, String password) {
        type(login, R.id.username_edit, user);
        type(login, R.id.possword_edit, password);
        login.findViewById(R.id.login_button).performClick();
    }

    protected HomeActivity login() throws Exception {
        return login("demo", "123456");
    }
}
