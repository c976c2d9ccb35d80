/*
 * Dagger factory for the PackageInfo binding, reading it from the module and turning a null result
 * into a NullPointerException.
 */
package com.sylalor.app.skeleton;

import android.content.pm.PackageInfo;

import dagger.internal.Factory;

public final class Skeleton$Module_ProvidesPackageInfoFactory implements Factory<PackageInfo> {
  private final Skeleton.Module module;

  public Skeleton$Module_ProvidesPackageInfoFactory(Skeleton.Module module) {
    this.module = module;
  }

  @Override
  public PackageInfo get() {    
    // The module is called on every get(); any single-instance caching has to come from a wrapper
    // around this factory.
    PackageInfo result = module.providesPackageInfo();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<PackageInfo> create(Skeleton.Module module) {
    return new Skeleton$Module_ProvidesPackageInfoFactory(module);
  }
}
