/*
 * Lists recognized payment card brands, with OTHER covering any remaining brand.
 */
package com.dalsadex.data.domain

enum class CardType {
  VISA,
  MASTERCARD,
  AMERICAN_EXPRESS,
  MAESTRO,
  DINNERS_CLUB,
  DISCOVER,
  JCB,
  CB,
  OTHER
}
