/*
 * Two development states, each carrying the int its getValue returns: 0 for not developed, 1 for
 * developed.
 */
package com.ixrinor.shop.ui.partner.data.model;

import java.io.Serializable;

public enum DevelopmentStatus implements Serializable {

    /**
     * 未开发
     */
    NOT_DEVELOPED(0),
    /**
     * 已开发
     */
    ALREADY_DEVELOPED(1),;


    private int value;

    DevelopmentStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
