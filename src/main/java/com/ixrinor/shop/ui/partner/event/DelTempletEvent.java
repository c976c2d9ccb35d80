/*
 * Carries no data, so an instance means something only through its type.
 */
package com.ixrinor.shop.ui.partner.event;

public class DelTempletEvent {
}
