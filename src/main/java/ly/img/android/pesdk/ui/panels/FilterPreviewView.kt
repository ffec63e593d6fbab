/*
 * Draws the shared preview texture from RoxLoadOperation onto a GlRect, choosing a shader by
 * filter type: a 3D LUT program, a duotone program, or a plain shape draw for any other or missing
 * filter. The GL objects are created through SetupInit delegates, and the LUT texture is uploaded
 * only when the reloadLut flag is raised. setFilter and glSetup raise that flag, and onDrawGl
 * clears it. Each frame clears to opaque black and, while the view is attached, posts the next
 * render, so drawing runs in a continuous loop.
 */
package ly.img.android.pesdk.ui.panels

import android.content.Context
import android.opengl.GLES20
import android.util.AttributeSet

import java.util.concurrent.atomic.AtomicBoolean

import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.pesdk.backend.filter.DuotoneFilterAsset
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.filter.LutColorFilterAsset
import ly.img.android.pesdk.backend.opengl.programs.GlProgram3DLut
import ly.img.android.pesdk.backend.opengl.programs.GlProgramDuoTone
import ly.img.android.pesdk.backend.operator.rox.RoxLoadOperation
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUITextureView

/**
 * OpenGL View to show a preview of a filter
 */
open class FilterPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImgLyUITextureView(context, attrs, defStyleAttr) {

    /**
     * Stays null until setFilter is called, so early frames take the plain-draw branch.
     */
    private var currentFilter: FilterAsset? = null
    private val shape by ImgLyUITextureView.SetupInit { GlRect() }
    private val lutProgram by ImgLyUITextureView.SetupInit { GlProgram3DLut() }
    private val duoToneProgram by ImgLyUITextureView.SetupInit { GlProgramDuoTone() }
    private val shapeDrawProgram by ImgLyUITextureView.SetupInit { GlProgramShapeDraw() }
    private val lutTexture by ImgLyUITextureView.SetupInit { GlImageTexture().apply { generateAndBind() } }
    /**
     * setFilter and glSetup raise this flag, and onDrawGl consumes it with compareAndSet, so each
     * raise leads to at most one LUT bitmap upload.
     */
    private var reloadLut = AtomicBoolean(false)

    override fun glSetup(): Boolean {
        // After a fresh GL setup, the LUT bitmap must be uploaded again into the new texture.
        reloadLut.set(true)
        return true
    }

    override fun onDrawGl() {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        // A local copy gives a stable smart-cast value for the whole frame, even if setFilter
        // changes the field meanwhile.
        val currentFilter = currentFilter
        val previewTexture = RoxLoadOperation.previewTexture
        // Without a preview texture, the frame stays cleared to black.
        if (previewTexture != null) {
            if (currentFilter is LutColorFilterAsset) {
                // The flag remains raised while a non-LUT filter is shown, so the upload happens
                // once a LUT filter is next drawn.
                if (reloadLut.compareAndSet(true, false)) {
                    lutTexture.setBitmap(currentFilter.lutBitmap)
                }
                // Matches the shader's input type to whether the preview texture is external.
                lutProgram.useDynamicInput = previewTexture.isExternalTexture
                shape.enable(lutProgram)
                lutProgram.setUniformLutTexture(lutTexture)
                lutProgram.setUniformHTileCount(currentFilter.horizontalTileCount)
                lutProgram.setUniformVTileCount(currentFilter.verticalTileCount)
                lutProgram.setUniformIntensity(1f)
                lutProgram.setUniformTexRes(currentFilter.textureSize)
                lutProgram.setUniformImage(previewTexture)

                shape.draw()
                shape.disable()
            } else if (currentFilter is DuotoneFilterAsset) {
                duoToneProgram.useDynamicInput = previewTexture.isExternalTexture
                shape.enable(duoToneProgram)
                duoToneProgram.setUniformIntensity(1f)
                duoToneProgram.setUniformImage(previewTexture)
                duoToneProgram.setUniformLight(currentFilter.lightColor)
                duoToneProgram.setUniformDark(currentFilter.darkColor)

                shape.draw()
                shape.disable()
            } else {
                shapeDrawProgram.useDynamicInput = previewTexture.isExternalTexture
                shape.enable(shapeDrawProgram)
                shapeDrawProgram.setUniformImage(previewTexture)
                shape.draw()
                shape.disable()
            }
        }

        // Posting a render at the end of each frame keeps redraws going, and they stop once the
        // view detaches.
        if (isAttached) {
            // Keep re-rendering while the view is attached
            post { render() }
        }
    }

    /**
     * Sets the filter to visualize on the surface.
     *
     * @param filter the filter to visualize
     */
    open fun setFilter(filter: FilterAsset) {
        this.currentFilter = filter
        // The flag is raised for every filter type, including ones that use no LUT.
        reloadLut.set(true)
    }
}
