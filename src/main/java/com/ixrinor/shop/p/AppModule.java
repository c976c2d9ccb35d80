/*
 * Dagger module that includes the skeleton, database, pay and partner modules. It binds one
 * singleton AppNavigator in three ways: as itself, as the skeleton's AppNavigator interface, and
 * as an entry in the AccountObserver set.
 */
package com.ixrinor.shop.p;

import android.app.Application;

import com.sylalor.app.ext.alipay.PayModule;
import com.sylalor.app.skeleton.Skeleton;
import com.sylalor.app.skeleton.account.AccountObserver;
import com.ixrinor.shop.p.db.DatabaseModule;
import com.ixrinor.shop.ui.partner.PartnerModule;
import com.ixrinor.shop.ui.partner.data.prefs.LoginPrefs;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(includes = {
		Skeleton.Module.class,
		DatabaseModule.class,
		PayModule.class,
		PartnerModule.class
})
public class AppModule {
	@Provides
	@Singleton
	AppNavigator appNavigator(Application application) {
		return new AppNavigator(application);
	}

	@Skeleton.ApiBaseUrl
	@Provides
	String apiBaseUrl() {
		// The provider is unscoped, so the server address is read again from LoginPrefs on each
		// request. A non-empty value X becomes X plus ":8181/"; otherwise the fixed default is
		// returned.
		String ip = LoginPrefs.getInstance().getServerIp();
		if (!"".equals(ip)) {
			return ip + ":8181/";
		} else {
			return "http://api.shop-backend.example:8181/";

		}
	}

	@Provides(type = Provides.Type.SET)
	AccountObserver accountObserver(AppNavigator appNavigator) {
		return appNavigator;
	}

	@Provides
	com.sylalor.app.skeleton.app.AppNavigator providesAppNavigator(AppNavigator appNavigator) {
		return appNavigator;
	}
}
