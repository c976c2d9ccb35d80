/*
 * Holds one process-wide dependency component and routes app-wide events through it. initialize
 * stores the component once, and every other static method reaches it through instance(), which
 * throws until then. Account and location changes are pushed into the shared ApiRequestInterceptor
 * and the three async HTTP clients. Account changes also go to every AccountObserver, and
 * lifecycle callbacks run on postInitialize and shutdown. The nested Module supplies core bindings
 * and registers itself as a LocationObserver, so geolocation fixes feed notifyLocationChanged.
 */
package com.sylalor.app.skeleton;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.sylalor.app.common.data.api.Api;
import com.sylalor.app.common.data.api.ApiRequestInterceptor;
import com.sylalor.app.common.util.AppContext;
import com.sylalor.app.skeleton.account.AccountObserver;
import com.sylalor.app.skeleton.app.ActivityRegistry;
import com.sylalor.app.skeleton.app.AppNavigator;
import com.sylalor.app.skeleton.db.CityFacade;
import com.sylalor.app.skeleton.db.SimpleSQLiteHelper;
import com.sylalor.app.skeleton.http.HttpModule;
import com.sylalor.app.skeleton.http.LongTimeout;
import com.sylalor.app.skeleton.location.Geolocation;
import com.sylalor.app.skeleton.location.LocationObserver;
import com.sylalor.app.skeleton.partner.PartnerNavigator;
import com.sylalor.app.skeleton.pay.PayFacade;
import com.sylalor.app.skeleton.push.PushObserver;
import com.squareup.okhttp.OkHttpClient;

import dagger.Provides;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Set;

import javax.inject.Qualifier;
import javax.inject.Singleton;

import retrofit.RestAdapter;

import timber.log.Timber;

public class Skeleton {
	//api
	@Qualifier
	@Retention(RetentionPolicy.RUNTIME)
	@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
	public @interface ApiBaseUrl {
	}

	/**
	 * Qualifier that marks the dispatching LocationObserver, keeping it apart from the plain
	 * LocationObserver set.
	 */
	@Qualifier
	@Retention(RetentionPolicy.RUNTIME)
	@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
	public @interface Dispatch {
	}

	/**
	 * May be called once per process; a second call throws, even when it passes the same
	 * component.
	 */
	public static void initialize(Component component) {
		if (skeleton != null) {
			throw new IllegalStateException("has initialized");
		}

		skeleton = new Skeleton(component);

	}

	/**
	 * Every static accessor goes through here, so using Skeleton before initialize raises
	 * IllegalStateException.
	 */
	private static Skeleton instance() {
		if (skeleton == null) {
			throw new IllegalStateException("skeleton not initialized");
		}

		return skeleton;
	}

	private static Skeleton skeleton;
	private final Component component;

	private Skeleton(Component component) {
		this.component = component;
	}

	public static Component component() {
		return instance().component;
	}

	/**
	 * The cast throws ClassCastException unless the stored component also implements the requested
	 * type; component(Receiver.class) therefore needs a component that implements Receiver as
	 * well.
	 */
	public static <C> C component(Class<C> componentType) {
		return componentType.cast(component());
	}

	public static Application app() {
		return component().app();
	}

	/**
	 * The interceptor token is set first, then the three async clients, and the observers are told
	 * last, so observers that send requests already carry the new account.
	 */
	public static void notifyAccountChanged(String accountId, String token, AccountObserver.FireType type) {
		Timber.d("Account changed, accountId: %s", accountId);

		//set request data
		component().apiRequestInterceptor().setToken(accountId, token);

		ApiRequestInterceptor.updateAccount(component().asyncHttpClient(), accountId, token);
		ApiRequestInterceptor.updateAccount(component().longTimeoutAsyncHttpClient(), accountId,
				token);
		ApiRequestInterceptor.updateAccount(component().asyncAndroidHttpClient(), accountId, token);

		Receiver receiver = component(Receiver.class);
		for (AccountObserver observer : receiver.accountObservers()) {
			observer.onAccountChanged(accountId, token, type);
		}
	}

	/**
	 * Updates the interceptor's own coordinates and then each async client; unlike account
	 * changes, no observer set is notified here.
	 */
	public static void notifyLocationChanged(double latitude, double longitude) {
		component().apiRequestInterceptor().updateLatLng(latitude, longitude);

		component().apiRequestInterceptor().updateLatLng(component().asyncHttpClient(),
				latitude, longitude);

		component().apiRequestInterceptor().updateLatLng(component().longTimeoutAsyncHttpClient(),
				latitude, longitude);

		component().apiRequestInterceptor().updateLatLng(component().asyncAndroidHttpClient(),
				latitude, longitude);
	}

