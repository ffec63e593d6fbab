/*
 * Fixed set of card types, ending with OTHER.
 */
package com.altetec.polagram.domain

enum class CardType {
	VISA, MASTERCARD, AMERICAN_EXPRESS, MAESTRO, DINNERS_CLUB, DISCOVER, JCB, OTHER
}
