/*
 * Dagger factory that puts the module's lifecycle callback into a one-element set, so it becomes
 * one member of the AppLifecycleCallback set.
 */
package com.sylalor.app.skeleton;

import dagger.internal.Factory;

import java.util.Collections;
import java.util.Set;

public final class Skeleton$Module_LifecycleCallbackFactory implements Factory<Set<AppLifecycleCallback>> {
  private final Skeleton.Module module;

  public Skeleton$Module_LifecycleCallbackFactory(Skeleton.Module module) {
    this.module = module;
  }

  @Override
  public Set<AppLifecycleCallback> get() {    
    // The module method builds a new ActivityRegistry on every call, so each get() yields a
    // distinct callback.
    return Collections.singleton(module.lifecycleCallback());
  }

  public static Factory<Set<AppLifecycleCallback>> create(Skeleton.Module module) {
    return new Skeleton$Module_LifecycleCallbackFactory(module);
  }
}
