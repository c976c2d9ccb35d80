/*
 * Factory that builds the SimpleSQLiteHelper by passing the Application from appProvider to
 * DatabaseModule.providesBasicDataHelper. Each get call invokes the module method again, and
 * create is the static entry point taking the same two inputs.
 */
package com.ixrinor.shop.p.db;

import android.app.Application;

import com.sylalor.app.skeleton.db.SimpleSQLiteHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesBasicDataHelperFactory implements
    Factory<SimpleSQLiteHelper> {
  private final DatabaseModule module;
  private final Provider<Application> appProvider;

  public DatabaseModule_ProvidesBasicDataHelperFactory(DatabaseModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SimpleSQLiteHelper get() {
    SimpleSQLiteHelper result =
        module.providesBasicDataHelper(appProvider.get());
    // A null from the module breaks the non-null binding contract, so it is rejected here.
    if (result == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<SimpleSQLiteHelper> create(DatabaseModule module,
      Provider<Application> appProvider) {
    return new DatabaseModule_ProvidesBasicDataHelperFactory(module,
        appProvider);
  }
}
