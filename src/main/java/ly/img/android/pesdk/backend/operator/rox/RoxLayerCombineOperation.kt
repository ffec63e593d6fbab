package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES20

import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.layer.WatermarkGlLayer
import ly.img.android.pesdk.backend.layer.base.GlBackdropLayer
import ly.img.android.pesdk.backend.layer.base.GlLayer
import ly.img.android.pesdk.backend.layer.base.LayerI
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested

/* The RoxLayerCombineOperation is responsible for
  *
  * - drawing the source image into the requested region
  * - drawing all layers and the optional watermark on top of it
  *
  */
class RoxLayerCombineOperation : RoxGlOperation() {
    init {
        /* This operation should never be cached. */
        canCache = false
    }

    override val estimatedMemoryConsumptionFactor = 1.0f

    private val showState by stateHandlerResolve<EditorShowState>()
    private val listSettings by stateHandlerResolve<LayerListSettings>()
    private val transformSettings by stateHandlerResolve<TransformSettings>()
    private val hasWatermark by RoxOperation.SetupInit { listSettings.product.hasWatermark() }
    private val watermarkLayer by RoxOperation.SetupInit { WatermarkGlLayer(stateHandler) }

    /* Two frame buffers, swapped when a layer needs a backdrop. */
    private val bufferTexture by RoxOperation.SetupInit {
        // Nearest sampling and edge clamping keep a backdrop copy pixel-exact, without blur or
        // wrap-around at the borders.
        List(2) {
            GlFrameBufferTexture().also { it.setBehave(GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE) }
        }
    }

    private var currentBufferIndex: Int = 0

    private val shapeDrawProgram by RoxOperation.SetupInit { GlProgramShapeDraw() }

    private val glScissor by RoxOperation.SetupInit { GlClearScissor() }

    private val imageShape by RoxOperation.SetupInit { GlRect() }
    private val stageShape by RoxOperation.SetupInit { GlRect() }
    private val transparentIdentityTexture by RoxOperation.SetupInit { GlImageTexture() }

