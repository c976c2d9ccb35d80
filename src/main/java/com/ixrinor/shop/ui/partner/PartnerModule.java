/*
 * Dagger module that supplies singleton bindings for the skeleton's PartnerNavigator and
 * CityFacade. It also adds itself to the account, location and push observer sets. Account and
 * location callbacks are forwarded to PartnerExt; push callbacks are not handled here.
 */
package com.ixrinor.shop.ui.partner;

import android.text.TextUtils;

import com.sylalor.app.skeleton.Skeleton;
import com.sylalor.app.skeleton.account.AccountObserver;
import com.sylalor.app.skeleton.db.CityFacade;
import com.sylalor.app.skeleton.location.Geolocation;
import com.sylalor.app.skeleton.location.LocationObserver;
import com.sylalor.app.skeleton.push.PushObserver;
import com.sylalor.app.skeleton.push.PushPayload;
import com.ixrinor.shop.ui.partner.dao.impl.CityDaoImpl;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Besides its bindings, the module registers itself as the account, location and push observer
 * through the set providers below.
 */
@dagger.Module
public class PartnerModule implements AccountObserver, LocationObserver, PushObserver {


    @Provides
    @Singleton
    com.sylalor.app.skeleton.partner.PartnerNavigator providesPartnerNavigator() {
        return new PartnerNavigator();
    }

    @Provides
    @Singleton
    CityFacade providesCityFacade(){
        // Each cityCode call creates a new CityDaoImpl on the skeleton's Application and asks it
        // for the code.
        return new CityFacade() {
            @Override
            public int cityCode(String province, String city) {
                CityDaoImpl impl = new CityDaoImpl(Skeleton.app());
                return impl.getCityCode(province, city);
            }
        };
    }

    @Override
    public void onAccountChanged(String accountId, String token, FireType fireType) {
        // Passes on the account id and token; fireType is not forwarded.
        PartnerExt.notifyAccountChanged(accountId, token);
    }

    @Override
    public void onLocationReceived(Geolocation geolocation) {
        // A missing geolocation or an empty city name is reported as a failure, the same as
        // onLocationRequestFailed.
        if(geolocation == null || TextUtils.isEmpty(geolocation.getCity())){
            PartnerExt.notifyLocationFailed();
            return;
        }
        PartnerExt.notifyLocationReceived(geolocation);
    }

    @Override
    public void onLocationRequestFailed() {
        PartnerExt.notifyLocationFailed();
    }

    /**
     * A convenience method for easily observing account changes through injection.
     */
    @Provides(type = Provides.Type.SET) @Singleton AccountObserver accountObserver() {
        return this;
    }

    /**
     * A convenience method for easily observing geolocation changes through injection.
     */
    @Provides(type = Provides.Type.SET) @Singleton LocationObserver geolocationObserver() {
        return this;
    }

    /**
     * Returns false for every opened notification without acting on it; onNotificationReceived
     * does the same.
     */
    @Override
    public boolean onNotificationOpened(int messageId, String title, String content, PushPayload pushPayload) {
        return false;
    }

    @Override
    public boolean onNotificationReceived(int messageId, String title, String content, PushPayload pushPayload) {
        return false;
    }

    /**
     * Adds this module to the PushObserver set, as the account and location set providers do.
     */
    @Provides(type = Provides.Type.SET) @Singleton PushObserver pushObserver() {
        return this;
    }
}
