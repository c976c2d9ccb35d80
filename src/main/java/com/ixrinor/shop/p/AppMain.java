/*
 * Application subclass that starts the skeleton framework in two phases. attachBaseContext plants
 * a Timber debug tree and calls Skeleton.initialize with the Dagger component, and Android runs it
 * before onCreate. onCreate then does partner setup and ends with Skeleton.postInitialize. The
 * class also keeps an in-memory phone list, which AppNavigator reads and writes.
 */
package com.ixrinor.shop.p;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.sylalor.app.common.util.AppContext;
import com.sylalor.app.skeleton.Skeleton;
import com.ixrinor.shop.p.db.BasicDataHelper;
import com.ixrinor.shop.ui.partner.PartnerExt;

import java.util.List;

import timber.log.Timber;

public class AppMain extends MultiDexApplication {

    List<String> phoneList;

    public List<String> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(List<String> phoneList) {
        this.phoneList = phoneList;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Timber.plant(new Timber.DebugTree());
        Skeleton.initialize(createComponent());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Database helper setup runs only in the main process, while PartnerExt and postInitialize
        // run in every process.
        if (AppContext.isMainProcess(this)) {
            BasicDataHelper.init(this);
        }
        PartnerExt.initialize(this, false);
        Skeleton.postInitialize(this);
    }

    protected AppComponent createComponent() {
        return DaggerAppComponent
                .builder()
                .module(new Skeleton.Module(this))
                .build();
    }
}
