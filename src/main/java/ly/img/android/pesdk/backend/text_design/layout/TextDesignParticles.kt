/*
 * Defines a text design on top of TextDesignSunshine that draws each layout with one of three
 * particle backgrounds and one of three decorator image pairs. Both choices come from
 * pseudo-random sources registered with the inherited seedPool. Both constructors, the Parcel one
 * included, set the same 0.3 relative inset on every side, so restored designs match freshly built
 * ones. CREATOR rebuilds instances through the Parcel constructor.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.random.PseudoListRandom
import ly.img.android.pesdk.backend.random.PseudoRangeRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.R
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignParticlesBackground
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignParticlesBackgroundBrush
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignParticlesBackgroundCircle
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignParticlesBackgroundTriangle

open class TextDesignParticles : TextDesignSunshine {

  /**
   * These are the candidate backgrounds, created once per instance. pseudoRandomBackground samples
   * from this list, so the list order decides which entry each random draw selects.
   */
  private val backgrounds: List<TextDesignParticlesBackground> = listOf(
      TextDesignParticlesBackgroundBrush(),
      TextDesignParticlesBackgroundCircle(),
      TextDesignParticlesBackgroundTriangle()
  )

  /**
   * Registered with seedPool so the background choice follows the design's seed. The lambda hands
   * it the backgrounds list to pick from.
   */
  private val pseudoRandomBackground: PseudoListRandom = PseudoListRandom({ backgrounds }).alsoAddTo(seedPool)
  // Picks one of the three decorator image pairs below
  private val pseudoRandomDecoType: PseudoRangeRandom = PseudoRangeRandom({ 0..2 }).alsoAddTo(seedPool)

  constructor(identifier: String, fonts: List<String>) : super(identifier, fonts) {
    relativeInsets.setTop(0.3f)
    relativeInsets.setLeft(0.3f)
    relativeInsets.setBottom(0.3f)
    relativeInsets.setRight(0.3f)
  }

  /**
   * Repeats the insets because this path does not go through the other constructor. Without it, a
   * design rebuilt from a Parcel would not get the same 0.3 insets.
   */
  constructor(parcel: Parcel) : super(parcel) {
    relativeInsets.setTop(0.3f)
    relativeInsets.setLeft(0.3f)
    relativeInsets.setBottom(0.3f)
    relativeInsets.setRight(0.3f)
  }

  /**
   * Builds the design from the fixed ID and the default font list.
   */
  constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

  override fun getBackground(): TextDesignBackground {
    // The cast turns the element picked by get() into the declared TextDesignBackground return
    // type. Each element of the list is a TextDesignParticlesBackground.
    return pseudoRandomBackground.get() as TextDesignBackground
  }

  /**
   * A draw from 0..2 selects a pair of drawables; for example, 1 gives holder_03 and holder_04.
   * Any other value throws a RuntimeException.
   */
  override fun getRandomDecoratorImages(): Array<ImageSource> =
      when (pseudoRandomDecoType.get()) {
        0 -> arrayOf(
            ImageSource.create(R.drawable.imgly_text_design_particle_holder_01),
            ImageSource.create(R.drawable.imgly_text_design_particle_holder_02)
        )
        1 -> arrayOf(
            ImageSource.create(R.drawable.imgly_text_design_particle_holder_03),
            ImageSource.create(R.drawable.imgly_text_design_particle_holder_04)
        )
        2 -> arrayOf(
            ImageSource.create(R.drawable.imgly_text_design_particle_holder_05),
            ImageSource.create(R.drawable.imgly_text_design_particle_holder_06)
        )
        else -> throw RuntimeException("Random out of range")
      }

  /**
   * Always false, whatever the seed.
   */
  override fun getDecorationsVisible(): Boolean {
    return false
  }

  override fun getDecorativeRowsInTheMiddleOnly(): Boolean {
    return true
  }

  companion object {
    const val ID = "imgly_text_design_particles"
    private val DEFAULT_FONT_IDENTIFIERS: List<String> = listOf(
        "imgly_font_permanent_marker",
        "imgly_font_cookie_regular",
        "imgly_font_cookie_regular",
        "imgly_font_montserrat_light"
    )
    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignParticles> = object : Parcelable.Creator<TextDesignParticles> {
      override fun createFromParcel(source: Parcel): TextDesignParticles {
        return TextDesignParticles(source)
      }

      override fun newArray(size: Int): Array<TextDesignParticles?> {
        return arrayOfNulls(size)
      }
    }
  }
}
