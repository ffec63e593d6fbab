package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.TimeUnit
import ly.img.android.Feature
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.clamp
import ly.img.android.pesdk.utils.convert

/**
 * Trim range of the video, stored in nanoseconds. The stored start and end are raw values; the
 * public getters clamp them against the minimal and maximum length and the video duration.
 */
open class TrimSettings(parcel: Parcel? = null) : ImglySettings(parcel) {

  /**
   * Defines the state of "forceTrim"
   */
  var forceTrimMode: ForceTrim by ValueImp(ForceTrim.SILENT, ForceTrim::class.java, RevertStrategy.NONE, true, emptyArray<String>(), Feature.TRIM, null, null, null, null)

  /**
   * Defines if the output video should be muted
   */
  var isMuted: Boolean by ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.NONE, true, arrayOf("TrimSettings.MUTE_STATE"), null, null, null, null, null)

  /**
   * @suppress
   */
  private var allowEndFrameShiftingValue: Boolean by ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.NONE, true, arrayOf("TrimSettings.MUTE_STATE"), null, null, null, null, null)

  /**
   * @suppress
   */
  private var startTimeValue: Long by ValueImp(0L, Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("TrimSettings.START_TIME"), Feature.TRIM, null, null, null, null)

  /**
   * @suppress
   */
  private var endTimeValue: Long by ValueImp(-1L, Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("TrimSettings.END_TIME"), Feature.TRIM, null, null, null, null)

  /**
   * Defines the shortest trim time that is allowed. Default is 500_000_000 nanoseconds.
   */
  private var minimalVideoLengthValue: Long by ValueImp(500_000_000L, Long::class.javaObjectType, RevertStrategy.PRIMITIVE, false, arrayOf("TrimSettings.MIN_TIME"), Feature.TRIM, null, null, null, null)

  /**
   * The maximum time [in nanoseconds]. Even if the given video is larger, the trim size is limited.
   * Default is '-1'
   */
  private var maximumVideoLengthInNanosecondsValue: Long by ValueImp(-1L, Long::class.javaObjectType, RevertStrategy.PRIMITIVE, false, arrayOf("TrimSettings.MAX_TIME"), Feature.TRIM, null, null, null, null)

  @Throws(CloneNotSupportedException::class)
  public override fun clone(): Any {
    return super.clone()
  }

  /**
   * @suppress
   */
  final override fun isAllowedWithLicensed(feature: Feature?): Boolean {
    // A null feature needs no license and is always allowed.
    return if (feature != null) hasFeature(feature) else true
  }

  /**
   * The trimming start time [in nanoseconds]
   */
  var startTimeInNanoseconds: Long
    get() {
      // Start must leave at least the minimal length and at most the maximum length before the
      // end, never below 0. Example: end 10 s, minimal 0.5 s, maximum 3 s gives a start within 7 s
      // to 9.5 s.
      val endTime = endTimeInNanoseconds
      return startTimeValue.clamp(max = (endTime - minimalVideoLengthInNanoseconds).butMin(0)
          , min = (endTime - maximumVideoLengthInNanoseconds).butMin(0))
    }
    set(value) {
      // With end frame shifting allowed, the start is stored unclamped. The end getter then
      // re-clamps the end around it.
      val newValue =
          if (allowEndFrameShiftingValue) {
            value
          } else {
            val endTime = endTimeInNanoseconds
            value.clamp(max = (endTime - minimalVideoLengthInNanoseconds).butMin(0)
                , min = (endTime - maximumVideoLengthInNanoseconds).butMin(0))
          }

      startTimeValue = newValue
    }

  /**
   * The trimming end time [in nanoseconds]
   */
  var endTimeInNanoseconds: Long
    get() {
      // Durations of one nanosecond or less are treated as unknown
      val maxVideoLength = videoDurationInNanoseconds.takeIf { it > 1L } ?: Long.MAX_VALUE
      val startTimeInNanoseconds = startTimeValue
      var endTimeValue = this.endTimeValue

      // An end of 0 or less means no end is set, so the full duration is used.
      if (endTimeValue <= 0) {
        endTimeValue = videoDurationInNanoseconds
        // With a maximum length configured, the fallback is written back through the setter, so
        // the stored end is clamped to start plus maximum.
        if (maximumVideoLengthInNanosecondsValue != -1L) endTimeInNanoseconds = endTimeValue
      }

      // The end lies between start plus minimal and start plus maximum, both capped at the video
      // length. Example: start 2 s, minimal 0.5 s, maximum 3 s, video 4 s gives an end within 2.5
      // s to 4 s.
      return endTimeValue
          .clamp(max = (startTimeInNanoseconds + maximumVideoLengthInNanoseconds).butMax(maxVideoLength)
              , min = (startTimeInNanoseconds + minimalVideoLengthInNanoseconds).butMax(maxVideoLength))
    }
    set(value) {
      // Values of 0 or less are stored unclamped and mark the end as unset.
      if (value <= 0) {
        if (endTimeValue != value) {
          endTimeValue = value
        }
        return
      }

      // Make sure the frame will not overlap the video length
      if (allowEndFrameShiftingValue) {
        // The start getter reads the current end, so the clamped start is stored before the end
        // changes.
        startTimeValue = startTimeInNanoseconds
        endTimeValue = value
      } else {
        val startTimeInNanoseconds = startTimeValue
        // Here only a negative duration counts as unknown; the getter also treats 0 and 1 as
        // unknown.
        val maxVideoLength = videoDurationInNanoseconds.takeIf { it >= 0L } ?: Long.MAX_VALUE
        endTimeValue =
            value.clamp(max = (startTimeInNanoseconds + maximumVideoLengthInNanoseconds).butMax(maxVideoLength)
                , min = (startTimeInNanoseconds + minimalVideoLengthInNanoseconds).butMax(maxVideoLength))
      }
    }

  val minimalVideoLengthInNanoseconds: Long get() = minimalVideoLengthValue

  val maximumVideoLengthInNanoseconds: Long
    get() =
      if (maximumVideoLengthInNanosecondsValue > 0) {
        maximumVideoLengthInNanosecondsValue.clamp(min = minimalVideoLengthValue, max = videoDurationInNanoseconds)
      } else {
        videoDurationInNanoseconds
      }

  /**
   * Returns the video length in nanoseconds.
   */
  val videoDurationInNanoseconds: Long get() = getStateModel(VideoState::class).durationInNano

  /**
   * Returns the end time in nanoseconds, even if the trim is not applied.
   * If the end time is zero or negative, this returns the entire duration.
   */
  val absoluteEndTimeInNanoseconds: Long get() = endTimeInNanoseconds.takeIf { it > 0L } ?: getStateModel(VideoState::class).durationInNano

  /**
   * The duration of the current trim in nanoseconds.
   */
  val trimDurationInNanoseconds: Long get() = absoluteEndTimeInNanoseconds - startTimeInNanoseconds

  /**
   * Resets all values in this setting to default values and, if [Feature.TRIM] is allowed,
   * resets the video range to the full length.
   */
  override fun reset() {
    super.reset()
    // The range is reset only when the trim feature is licensed.
    if (isAllowedWithLicensed(Feature.TRIM)) {
      startTimeValue = 0
      endTimeValue = -1L
    }
  }

  /**
   * Sets trim start and duration
   * @param startValue start value as a Long.
   * @param duration duration as a Long.
   * @param unit TimeUnit for start value and duration.
   */
  fun setStartAndDuration(startValue: Long, duration: Long, unit: TimeUnit) {
    // Start and duration are converted to nanoseconds first, so all later math uses one unit.
    val convertedStart = startValue.convert(unit, TimeUnit.NANOSECONDS)
    val convertedDuration = duration.convert(unit, TimeUnit.NANOSECONDS)

    // The start is pulled back so start plus duration fits the video. Example: video 10 s, start 9
    // s, duration 3 s gives start 7 s and end 10 s.
    val newStart = convertedStart.butMax(videoDurationInNanoseconds - convertedDuration)
    // The start is written raw, so it is not clamped against the old end before the new end is
    // set.
    startTimeValue = newStart
    endTimeInNanoseconds = newStart + convertedDuration
  }

  /**
   * @see forceTrimMode
   */
  enum class ForceTrim {
    /**
     * Enforce to go on and trim.
     */
    ALWAYS,

    /**
     * The user gets asked if the full duration of the video should be used
     */
    SILENT,

    /**
     * The user gets asked if the full duration of the video should be used if needed. For this the [minimalVideoLengthInNanoseconds] and the [maximumVideoLengthInNanoseconds] will be used
     */
    IF_NEEDED;
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TrimSettings> = object : Parcelable.Creator<TrimSettings> {
      override fun createFromParcel(source: Parcel): TrimSettings = TrimSettings(source)

      override fun newArray(size: Int): Array<TrimSettings?> = arrayOfNulls(size)
    }
  }
}
