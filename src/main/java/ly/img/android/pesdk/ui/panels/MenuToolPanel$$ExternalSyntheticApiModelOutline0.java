/*
 * Empty abstract class with no members, fields or behavior at all.
 */
package ly.img.android.pesdk.ui.panels;

public abstract class MenuToolPanel$$ExternalSyntheticApiModelOutline0 {
}
