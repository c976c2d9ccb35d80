package com.ixrinor.shop.ui.partner.data.model;

/**
 * A choice in a query popup: value() is what is sent or compared, text() what is shown.
 */
public interface QueryField {
    String value();

    String text();
}
