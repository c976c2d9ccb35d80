/*
 * Same pattern as ContactsGroupLevel: three QueryField constants with fixed codes "1" to "3" and
 * resource-backed labels.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.ixrinor.shop.ui.partner.PartnerModel;
import com.ixrinor.shop.ui.partner.R;

public enum DateSelectField implements QueryField {
    DATE_DT(R.string.pt_dt_time){
        public String toString() {
            return "1";
        }
    },

    DATE_DY(R.string.pt_dy_time){
        public String toString() {
            return "2";
        }
    },

    DATE_SY(R.string.pt_sy_time){
        public String toString() {
            return "3";
        }
    };

    /**
     * Unlike ContactsGroupLevel.textRes this is not final, so reassigning it changes text() for
     * that constant everywhere.
     */
    public int strId;

    DateSelectField(int strId) {
        this.strId = strId;
    }

    @Override
    public String value() {
        // Returns the overridden toString, e.g. DATE_DY gives "2".
        return this.toString();
    }

    @Override
    public String text() {
        return PartnerModel.app().getString(strId);
    }

    @Override
    public abstract String toString();
}
