/*
 * Wires the application's object graph. A builder collects seven module instances, and the
 * component's constructor turns them into a chain of providers that the accessor methods read
 * from. initialize assigns each provider field in dependency order and passes earlier fields into
 * later factories, so the HTTP clients, the REST adapter and the database helper all draw on the
 * same Application provider. Providers wrapped in ScopedProvider hand back one cached instance per
 * component. The SetFactory fields merge module contributions into observer and callback sets. A
 * component is obtained only through builder(), with at least the Skeleton module set, then
 * build().
 */
package com.ixrinor.shop.p;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.sylalor.app.common.data.api.ApiRequestInterceptor;
import com.sylalor.app.ext.alipay.PayModule;
import com.sylalor.app.ext.alipay.PayModule_ProvidesAliPayFacadeFactory;
import com.sylalor.app.skeleton.AppLifecycleCallback;
import com.sylalor.app.skeleton.Skeleton;
import com.sylalor.app.skeleton.Skeleton$Module_GeolocationObserverFactory;
import com.sylalor.app.skeleton.Skeleton$Module_LifecycleCallbackFactory;
import com.sylalor.app.skeleton.Skeleton$Module_ProvidesApiRequestInterceptorFactory;
import com.sylalor.app.skeleton.Skeleton$Module_ProvidesApplicationFactory;
import com.sylalor.app.skeleton.Skeleton$Module_ProvidesPackageInfoFactory;
import com.sylalor.app.skeleton.Skeleton$Module_ProvidesRestAdapterFactory;
import com.sylalor.app.skeleton.account.AccountObserver;
import com.sylalor.app.skeleton.db.CityFacade;
import com.sylalor.app.skeleton.db.SimpleSQLiteHelper;
import com.sylalor.app.skeleton.http.HttpModule;
import com.sylalor.app.skeleton.http.HttpModule_LongTimeoutAsyncHttpClientFactory;
import com.sylalor.app.skeleton.http.HttpModule_ProvidesAsyncAndroidHttpClientFactory;
import com.sylalor.app.skeleton.http.HttpModule_ProvidesAsyncHttpClientFactory;
import com.sylalor.app.skeleton.http.HttpModule_ProvidesOkHttpClientFactory;
import com.sylalor.app.skeleton.location.LocationObserver;
import com.sylalor.app.skeleton.partner.PartnerNavigator;
import com.sylalor.app.skeleton.pay.PayFacade;
import com.sylalor.app.skeleton.push.PushObserver;
import com.ixrinor.shop.p.db.DatabaseModule;
import com.ixrinor.shop.p.db.DatabaseModule_ProvidesBasicDataHelperFactory;
import com.ixrinor.shop.p.dispatcher.LocationDispatcherModule;
import com.ixrinor.shop.p.dispatcher.LocationDispatcherModule_DispatcherFactory;
import com.ixrinor.shop.ui.partner.PartnerModule;
import com.ixrinor.shop.ui.partner.PartnerModule_AccountObserverFactory;
import com.ixrinor.shop.ui.partner.PartnerModule_GeolocationObserverFactory;
import com.ixrinor.shop.ui.partner.PartnerModule_ProvidesCityFacadeFactory;
import com.ixrinor.shop.ui.partner.PartnerModule_ProvidesPartnerNavigatorFactory;
import com.ixrinor.shop.ui.partner.PartnerModule_PushObserverFactory;
import com.loopj.android.http.AsyncHttpClient;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.ScopedProvider;
import dagger.internal.SetFactory;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Each accessor below just calls get() on one provider field, so whether a call returns a shared
 * or a fresh object depends on how that field was built in initialize.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> providesApplicationProvider;
  private Provider<PackageInfo> providesPackageInfoProvider;
  private Provider<OkHttpClient> providesOkHttpClientProvider;
  private Provider<AsyncHttpClient> providesAsyncHttpClientProvider;
  private Provider<AsyncHttpClient> providesAsyncAndroidHttpClientProvider;
  private Provider<AsyncHttpClient> longTimeoutAsyncHttpClientProvider;
  private Provider<ApiRequestInterceptor> providesApiRequestInterceptorProvider;
  /**
   * Unscoped, so the base URL is asked of AppModule again whenever the REST adapter provider first
   * resolves it.
   */
  private Provider<String> apiBaseUrlProvider;
  private Provider<RestAdapter> providesRestAdapterProvider;
  private Provider<SimpleSQLiteHelper> providesBasicDataHelperProvider;
  private Provider<CityFacade> providesCityFacadeProvider;
  private Provider<PayFacade> providesAliPayFacadeProvider;
  private Provider<LocationObserver> dispatcherProvider;
  private Provider<Set<AppLifecycleCallback>> setOfAppLifecycleCallbackProvider;
  /**
   * The ContributionN fields each yield a partial set, and the matching setOf field without a
   * number merges them, so only the merged fields are exposed through the accessors.
   */
  private Provider<Set<AppLifecycleCallback>> setOfAppLifecycleCallbackContribution1Provider;
  private Provider<Set<AccountObserver>> setOfAccountObserverProvider;
  private Provider<Set<AccountObserver>> setOfAccountObserverContribution1Provider;
  private Provider<Set<AccountObserver>> setOfAccountObserverContribution2Provider;
  private Provider<Set<LocationObserver>> setOfLocationObserverProvider;
  private Provider<Set<LocationObserver>> setOfLocationObserverContribution1Provider;
  private Provider<Set<LocationObserver>> setOfLocationObserverContribution2Provider;
  private Provider<Set<PushObserver>> setOfPushObserverProvider;
  private Provider<Set<PushObserver>> setOfPushObserverContribution1Provider;
  /**
   * Holds this package's AppNavigator, while the next field holds the skeleton type of the same
   * simple name that appNavigator() actually returns.
   */
  private Provider<AppNavigator> appNavigatorProvider;
  private Provider<com.sylalor.app.skeleton.app.AppNavigator> providesAppNavigatorProvider;
  private Provider<PartnerNavigator> providesPartnerNavigatorProvider;

  /**
   * Reached only from Builder.build, which has already replaced every null module except the
   * required Skeleton one, so initialize never reads a null module field.
   */
  private DaggerAppComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here because factories receive earlier provider fields by value, and a field
   * used before its assignment would be passed in as null.
   */
  private void initialize(final Builder builder) {  
    // Not wrapped in ScopedProvider, so this component caches nothing for the Application and
    // every get() goes back to the Skeleton module.
    this.providesApplicationProvider = Skeleton$Module_ProvidesApplicationFactory.create(builder.module);

    // ScopedProvider memoizes the first get() result, so package info is produced once per
    // component instance.
    this.providesPackageInfoProvider = ScopedProvider.create(Skeleton$Module_ProvidesPackageInfoFactory.create(builder.module));

    // The four HTTP clients below are separate scoped singletons built from the same Application
    // provider. The three AsyncHttpClient ones share a type but differ by factory and field.
    this.providesOkHttpClientProvider = ScopedProvider.create(HttpModule_ProvidesOkHttpClientFactory.create(builder.httpModule, providesApplicationProvider));

    this.providesAsyncHttpClientProvider = ScopedProvider.create(HttpModule_ProvidesAsyncHttpClientFactory.create(builder.httpModule, providesApplicationProvider));

    this.providesAsyncAndroidHttpClientProvider = ScopedProvider.create(HttpModule_ProvidesAsyncAndroidHttpClientFactory.create(builder.httpModule, providesApplicationProvider));

    this.longTimeoutAsyncHttpClientProvider = ScopedProvider.create(HttpModule_LongTimeoutAsyncHttpClientFactory.create(builder.httpModule, providesApplicationProvider));

    this.providesApiRequestInterceptorProvider = ScopedProvider.create(Skeleton$Module_ProvidesApiRequestInterceptorFactory.create(builder.module, providesApplicationProvider));

    this.apiBaseUrlProvider = AppModule_ApiBaseUrlFactory.create(builder.appModule);

    // Depends on four providers assigned above: Application, OkHttp client, base URL and request
    // interceptor. Moving this line earlier would hand the factory null providers.
    this.providesRestAdapterProvider = ScopedProvider.create(Skeleton$Module_ProvidesRestAdapterFactory.create(builder.module, providesApplicationProvider, providesOkHttpClientProvider, apiBaseUrlProvider, providesApiRequestInterceptorProvider));

    this.providesBasicDataHelperProvider = ScopedProvider.create(DatabaseModule_ProvidesBasicDataHelperFactory.create(builder.databaseModule, providesApplicationProvider));

    this.providesCityFacadeProvider = ScopedProvider.create(PartnerModule_ProvidesCityFacadeFactory.create(builder.partnerModule));

    // Must come before both the skeleton navigator wrapper and the first account observer
    // contribution, since both take this provider as input.
    this.appNavigatorProvider = ScopedProvider.create(AppModule_AppNavigatorFactory.create(builder.appModule, providesApplicationProvider));

    // Unscoped wrapper around the scoped navigator. What it returns is decided by the AppModule
    // method, not cached here.
    this.providesAppNavigatorProvider = AppModule_ProvidesAppNavigatorFactory.create(builder.appModule, appNavigatorProvider);

    this.providesPartnerNavigatorProvider = ScopedProvider.create(PartnerModule_ProvidesPartnerNavigatorFactory.create(builder.partnerModule));

    // Pay facade and location dispatcher are left unscoped, so this component does not keep one
    // instance of either.
    this.providesAliPayFacadeProvider = PayModule_ProvidesAliPayFacadeFactory.create(builder.payModule);

    this.dispatcherProvider = LocationDispatcherModule_DispatcherFactory.create(builder.locationDispatcherModule);

    this.setOfAppLifecycleCallbackContribution1Provider = Skeleton$Module_LifecycleCallbackFactory.create(builder.module);

    // Only one contribution so far. Adding another lifecycle callback provider means creating its
    // field above and passing it to this call.
    this.setOfAppLifecycleCallbackProvider = SetFactory.create(setOfAppLifecycleCallbackContribution1Provider);

    this.setOfAccountObserverContribution1Provider = AppModule_AccountObserverFactory.create(builder.appModule, appNavigatorProvider);

    this.setOfAccountObserverContribution2Provider = ScopedProvider.create(PartnerModule_AccountObserverFactory.create(builder.partnerModule));

    // Merges the app and partner account observer contributions into the single set returned by
    // accountObservers().
    this.setOfAccountObserverProvider = SetFactory.create(setOfAccountObserverContribution1Provider, setOfAccountObserverContribution2Provider);

    this.setOfLocationObserverContribution1Provider = ScopedProvider.create(Skeleton$Module_GeolocationObserverFactory.create(builder.module));

    this.setOfLocationObserverContribution2Provider = ScopedProvider.create(PartnerModule_GeolocationObserverFactory.create(builder.partnerModule));

    // Both location observer contributions are scoped, so the merged set reuses the same two sets
    // of observers across calls.
    this.setOfLocationObserverProvider = SetFactory.create(setOfLocationObserverContribution1Provider, setOfLocationObserverContribution2Provider);

    this.setOfPushObserverContribution1Provider = ScopedProvider.create(PartnerModule_PushObserverFactory.create(builder.partnerModule));

    // Single-contribution set of push observers from the partner module.
    this.setOfPushObserverProvider = SetFactory.create(setOfPushObserverContribution1Provider);
  }

  @Override
  public Application app() {
    return providesApplicationProvider.get();
  }

  @Override
  public PackageInfo packageInfo() {
    return providesPackageInfoProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return providesOkHttpClientProvider.get();
  }

  @Override
  public AsyncHttpClient asyncHttpClient() {
    return providesAsyncHttpClientProvider.get();
  }

  @Override
  public AsyncHttpClient asyncAndroidHttpClient() {
    return providesAsyncAndroidHttpClientProvider.get();
  }

  @Override
  public AsyncHttpClient longTimeoutAsyncHttpClient() {
    return longTimeoutAsyncHttpClientProvider.get();
  }

  @Override
  public ApiRequestInterceptor apiRequestInterceptor() {
    return providesApiRequestInterceptorProvider.get();
  }

  @Override
  public RestAdapter apiAdapter() {
    return providesRestAdapterProvider.get();
  }

  @Override
  public SimpleSQLiteHelper basicDataHelper() {
    return providesBasicDataHelperProvider.get();
  }

  @Override
  public CityFacade city() {
    return providesCityFacadeProvider.get();
  }

  @Override
  public com.sylalor.app.skeleton.app.AppNavigator appNavigator() {
    return providesAppNavigatorProvider.get();
  }

  @Override
  public PartnerNavigator partnerNavigator() {
    return providesPartnerNavigatorProvider.get();
  }

  @Override
  public PayFacade payComponent() {
    return providesAliPayFacadeProvider.get();
  }

  @Override
  public LocationObserver locationDispatcher() {
    // Returns the LocationObserver from the dispatcher module, which is separate from the set
    // returned by locationObservers().
    return dispatcherProvider.get();
  }

  @Override
  public Set<AppLifecycleCallback> appLifecycleCallbacks() {
    // Returns the SetFactory result rather than a stored field, so the set comes from the
    // contribution providers at call time.
    return setOfAppLifecycleCallbackProvider.get();
  }

  @Override
  public Set<AccountObserver> accountObservers() {
    return setOfAccountObserverProvider.get();
  }

  @Override
  public Set<LocationObserver> locationObservers() {
    return setOfLocationObserverProvider.get();
  }

  @Override
  public Set<PushObserver> pushObservers() {
    return setOfPushObserverProvider.get();
  }

  /**
   * Setters may be called in any order and any number of times. Each call overwrites the module
   * stored earlier, and only build() checks what is missing.
   */
  public static final class Builder {
    private AppModule appModule;
    private LocationDispatcherModule locationDispatcherModule;
    private Skeleton.Module module;
    private DatabaseModule databaseModule;
    private PayModule payModule;
    private PartnerModule partnerModule;
    private HttpModule httpModule;
    
    private Builder() {  
    }
    
    /**
     * Six modules fall back to a default instance when unset, but the Skeleton module has no
     * default and must be supplied first.
     */
    public AppComponent build() {  
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (locationDispatcherModule == null) {
        this.locationDispatcherModule = new LocationDispatcherModule();
      }
      if (module == null) {
        // Fails at build time instead of later inside initialize, where the Skeleton module feeds
        // the Application, package info, interceptor, REST adapter, lifecycle callback and
        // geolocation factories.
        throw new IllegalStateException("module must be set");
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (payModule == null) {
        this.payModule = new PayModule();
      }
      if (partnerModule == null) {
        this.partnerModule = new PartnerModule();
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      // Each build() call creates a new component with its own ScopedProviders, so two components
      // built from one builder share module objects but not cached singletons.
      return new DaggerAppComponent(this);
    }
    
    /**
     * Null is rejected at once with NullPointerException, so a null can never reach build() and
     * get silently replaced by a default module.
     */
    public Builder appModule(AppModule appModule) {  
      if (appModule == null) throw new NullPointerException("appModule");
      this.appModule = appModule;
      return this;
    }
    
    public Builder locationDispatcherModule(LocationDispatcherModule locationDispatcherModule) {  
      if (locationDispatcherModule == null) throw new NullPointerException("locationDispatcherModule");
      this.locationDispatcherModule = locationDispatcherModule;
      return this;
    }
    
    /**
     * This setter is the one build() insists on. Passing null throws here, and never calling it
     * throws IllegalStateException in build().
     */
    public Builder module(Skeleton.Module module) {  
      if (module == null) throw new NullPointerException("module");
      this.module = module;
      return this;
    }
    
    public Builder databaseModule(DatabaseModule databaseModule) {  
      if (databaseModule == null) throw new NullPointerException("databaseModule");
      this.databaseModule = databaseModule;
      return this;
    }
    
    public Builder payModule(PayModule payModule) {  
      if (payModule == null) throw new NullPointerException("payModule");
      this.payModule = payModule;
      return this;
    }
    
    public Builder partnerModule(PartnerModule partnerModule) {  
      if (partnerModule == null) throw new NullPointerException("partnerModule");
      this.partnerModule = partnerModule;
      return this;
    }
    
    public Builder httpModule(HttpModule httpModule) {  
      if (httpModule == null) throw new NullPointerException("httpModule");
      this.httpModule = httpModule;
      return this;
    }
  }
}
