/*
 * Magnet editor that reuses the print editor's behaviour with no overrides.
 */
package com.dalsadex.activity

class EditMagnetActivity : EditPrintActivity()
