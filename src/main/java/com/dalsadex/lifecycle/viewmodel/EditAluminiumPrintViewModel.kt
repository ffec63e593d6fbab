/*
 * Aluminium print editing reuses the inherited grid-layout product editing unchanged.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.SavedStateHandle

class EditAluminiumPrintViewModel(handle: SavedStateHandle) : EditGridLayoutProductViewModel(handle)
