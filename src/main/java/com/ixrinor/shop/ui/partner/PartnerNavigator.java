/*
 * Implements the skeleton's navigator interface; goToHome() does nothing.
 */
package com.ixrinor.shop.ui.partner;

public class PartnerNavigator implements com.sylalor.app.skeleton.partner.PartnerNavigator {
    @Override
    public void goToHome() {

    }
}
