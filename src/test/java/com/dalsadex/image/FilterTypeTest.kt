/*
 * Checks applyFilterToBitmap on a 2x2 bitmap of four known colours. NONE must return the pixels
 * unchanged, and BLACK_AND_WHITE must give opaque greys. The source bitmap must stay as it was.
 */
package com.dalsadex.image

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilterTypeTest {

    private val colours = intArrayOf(Color.RED, Color.rgb(10, 200, 30), Color.BLUE, Color.WHITE)

    /**
     * Reads the pixels row by row with a stride equal to the width, so index 3 is the bottom-right
     * pixel.
     */
    private fun pixels(bitmap: Bitmap) =
        IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }

    @Test
    fun blackAndWhiteGreysEveryPixelAndNoneKeepsThem() {
        val source = Bitmap.createBitmap(colours, 2, 2, Bitmap.Config.ARGB_8888)

        assertArrayEquals(colours, pixels(applyFilterToBitmap(source, FilterType.NONE)))

        val grey = pixels(applyFilterToBitmap(source, FilterType.BLACK_AND_WHITE))
        for (c in grey) {
            assertEquals(Color.red(c), Color.green(c))
            assertEquals(Color.green(c), Color.blue(c))
            assertEquals(255, Color.alpha(c))
        }
        // grey[3] comes from Color.WHITE, which must keep full brightness, 255 in every channel.
        assertEquals(255, Color.red(grey[3]))
        assertArrayEquals(colours, pixels(source))
    }
}
