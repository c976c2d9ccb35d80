/*
 * Shop navigator type that declares no methods, so any class can implement it.
 */
package com.sylalor.app.skeleton.shop;

public interface ShopNavigator {
}
