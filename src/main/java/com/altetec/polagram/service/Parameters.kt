/*
 * Holds a string-to-string map of event data, empty by default.
 */
package com.altetec.polagram.service

import java.util.HashMap

import retrofit2.http.Field

data class Parameters(@Field(value = "data")
                      val data: HashMap<String, String> = HashMap())
