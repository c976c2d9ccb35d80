/*
 * Empty marker type with no methods; it declares no behaviour.
 */
package com.sylalor.app.skeleton.guide;

public interface GuideNavigator {
}
