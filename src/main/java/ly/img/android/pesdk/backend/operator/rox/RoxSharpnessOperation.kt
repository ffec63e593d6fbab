/*
 * Sharpens the source texture with a shader program into a reused frame buffer texture, using the
 * sharpness value from the colour adjustment settings. A value of zero returns the source
 * unchanged, without drawing.
 */
package ly.img.android.pesdk.backend.operator.rox

import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.opengl.programs.GlProgramSharpness
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested

class RoxSharpnessOperation : RoxGlOperation() {
    private val sharpnessProgram by SetupInit { GlProgramSharpness() }
    private val frameBufferTexture by SetupInit { GlFrameBufferTexture() }

    private val adjustmentSettings by stateHandlerResolve<ColorAdjustmentSettings>()

    override val estimatedMemoryConsumptionFactor: Float
        get() {
            return 1.0f
        }

    override fun flagAsDirty() {
        super.flagAsDirty()
    }

    override fun doOperation(requested: Requested): GlTexture? {
        // The source request is recycled right after its texture is fetched.
        val sourceTexture = Request.generateSourceRequest(requested).let {
            requestSourceAsTexture(it).also { _ -> it.recycle() }
        }

        if (adjustmentSettings.sharpness == 0f) {
            return sourceTexture
        }

        // The frame buffer is resized to the source on every pass.
        frameBufferTexture.changeSize(sourceTexture)

        try {
            frameBufferTexture.startRecord(true, 0)

            sharpnessProgram.apply {
                use()

                setUniformImage(sourceTexture)

                // Gives the shader the size of one texel; for example, a 1000x500 request gives
                // 0.001 and 0.002.
                setUniformPixelDimension(1.0f / requested.width.toFloat(), 1.0f / requested.height.toFloat())
                setUniformSharpness(adjustmentSettings.sharpness)

                blitToViewPort()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Recording is ended even when drawing throws, and the frame buffer is still returned.
            frameBufferTexture.stopRecord()
        }

        return frameBufferTexture
    }
}
