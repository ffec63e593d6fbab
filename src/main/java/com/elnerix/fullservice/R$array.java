/*
 * Exposes one compile-time int constant, 0x7f030001, naming the card_products_list array resource.
 */
package com.elnerix.fullservice;

public abstract class R$array {
	public static final int card_products_list = 0x7f030001;
}
