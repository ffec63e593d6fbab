/*
 * Creates view models through their no-argument constructor and hands each new instance to a
 * callback before the provider returns it.
 */
package com.dalsadex.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializeViewModelFactory(
    private val onCreateCallback: (viewModel: ViewModel) -> Unit
) : ViewModelProvider.NewInstanceFactory() {
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
      super.create(modelClass).also {
        onCreateCallback(it)
      }
}
