/*
 * Binds the app-wide SimpleSQLiteHelper to a BasicDataHelper built on the Application, one per
 * component.
 */
package com.ixrinor.shop.p.db;

import android.app.Application;

import com.sylalor.app.skeleton.db.SimpleSQLiteHelper;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DatabaseModule {

  @Provides @Singleton public SimpleSQLiteHelper providesBasicDataHelper(
      Application app) {
    return new BasicDataHelper(app);
  }

}
