/*
 * Dagger singleton component built from AppModule and LocationDispatcherModule, exposed through
 * the skeleton framework's Component, Dispatcher and Receiver interfaces.
 */
package com.ixrinor.shop.p;

import com.sylalor.app.skeleton.Skeleton;
import com.ixrinor.shop.p.dispatcher.LocationDispatcherModule;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {AppModule.class, LocationDispatcherModule.class})
@Singleton
public interface AppComponent extends Skeleton.Component,
		Skeleton.Dispatcher,
		Skeleton.Receiver {
}
