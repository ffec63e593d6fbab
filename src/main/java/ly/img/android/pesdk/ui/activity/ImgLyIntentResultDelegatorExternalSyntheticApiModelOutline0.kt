/*
 * An empty internal abstract class with no members or behaviour.
 */
package ly.img.android.pesdk.ui.activity

internal abstract class ImgLyIntentResultDelegatorExternalSyntheticApiModelOutline0 {
}
