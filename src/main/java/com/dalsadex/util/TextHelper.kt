/*
 * Rebuilds a TextView's line breaking off screen with StaticLayout.Builder, so callers can count
 * or split lines, either straight from a view or from a TextViewParams snapshot applied to any
 * text. getTextViewParams copies a view's layout settings into that snapshot, so text can be
 * measured later without the view. Both paths set the same builder options and add justification,
 * fallback spacing and text direction only on API levels that have them. The view must already be
 * laid out, since its layout and width are read.
 */
package com.dalsadex.util

import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.RequiresApi

fun TextView.getTextLineCount(): Int {
  return getStaticLayout(this).lineCount
}

fun TextView.getTextLines(): List<CharSequence> {
  val staticLayout = getStaticLayout(this)
  // Ten is only the starting capacity; the list grows as needed.
  val lines = ArrayList<CharSequence>(10)
  // Each line runs from getLineStart to getLineEnd, so it keeps its trailing space or newline, and
  // joining the lines gives back the whole text.
  for (i in 0 until staticLayout.lineCount) {
    lines.add(
      staticLayout.text
        .subSequence(
          staticLayout.getLineStart(i),
          staticLayout.getLineEnd(i)
        )
    )
  }
  return lines
}

fun CharSequence.getTextLines(params: TextViewParams): List<CharSequence> {
  val staticLayout = getStaticLayout(this, params)
  val lines = ArrayList<CharSequence>(10)
  for (i in 0 until staticLayout.lineCount) {
    lines.add(
      staticLayout.text
        .subSequence(
          staticLayout.getLineStart(i),
          staticLayout.getLineEnd(i)
        )
    )
  }
  return lines
}

fun CharSequence.getTextLineCount(params: TextViewParams): Int {
  return getStaticLayout(this, params).lineCount
}

@RequiresApi(Build.VERSION_CODES.O)
fun Int.getTextLayoutAlignment(): Layout.Alignment {
  // Gravity.CENTER masks to CENTER_HORIZONTAL and gives ALIGN_CENTER; plain LEFT masks to a value
  // that is not START, so it falls to ALIGN_NORMAL.
  return when (this and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
    Gravity.START -> Layout.Alignment.ALIGN_NORMAL
    Gravity.END -> Layout.Alignment.ALIGN_OPPOSITE
    Gravity.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
    Gravity.CENTER_HORIZONTAL -> Layout.Alignment.ALIGN_CENTER
    else -> Layout.Alignment.ALIGN_NORMAL
  }
}

@RequiresApi(Build.VERSION_CODES.M)
fun TextView.getTextViewParams(): TextViewParams {
  // Width is the content width inside the compound paddings: a 300 px view with 16 px on each side
  // lays text out in 268 px. Settings from newer API levels take their defaults on older devices.
  return TextViewParams(
    textPaint = layout.paint,
    lineSpacingExtra = lineSpacingExtra,
    lineSpacingMultiplier = lineSpacingMultiplier,
    includeFontPadding = includeFontPadding,
    alignment = layout.alignment,
    width = width - compoundPaddingLeft - compoundPaddingRight,
    breakStrategy = breakStrategy,
    hyphenationFrequency = hyphenationFrequency,
    justificationMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) justificationMode else 0,
    useFallbackLineSpacing = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) isFallbackLineSpacing else false,
    textDirectionHeuristic = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) textDirectionHeuristic else null,
  )
}

@RequiresApi(Build.VERSION_CODES.M)
fun getStaticLayout(text: CharSequence, params: TextViewParams): StaticLayout {
  val builder = StaticLayout.Builder
    .obtain(
      text,
      0,
      text.length,
      params.textPaint,
      params.width
    )
    .setAlignment(params.alignment)
    .setLineSpacing(params.lineSpacingExtra, params.lineSpacingMultiplier)
    .setIncludePad(params.includeFontPadding)
    .setBreakStrategy(params.breakStrategy)
    .setHyphenationFrequency(params.hyphenationFrequency)

  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    builder.setJustificationMode(params.justificationMode)
  }
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
    builder.setUseLineSpacingFromFallbacks(params.useFallbackLineSpacing)
  }
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    // A null heuristic leaves the builder's default direction in place.
    params.textDirectionHeuristic?.let { builder.setTextDirection(it) }
  }
  return builder.build()
}

@RequiresApi(Build.VERSION_CODES.M)
private fun getStaticLayout(view: TextView): StaticLayout {
  val builder = StaticLayout.Builder
    .obtain(
      view.text,
      0,
      view.text.length,
      view.layout.paint,
      view.width - view.compoundPaddingLeft - view.compoundPaddingRight
    )
    .setAlignment(view.layout.alignment)
    .setLineSpacing(
      view.lineSpacingExtra,
      view.lineSpacingMultiplier
    )
    .setIncludePad(view.includeFontPadding)
    .setBreakStrategy(view.breakStrategy)
    .setHyphenationFrequency(view.hyphenationFrequency)

  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    builder.setJustificationMode(view.justificationMode)
  }
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
    builder.setUseLineSpacingFromFallbacks(view.isFallbackLineSpacing)
  }
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    builder.setTextDirection(view.textDirectionHeuristic)
  }
  return builder.build()
}
