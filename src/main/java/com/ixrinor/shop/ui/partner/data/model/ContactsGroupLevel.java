/*
 * Three QueryField constants, each with a fixed code as value() and a label from a string resource
 * as text().
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;

public enum ContactsGroupLevel implements QueryField {
    /**
     * Each constant overrides toString, so its code stays fixed if the constants are reordered,
     * while valueOf still expects names such as SORT_NAME.
     */
    SORT_TIME(R.string.pt_level_one) {
        public String toString() {
            return "1";
        }
    },

    SORT_NAME(R.string.pt_level_two) {
        public String toString() {
            return "2";
        }
    },

    SORT_LEVEL(R.string.pt_level_three) {
        public String toString() {
            return "3";
        }
    };

    public final int textRes;

    ContactsGroupLevel(int textRes) {
        this.textRes = textRes;
    }

    @Override
    public String value() {
        return this.toString();
    }

    @Override
    public String text() {
        return PartnerModel.app().getString(textRes);
    }

    /**
     * Redeclared abstract so every constant has to supply its own code.
     */
    @Override
    public abstract String toString();
}
