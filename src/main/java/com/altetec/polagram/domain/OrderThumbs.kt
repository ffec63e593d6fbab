/*
 * JSON array of OrderThumbsItem entries, deserialized directly as a list.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class OrderThumbs : ArrayList<OrderThumbsItem>()
