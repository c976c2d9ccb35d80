/*
 * Dagger factory that hands out the Application held by the module and fails fast if the module
 * returns null.
 */
package com.sylalor.app.skeleton;

import android.app.Application;

import dagger.internal.Factory;

public final class Skeleton$Module_ProvidesApplicationFactory implements Factory<Application> {
  private final Skeleton.Module module;

  public Skeleton$Module_ProvidesApplicationFactory(Skeleton.Module module) {
    this.module = module;
  }

  @Override
  public Application get() {    
    Application result = module.providesApplication();
    // A module built with a null Application makes every request for this binding throw.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Application> create(Skeleton.Module module) {
    return new Skeleton$Module_ProvidesApplicationFactory(module);
  }
}