	/**
	 * Lifecycle shutdown callbacks run synchronously on the calling thread before any teardown is
	 * queued.
	 */
	public static void shutdown() {
		final Application app = Skeleton.app();
		preShutdown(app, AppContext.isMainProcess(app));

		// The teardown is posted to the main looper, so it runs after the current main-thread
		// work, on the thread that navigation needs.
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				component().appNavigator().quitFromHome();

				ActivityManager manager = (ActivityManager)
						app.getSystemService(Context.ACTIVITY_SERVICE);
				manager.killBackgroundProcesses(app.getPackageName());

				// then terminate the process
				System.exit(0);
			}
		});
	}

	/**
	 * Needs initialize to have run first, because component() throws otherwise.
	 */
	public static void postInitialize(Application app) {
		boolean mainProcess = AppContext.isMainProcess(app);

		SafePicasso.install(app);

		// Full request and response logging is turned on only for debuggable builds.
		if (AppContext.isDebuggable(app)) {
			Skeleton.component().apiAdapter().setLogLevel(RestAdapter.LogLevel.FULL);
		}

		Receiver receiver = component(Receiver.class);
		for (AppLifecycleCallback callback : receiver.appLifecycleCallbacks()) {
			callback.initialize(app, mainProcess);
		}
	}

	/**
	 * Runs every AppLifecycleCallback's shutdown with the same main-process flag that
	 * postInitialize computes.
	 */
	private static void preShutdown(Application app, boolean mainProcess) {
		Receiver receiver = component(Receiver.class);
		for (AppLifecycleCallback callback : receiver.appLifecycleCallbacks()) {
			callback.shutdown(app, mainProcess);
		}
	}

	/**
	 * Bindings that the rest of the app reads through Skeleton.component().
	 */
	public interface Component {
		Application app();

		PackageInfo packageInfo();

		AppNavigator appNavigator();

		PartnerNavigator partnerNavigator();

		PayFacade payComponent();

		OkHttpClient okHttpClient();

		RestAdapter apiAdapter();

		AsyncHttpClient asyncHttpClient();

		@LongTimeout
		AsyncHttpClient longTimeoutAsyncHttpClient();

		AsyncHttpClient asyncAndroidHttpClient();

		ApiRequestInterceptor apiRequestInterceptor();

		//city sqlite
		CityFacade city();

		SimpleSQLiteHelper basicDataHelper();
	}

	/**
	 * Multibound sets, reached by casting the component, which must implement this interface too.
	 */
	public interface Receiver {
		Set<AppLifecycleCallback> appLifecycleCallbacks();

		Set<AccountObserver> accountObservers();

		Set<LocationObserver> locationObservers();

		Set<PushObserver> pushObservers();
	}

	public interface Dispatcher {
		@Dispatch
		LocationObserver locationDispatcher();
	}

	/**
	 * Pulls in HttpModule for the HTTP bindings, and as a LocationObserver it feeds location fixes
	 * back into Skeleton.
	 */
	@dagger.Module(includes = HttpModule.class)
	public static class Module implements LocationObserver {
		private final Application application;

		public Module(Application application) {
			this.application = application;
		}

		@Provides
		Application providesApplication() {
			return application;
		}

		@Provides
		@Singleton
		PackageInfo providesPackageInfo() {
			return AppContext.getPackageInfo(application);
		}

		/**
		 * Set contribution: ActivityRegistry becomes one member of appLifecycleCallbacks().
		 */
		@Provides(type = Provides.Type.SET)
		AppLifecycleCallback lifecycleCallback() {
			return new ActivityRegistry();
		}

		@Provides
		@Singleton
		ApiRequestInterceptor providesApiRequestInterceptor(Application app) {
			return new ApiRequestInterceptor(app);
		}

		@Provides
		@Singleton
		RestAdapter providesRestAdapter(Application app, OkHttpClient client,
										@ApiBaseUrl String apiBaseUrl,
										ApiRequestInterceptor requestInterceptor) {
			// The adapter works on a clone of the injected client rather than the shared instance.
			OkHttpClient okHttpClient = client.clone();
			return Api.Helper.createRestAdapter(okHttpClient, apiBaseUrl, requestInterceptor,
					Api.Helper.createGson());
		}

		@Override
		public void onLocationReceived(Geolocation geolocation) {
			// Forwards each fix so the interceptor and HTTP clients carry current coordinates.
			Skeleton.notifyLocationChanged(geolocation.getLatitude(),
					geolocation.getLongitude());
		}

		@Override
		public void onLocationRequestFailed() {
		}

		/**
		 * Returns the module instance itself, so the observer in the set is the same object that
		 * Dagger was built with.
		 */
		@Provides(type = Provides.Type.SET)
		@Singleton
		LocationObserver geolocationObserver() {
			return this;
		}
	}
}
