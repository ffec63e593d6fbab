/*
 * Acts as the export step of the render chain. While the editor save state is in export mode, each
 * render pass drives the current saver through one chunk of work, shows the chunk's texture in the
 * preview, and flags itself dirty to get another pass until the saver finishes. Outside export
 * mode it returns the source texture at stage size. The saver is created on the first export pass
 * and cleared when the export is done. Unless rendering is headless, the GL render is held for the
 * whole export. Companion counters for background encoding decide when the saver runs at low
 * priority.
 */
package ly.img.android.pesdk.backend.operator.rox

import androidx.annotation.Keep
import java.util.concurrent.atomic.AtomicInteger
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.constant.ExportFormat
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.SaveSettings
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.operator.rox.saver.AbstractRoxSaver
import ly.img.android.pesdk.backend.operator.rox.saver.RoxSaverJPEG
import ly.img.android.pesdk.backend.operator.rox.saver.RoxSaverPNG
import ly.img.android.pesdk.backend.operator.rox.saver.RoxSaverVideo
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * RoxSaveOperation exports the result through the current saver and shows the exported chunks in the preview.
 */
@Keep
open class RoxSaveOperation : RoxGlOperation() {
    private val loadState by stateHandlerResolve<LoadState>()
    private val showState by stateHandlerResolve<EditorShowState>()
    private val saveState by stateHandlerResolve<EditorSaveState>()
    private val saveSettings by stateHandlerResolve<SaveSettings>()
    private val editorSaveState by stateHandlerResolve<EditorSaveState>()

    /**
     * Set when the GL objects are released, so that the next pass can tell the saver that a new GL
     * context exists.
     */
    private var contextLost: Boolean = false

    override val estimatedMemoryConsumptionFactor: Float
        get() {
            return 0f
        }

    private val screenShape by SetupInit { GlRect() }
    private val drawToScreenProgram by SetupInit { GlProgramShapeDraw() }

    override fun onRebound() {
        super.onRebound()
    }

    override fun onRelease() {
        super.onRelease()
        contextLost = true
    }

    protected fun showTextureInPreview(texture: GlTexture, region: MultiRect? = null) {
        // Drawing happens only when a preview display is attached.
        if (showState.currentPreviewDisplay != null) {
            val screen = screenShape

            if (region == null) {
                // Each new rect is linked after the mark through alsoRecyclable before recycle()
                // is called on the mark.
                RecyclerMark.obtain().apply {
                    val actualRegion = showState.obtainVisibleImageRegion()
                    last.alsoRecyclable = actualRegion
                    last = actualRegion

                    // Builds a rect of the visible region's size centred in the stage, then flips
                    // it vertically before it becomes the shape's viewport area.
                    val showRegion = MultiRect.generateCenteredRect(
                            actualRegion.width,
                            actualRegion.height,
                            showState.stageWidth,
                            showState.stageHeight
                    )
                    last.alsoRecyclable = showRegion
                    last = showRegion

                    showRegion.flipVertical()
                    screen.setShapeInViewport(showRegion)
                    recycle()
                }
            }
            screen.enable(drawToScreenProgram)
            drawToScreenProgram.setUniformImage(texture)
            screen.draw()
            screen.disable()
        }
    }

    private fun initSaver() {
        // An existing saver is kept, so one saver lasts across passes until doOperation clears it
        // after finishing.
        if (saveState.currentSaver == null) {

            saveState.currentSaver = when {
                loadState.sourceType == LoadState.SourceType.VIDEO -> {
                    try {
                        RoxSaverVideo::class.java
                                .getConstructor(RoxSaveOperation::class.java)
                                .newInstance(this) as AbstractRoxSaver
                    } catch (e: Exception) {
                        // Fall back to a PNG export if the video saver is not available.
                        RoxSaverPNG(this)
                    }
                }

                else -> {
                    // Any format other than JPEG or PNG ends the export with an exception.
                    when (editorSaveState.determineExportFormat()) {
                        ExportFormat.IMAGE_JPEG -> RoxSaverJPEG(this)
                        ExportFormat.IMAGE_PNG -> RoxSaverPNG(this)
                        else -> throw RuntimeException("Can not save unknown format")
                    }
                }
            }
        }
    }

    /**
     * True from the first export pass until the saver finishes, so the GL acquire and the saver
     * setup run once per export.
     */
    private var isStarted = false

    override fun doOperation(requested: Requested): GlTexture? {
        // After a release, the saver is told about the new context before it does more work.
        if (contextLost) {
            contextLost = false
            saveState.currentSaver?.onGlContextCreated()
        }

        if (editorSaveState.isInExportMode) {
            if (!isStarted) {
                isStarted = true
                if (!isHeadlessRendered)
                    ThreadUtils.acquireGlRender()

                initSaver()
            }
            val currentSaver: AbstractRoxSaver = saveState.currentSaver
                    ?: throw RuntimeException("Export Saver lost")

            // Low priority needs all three conditions: the editor is not in the foreground, there
            // is at least one low-priority acquire, and there is at least one background acquire.
            // For example, counts of 1 and 0 give normal priority.
            val lowPriority = !showState.isForeground && instancedForceLowPriority.get() > 0 && backgroundTaskCount.get() > 0
            currentSaver.setLowPriority(lowPriority)
            // A non-null result is the chunk just produced, and it is drawn to the preview.
            currentSaver.doAChunkOfWork()?.also {
                showTextureInPreview(it)
            }

            // When the saver finishes, the product's edit is saved, listeners are notified, the GL
            // render is released and the saver is cleared, so the next export creates a fresh one.
            if (currentSaver.isFinished) {
                saveSettings.product?.saveEdit()
                editorSaveState.notifyExportDone()
                if (isStarted) {
                    isStarted = false
                    if (!isHeadlessRendered)
                        ThreadUtils.saveReleaseGlRender()
                }

                saveState.currentSaver = null

            } else {
                // Requests another render pass so that the next chunk is processed.
                flagAsDirty()
            }

            // Export produces no texture for later operations.
            return null

        } else {
            // When not exporting, the source passes through in non-preview mode at full stage
            // size, and the request is recycled after use. setRegion copies the stage rect, so the
            // rect is recycled at once.
            return Request.generateSourceRequest(requested).apply {
                setIsPreviewMode(false)
                MultiRect.obtain(
                        0,
                        0,
                        showState.stageWidth,
                        showState.stageHeight
                ).also {
                    setRegion(it)
                    it.recycle()
                }
            }.run {
                requestSourceAsTexture(this)
                        .also { recycle() }
            }
        }

    }

    override fun glSetup(): Boolean {
        return true
    }

    companion object {
        /**
         * Counts callers that force low priority; acquire and release calls must be paired, or the
         * count stays raised.
         */
        private val instancedForceLowPriority = AtomicInteger(0)

        @JvmStatic
        fun acquireBackgroundEncoding() {
            backgroundTaskCount.incrementAndGet()
        }

        @JvmStatic
        fun acquireLowPriorityBackgroundEncoding() {
            instancedForceLowPriority.incrementAndGet()
        }

        @JvmStatic
        fun backgroundEncodingIsRunning(): Boolean {
            return backgroundTaskCount.get() > 0
        }

        @JvmStatic
        fun releaseBackgroundEncoding() {
            backgroundTaskCount.decrementAndGet()
        }

        @JvmStatic
        fun releaseLowPriorityBackgroundEncoding() {
            instancedForceLowPriority.decrementAndGet()
        }

        /**
         * Counts running background encodings; doOperation and backgroundEncodingIsRunning read
         * it.
         */
        private val backgroundTaskCount = AtomicInteger(0)
    }
}
