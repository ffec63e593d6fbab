/*
 * Puts this Parcelable into a Bundle under one fixed key and reads it back from there.
 */
package com.dalsadex.data.domain

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf

abstract class ArgumentsBundle : Parcelable {

  fun toBundle(): Bundle {
    return bundleOf(ARGUMENT_NAME to this)
  }

  companion object {

    fun <T> fromBundle(bundle: Bundle): T {
      // Throws when the key is absent, and the cast to T is unchecked.
      return bundle.getParcelable<ArgumentsBundle>(ARGUMENT_NAME)!! as T
    }

    private const val ARGUMENT_NAME = "Data"
  }
}
