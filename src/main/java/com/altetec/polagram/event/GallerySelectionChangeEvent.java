/*
 * Empty bus message; its arrival alone signals that the gallery selection changed.
 */
package com.altetec.polagram.event;

public class GallerySelectionChangeEvent {
}
