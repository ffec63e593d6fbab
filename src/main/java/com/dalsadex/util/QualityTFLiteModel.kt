/*
 * Runs a bundled TensorFlow Lite model on a bitmap and returns its single float output. The
 * constructor memory-maps the model asset and builds the interpreter right away, so construction
 * fails if the asset cannot be opened. predictImage resizes the bitmap, packs its RGB values into
 * a float buffer and runs the interpreter, and close releases the interpreter.
 */
package com.dalsadex.util

import android.content.res.AssetManager
import android.graphics.Bitmap
import org.tensorflow.lite.Interpreter
import java.io.Closeable
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

private const val SPAQ_LARGE = "preprocessMobileNetV3Large_SPAQ.tflite"
private const val TF_TARGET_SIZE = 224

class QualityTFLiteModel(private val assetManager: AssetManager) : Closeable {

    private var modelInterpreter: Interpreter? =
        Interpreter(loadModelFile(SPAQ_LARGE))

    /**
     * openFd works only for assets stored uncompressed. The mapped buffer stays valid after use
     * closes the stream and the descriptor.
     */
    private fun loadModelFile(fileName: String): MappedByteBuffer {
        return assetManager.openFd(fileName).use { fileDescriptor ->
            FileInputStream(fileDescriptor.fileDescriptor).use { inputStream ->
                val fileChannel = inputStream.channel

                fileChannel.map(
                    FileChannel.MapMode.READ_ONLY,
                    fileDescriptor.startOffset,
                    fileDescriptor.declaredLength
                )
            }
        }
    }

    override fun close() {
        modelInterpreter?.close()
    }

    private fun preprocessImage(bitmap: Bitmap, targetSize: Int): ByteBuffer {
        val scaledBitmap =
            Bitmap.createScaledBitmap(bitmap, targetSize, targetSize, true)

        // Each pixel takes three 4-byte floats, so a target size of 224 gives 602,112 bytes.
        val byteBuffer = ByteBuffer.allocateDirect(4 * targetSize * targetSize * 3)
        byteBuffer.order(ByteOrder.nativeOrder())

        val pixels = IntArray(targetSize * targetSize)
        scaledBitmap.getPixels(
            pixels,
            0,
            targetSize,
            0,
            0,
            targetSize,
            targetSize
        )

        // Pixels are packed ARGB ints. Each pixel writes red, green and blue as raw 0–255 floats
        // with no scaling, and alpha is dropped.
        for (pixel in pixels) {
            byteBuffer.putFloat(((pixel shr 16) and 0xFF).toFloat())
            byteBuffer.putFloat(((pixel shr 8) and 0xFF).toFloat())
            byteBuffer.putFloat((pixel and 0xFF).toFloat())
        }

        // Rewinds so the interpreter reads the buffer from the start.
        byteBuffer.rewind()
        scaledBitmap.recycle()
        return byteBuffer
    }

    fun predictImage(
        bitmap: Bitmap,
        targetSize: Int = TF_TARGET_SIZE,
    ): Float {
        modelInterpreter?.let {
            val input = preprocessImage(bitmap, targetSize)
            // The output holds one row with one value, and that value is returned.
            val output = arrayOf(FloatArray(1))

            it.run(input, output)

            return output[0][0]
        } ?: error("Model interpreter must be initialized.")
    }
}
