/*
 * Filter choices for development status exposed as QueryField entries: value() returns each
 * constant's toString code, and text() reads its label from the app's string resources through
 * PartnerModel.app().
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;

public enum DevelopmentStatusBy implements QueryField {

    SORT_TIME(R.string.pt_development_status_all) {

        @Override
        public String toString() {
            return "-1";
        }
    },
    SORT_NAME(R.string.pt_development_status_not) {

        @Override
        public String toString() {
            return "0";
        }
    },
    SORT_LEVEL(R.string.pt_development_status_already) {

        @Override
        public String toString() {
            return "1";
        }
    };



    public final int textRes;

    DevelopmentStatusBy(int textRes) {
        this.textRes = textRes;
    }

    /**
     * Declared abstract so every constant must supply its own code; "-1" is paired with the all
     * label.
     */
    @Override
    public abstract String toString();

    @Override
    public String value() {
        return toString();
    }

    @Override
    public String text() {
        return PartnerModel.app().getString(textRes);
    }
}
