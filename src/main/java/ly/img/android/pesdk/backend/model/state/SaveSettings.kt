package ly.img.android.pesdk.backend.model.state

import android.net.Uri
import android.os.Parcel
import java.util.Locale
import ly.img.android.pesdk.backend.model.constant.ExportFormat
import ly.img.android.pesdk.backend.model.constant.OutputMode
import ly.img.android.pesdk.backend.model.constant.OutputType
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * Use this class to manage the `output mode`, `export format`, `output uri`, `output folder`
 * and `output name`.
 */
abstract class SaveSettings(parcel: Parcel? = null) : ImglySettings(parcel) {
  /**
   * Returns the output folder as [String]
   */
  var outputFolder: String? by safeValue(null, RevertStrategy.NONE, arrayOf())
  /**
   * Returns the output name as [String]
   */
  val outputName: String? by safeValue(null, RevertStrategy.NONE, arrayOf())
  /**
   * Returns the output [Uri]
   */
  val outputUri: Uri? by safeValue(null, RevertStrategy.NONE, arrayOf("AbstractSaveSettings.OUTPUT_URI"))
  /**
   * Returns the [OutputMode]
   */
  var outputMode by safeValue(OutputMode.EXPORT_ALWAYS, RevertStrategy.NONE)
  /**
   * Returns the [ExportFormat]
   */
  val exportFormat by safeValue(ExportFormat.AUTO, RevertStrategy.NONE)
  /**
   * Returns the [OutputType]
   */
  val outputType: OutputType
    get() = outputTypeValue
  /**
   * outputType exposes this value read-only.
   */
  private val outputTypeValue by safeValue(OutputType.TEMP, RevertStrategy.NONE)

  /**
   * These settings never report non-default values.
   */
  override fun hasNonDefaults(): Boolean {
    // Returns false whatever the current values are, so these settings never count as changed.
    return false
  }

  /**
   * Lowercasing uses Locale.US, so the result does not depend on the device locale. For example, a
   * Turkish locale would otherwise change how 'I' is lowercased. For convertFileName, whitespace,
   * ISO control characters and the characters /\:*?"<>| become spaces, the ends are trimmed, and
   * each run of whitespace becomes one underscore. For example, " My Photo\t1.JPG " becomes
   * "my_photo_1.jpg". An empty name stays empty.
   */
  companion object {
    /**
     * The locale used when converting file names.
     */
    val locale: Locale = Locale.US

    /**
     * Converts the given name to a file name made up of valid characters.
     * @param s file name to convert
     */
    val convertFileName: (String) -> String = { s: String ->
      (s.mapIndexed { _, char ->
        when {
          ((char.toLowerCase() in 'a'..'z') || // a-z
            (char.toUpperCase() in 'A'..'Z') || // A-Z
            (!(char.isWhitespace()) && (!char.isISOControl()) && (char !in "/\\:*?\"<>|")) ||
            char in "._-()#%,+=[]{}^@$⚡") -> char
          else -> ' '
        }
      }).joinToString("") // join char array to String
        .trim() // remove whitespace at the end
        .replace("\\s+".toRegex(), "_") // replace whitespace with _
        .toLowerCase(locale) // lowercase all chars
    }
  }
}
