/*
 * Holds the output of a processing step as either a GL texture or a bitmap and converts lazily
 * between the two. Each converted form is cached, so repeated calls return the same object.
 * nativeType records only the form given through setResult or copied through set. Instances come
 * from a pool of their own and are emptied on recycling. The finalizer reports any instance that
 * is collected instead of being recycled.
 */
package ly.img.android.pesdk.backend.operator.rox.models

import android.graphics.Bitmap
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.Recyclable
import ly.img.android.pesdk.backend.model.chunk.Recycler

/**
 * Represents the result that will be send after a [Request]
 * from a [ly.img.android.pesdk.backend.operator.rox.RoxOperation]
 * As a preferred way we do not create a new Request (and a new RequestResult)
 * for every request and use the recycling method [Recyclable.recycle].
 */
class RequestResult private constructor() : Recyclable, SourceResultI, ResultI {
    /**
     * Starts as true and is set back to true on every recycle.
     */
    override var isComplete = true
    override var nativeType = Type.None
        private set
    var isDirtySource = true
    private var glTexture: GlTexture? = null
    private var bitmap: Bitmap? = null
    override var alsoRecyclable: Recyclable? = null

    override fun setResult(result: GlTexture): ResultI {
        glTexture = result
        nativeType = Type.GlTexture
        return this
    }

    /**
     * Drops the bitmap without recycling it, as one cached by asBitmap or shared through set may
     * still be held elsewhere. The texture is only dropped, not released.
     */
    override fun onRecycle() {
        nativeType = Type.None
        bitmap = null
        glTexture = null
        isComplete = true
    }

    /**
     * Reads the texture directly when it is already a frame buffer. Otherwise it copies the
     * texture into a temporary frame buffer of the same size, reads it, then releases the
     * temporary buffer. Throws when neither a bitmap nor a texture is held.
     */
    override fun asBitmap(): Bitmap {
        var tmpBitmap = bitmap
        if (tmpBitmap == null) {
            val tmpGLTexture = glTexture
            if (tmpGLTexture == null)
                throw RuntimeException("No result available")

            val frameBufferTexture = (tmpGLTexture as? GlFrameBufferTexture)
                    ?: GlFrameBufferTexture(tmpGLTexture.textureWidth, tmpGLTexture.textureHeight).apply { copyFrom(tmpGLTexture) }
            tmpBitmap = frameBufferTexture.copyToBitmap()
            if (frameBufferTexture !== tmpGLTexture) frameBufferTexture.releaseGlContext()
            bitmap = tmpBitmap
        }
        return tmpBitmap
    }

    override fun asGlTexture(): GlTexture {
        var tmpGLTexture = glTexture
        if (tmpGLTexture == null) {
            // The texture object is created before the bitmap check, so it is discarded when the
            // exception below is thrown.
            tmpGLTexture = GlImageTexture()
            val eBitmap = bitmap
            if (eBitmap == null)
                throw RuntimeException("No result available")
            tmpGLTexture.setBitmap(eBitmap)
            glTexture = tmpGLTexture
        }
        return tmpGLTexture
    }

    /**
     * Shallow copy: both results then hold the same texture and bitmap objects.
     */
    fun set(requestResult: RequestResult) {
        isComplete = requestResult.isComplete
        isDirtySource = requestResult.isDirtySource
        nativeType = requestResult.nativeType
        glTexture = requestResult.glTexture
        bitmap = requestResult.bitmap
    }

    override fun recycle() = recycle(this)

    fun isEmpty(): Boolean {
        return nativeType == Type.None
    }

    /**
     * Hashes only the bitmap. Equal results share the same bitmap, so their hashes agree.
     */
    override fun hashCode(): Int {
        var result = bitmap?.hashCode() ?: 0
        result *= 31
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (RequestResult::class.java != other?.javaClass) return false

        other as RequestResult

        if (glTexture != other.glTexture) return false
        if (bitmap != other.bitmap) return false
        if (nativeType != other.nativeType) return false

        return true
    }

    @Suppress("ProtectedInFinal", "PLUGIN_WARNING", "UNUSED_VARIABLE")
    protected fun finalize() {
        wastedObjectDetected(this)
    }

    override fun asSourceResult(): SourceResultI {
        return this
    }

    companion object : Recycler<RequestResult>(30, { RequestResult() })
}
