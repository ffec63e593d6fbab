/*
 * Base for dialog fragments: on attach it injects Dagger dependencies when isHasInjection is true,
 * and when shown as a dialog it clears the translucent-status flag on the dialog window.
 */
package com.dalsadex.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import dagger.android.support.AndroidSupportInjection

/**
 * Base class providing common dialog fragment logic.

 * @param isHasInjection is need inject dependencies to fragment
 */
abstract class BaseDialogFragment(open val isHasInjection: Boolean = false) :
    AppCompatDialogFragment() {

  override fun onAttach(context: Context) {
    if (isHasInjection) {
      // Injection runs before super.onAttach, the order Dagger's Android support expects for
      // fragments.
      AndroidSupportInjection.inject(this)
    }
    super.onAttach(context)
  }

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val inflater: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
    // The dialog is read after super.onGetLayoutInflater, where DialogFragment creates it; an
    // embedded fragment leaves the window untouched.
    if (showsDialog) {
      dialog?.run {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
      }
    }

    return inflater
  }
}
