/*
 * Home menu entry pairing an int icon reference with a title.
 */
package com.ixrinor.shop.ui.partner.data.model;

public class HomeMenuItem  {

    public int icon;
    public String title;
}
