/*
 * Holds the layout settings that getStaticLayout passes to StaticLayout.Builder, so text can be
 * measured as a TextView would measure it. Only textPaint, alignment and width are required; the
 * defaults mean no extra spacing, hyphenation or justification, and a null direction keeps the
 * builder's default.
 */
package com.dalsadex.util

import android.os.Build
import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import androidx.annotation.Px
import androidx.annotation.RequiresApi

data class TextViewParams @RequiresApi(Build.VERSION_CODES.M) constructor(
  val textPaint: TextPaint,
  val alignment: Layout.Alignment,
  val lineSpacingExtra: Float = 0.0f,
  val lineSpacingMultiplier: Float = 1.0f,
  val includeFontPadding: Boolean = true,
  @RequiresApi(Build.VERSION_CODES.M)
  val breakStrategy: Int = Layout.BREAK_STRATEGY_SIMPLE,
  @RequiresApi(Build.VERSION_CODES.M)
  val hyphenationFrequency: Int = Layout.HYPHENATION_FREQUENCY_NONE,
  @RequiresApi(Build.VERSION_CODES.O)
  val justificationMode: Int = Layout.JUSTIFICATION_MODE_NONE,
  @RequiresApi(Build.VERSION_CODES.P)
  val useFallbackLineSpacing: Boolean = false,
  @RequiresApi(Build.VERSION_CODES.Q)
  val textDirectionHeuristic: TextDirectionHeuristic? = null,
  @Px
  val width: Int,
)