    override fun doOperation(requested: Requested): GlTexture {
        //
        /* SETUP BASIC STATES */
        //
        val isPreview = requested.isPreviewMode
        /** Should use scissor to limit the end render to the crop size. */
        val cropMode = isPreview && !showState.hasCanvasMode(16)
        val transformation = transformSettings.obtainImageTransformation()
        /** Needed for render the layer dependent of the crop/transformation relation */
        val relativeToCrop = isPreview && showState.hasCanvasMode(32)
        val transparent = isPreview && showState.outputWithTransparency()

        //
        /* SETUP COORDINATE MAPPING FOR THE REQUEST */
        //
        val mark = RecyclerMark.obtain() as RecyclerMark
        // The inverted transformation maps the requested region, given in output space, back into
        // image space, where the source is requested.
        val invertedTransformation = transformation.obtainInvertedIn(mark)
        val crop: MultiRect

        // In crop mode only the crop rectangle, mapped into image space, may be drawn. Otherwise
        // the whole image rectangle is allowed.
        val allowedRegion: MultiRect = if (cropMode) {
            val clearSpace = transformSettings.getCropRect(MultiRect.obtainIn(mark))
            crop = clearSpace
            MultiRect.obtainIn(mark, clearSpace).mapRectWith(invertedTransformation)
        } else {
            crop = showState.imageRectF
            showState.imageRectF
        }

        val workRegion = MultiRect.obtainIn(mark, requested.region)
        workRegion.mapRectWith(invertedTransformation)

        // Kill all parts that are outside of the allowedRegion
        workRegion.intersect(allowedRegion)
        // Round work region for the request
        workRegion.roundOut()

        // Get source texture
        var sourceTexture: GlTexture
        // The source is requested only for the rounded work region, not for the whole image.
        val request = Request.generateSourceRequest(requested).apply { region = workRegion }
        sourceTexture = requestSourceAsTexture(request).also { request.recycle() }

        //
        /* SETUP RENDERING */
        //

        /* Bind buffer Texture */
        val layerSpaceBuffer = bufferTexture[currentBufferIndex] as GlFrameBufferTexture
        // The buffer matches the requested output size. The work region is placed into it by
        // imageShape.setShape.
        layerSpaceBuffer.changeSize(requested.width, requested.height)
        layerSpaceBuffer.startRecord(true)

        /* Draw optional image background handling, maybe transparency */
        if (cropMode) {
            /* Scissor for the image transform relation only
              * The scissor clear to the requested background. */
            glScissor.set(crop, requested.region)
        }
        if (transparent) {
            if (cropMode) {
                glScissor.enable()
            }
            /* Draw transparent bg into: Color[A] */
            transparentIdentityTexture.apply {
                stageShape.enable(shapeDrawProgram)
                shapeDrawProgram.setUniformImage(this)
                stageShape.draw()
                stageShape.disable()
            }
            if (cropMode) {
                glScissor.disable()
            }
        }


        /* Scissor for the image transform relation only
        * The scissor clear to the requested background. */
        if (cropMode) {
            glScissor.enable()
        }

        imageShape.setShape(workRegion, transformation, requested.region)
        /* Draw source texture into: Color[RGB] */
        imageShape.enable(shapeDrawProgram)
        shapeDrawProgram.setUniformImage(sourceTexture)
        imageShape.draw()
        imageShape.disable()

        // mark.recycle() below releases the invertedTransformation, workRegion and the MultiRects
        // obtained in the mark, so none of them may be used after it.
        if (cropMode) {
            glScissor.disable()
        }

        /* Recycle chunks */
        mark.recycle()

        // Setup Blend Func to PREMULTIPLIED to ensure to not add the source the dest alpha again.
        GLES20.glEnable(GLES20.GL_BLEND)
        // Premultiplied blending: result = src + dst * (1 - srcAlpha), so the source alpha is not
        // added to the destination twice.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)


        var operationNotFailed = false

        // The layer list is read under a lock. The finally block releases it even when rendering
        // throws.
        listSettings.acquireLayerReadLock()
        try {
            val layers = listSettings.layerSettingsList
            val layerRequest: Request
            try {
                layerRequest = Request.generateSourceRequest(requested).apply {
                    this.transformation = transformation
                }
                /* Assume this operation was completed successfully for the next steps */
                operationNotFailed = true
                /* Render User Layer */
                val size = layers.size
                for (i in 0 until size) {
                    val layer = layers[i].layer
                    // Because of the short-circuit, once operationNotFailed is false the remaining
                    // layers are not rendered. The blend func is reset after each layer because a
                    // layer may change it.
                    operationNotFailed = operationNotFailed && renderLayer(layer, layerRequest, relativeToCrop)
                    /* Reset the blend func */
                    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
                }
                // The watermark is drawn after all user layers, so it stays on top. Its result
                // does not affect operationNotFailed.
                if (hasWatermark) {
                    /* At the end of each stage, a watermark should be rendered.*/
                    renderLayer(watermarkLayer, layerRequest, relativeToCrop)
                    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
                }

                /* recycle the request instance */
                layerRequest.recycle()
            } catch (e: Exception) {
                /* catch any possible exception here and prevent a crash  */
                operationNotFailed = false
            }

        } finally {
            listSettings.releaseLayerReadLock()
        }
        // transformation is still referenced by layerRequest, so it is recycled only after the
        // layer pass.
        transformation.recycle()

        // An exception during the layer pass leaves operationNotFailed false, and the result is
        // flagged incomplete.
        if (!operationNotFailed) {
            /* Completing the operation failed somewhere, so mark it as incomplete. */
            flagAsIncomplete()
        }
        // currentBufferIndex may differ from the one used for layerSpaceBuffer after backdrop
        // swaps, so the buffer holding the last drawn layer is the one stopped and returned.
        return bufferTexture[currentBufferIndex].apply {
            (this as GlFrameBufferTexture).stopRecord()
        }
    }

    override fun flagAsDirty() {
        super.flagAsDirty()
    }

    private fun getBackdrop(layer: GlBackdropLayer): GlFrameBufferTexture? {
        // Without a backdrop need there is no buffer swap, and the layer draws into the current
        // target.
        return if (layer.needBackdrop())
            getAndSwapBackdrop()
        else
            null
    }

    /**
     * @return the previous render target, to be used as backdrop
     */
    private fun getAndSwapBackdrop(): GlFrameBufferTexture {
        val backDrop = (bufferTexture[currentBufferIndex]) as GlFrameBufferTexture
        // The index alternates 0, 1, 0 and so on. The finished buffer becomes the backdrop and the
        // other one becomes the new render target.
        currentBufferIndex = (currentBufferIndex + 1) % bufferTexture.size
        val renderTarget = (bufferTexture[currentBufferIndex]) as GlFrameBufferTexture

        // now we have to unbind and rebind the frame buffer
        backDrop.stopRecord()
        // The new target is sized like the backdrop, so both buffers keep the requested output
        // size.
        renderTarget.changeSize(backDrop)

        renderTarget.startRecord()

        return backDrop
    }


    private fun renderLayer(i: LayerI, request: Request, relativeToCrop: Boolean): Boolean {
        // A layer is skipped only when it is relative to the crop and the canvas is in
        // relative-to-crop mode.
        if (!i.isRelativeToCrop || !relativeToCrop) {
            if (i is GlLayer) {
                i.glDrawLayer(request)
            } else if (i is GlBackdropLayer) {
                i.glDrawLayer(request, getBackdrop(i))
            }
        }

        return true
    }
}
