/*
 * Navigator contract with a single method, goToHome, which takes no arguments.
 */
package com.sylalor.app.skeleton.mall;

public interface MallNavigator {
	void goToHome();
}
