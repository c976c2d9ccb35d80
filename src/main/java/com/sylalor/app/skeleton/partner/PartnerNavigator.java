/*
 * Navigator contract with a single method, goToHome, which takes no arguments.
 */
package com.sylalor.app.skeleton.partner;

public interface PartnerNavigator {
	void goToHome();
}
