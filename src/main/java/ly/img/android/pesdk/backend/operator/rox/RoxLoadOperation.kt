/*
 * Supplies the pipeline's starting image: it decodes the source named in the load settings into a
 * tiled source texture and draws the requested region into a temporary frame buffer. When a
 * previous operation exists, it passes that operation's texture through instead. glSetup must run
 * before doOperation, because it creates the tile texture that uploadImageToTexture and
 * doOperation use. Each preview render also copies a square crop into the shared preview texture.
 * The flags pictureLoaded, isNewSource and compositionMode carry state between calls, so the
 * preloaded notice goes out once per new source.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.net.Uri
import android.opengl.GLES20
import ly.img.android.R
import ly.img.android.opengl.canvas.GlObject
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlSourceTileTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.LoadState.SourceType
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import kotlin.math.min
import kotlin.math.roundToInt

open class RoxLoadOperation : RoxGlOperation() {

  private val loadState: LoadState by stateHandlerResolve()
  private val saveState: EditorSaveState by stateHandlerResolve()
  private val loadSettings: LoadSettings by stateHandlerResolve<LoadSettings>()

  override val estimatedMemoryConsumptionFactor = 1F

  /**
   * Source last handed to the tile texture; uploadImageToTexture compares it with the load
   * settings so that an unchanged source is not set again.
   */
  private var sourceUri: Uri? = null

  private var pictureLoaded = false
  private var reloadNeeded = false
  /**
   * Built through SetupInit, so its value exists only after the base render has run the setup
   * blocks.
   */
  private val previewShape by SetupInit { GlRect().apply { flipV = true } }
  private lateinit var sourceTileTexture: GlSourceTileTexture
  private var isNewSource = true
  /**
   * True while frames come from a previous operation; when that ends, pictureLoaded is worked out
   * again from the tile texture and source type.
   */
  private var compositionMode = false

  override fun glSetup(): Boolean {
    // The textures are created only on the first setup; later calls, such as after a release,
    // reuse them.
    if (!this::sourceTileTexture.isInitialized) {
      sourceTileTexture = GlSourceTileTexture().apply {
        onUpdate = {
          if (!saveState.isInExportMode) {
            flagAsDirty()
          }
        }
      }
      // The preview is 72 density-scaled pixels square, e.g. 216×216 at density 3.
      previewTexture = GlFrameBufferTexture((uiDensity * 72).roundToInt(), (72 * uiDensity).roundToInt()).apply {
        @Suppress("SetTextureParameterGlConstant")
        setBehave(GLES20.GL_LINEAR)
      }
    }

    var ready = false
    // Setup returns false and uploads nothing until the source info is known.
    if (loadState.isSourceInfoReady) {
      uploadImageToTexture()
      ready = true
    }

    return ready
  }

  override fun onRelease() {
    super.onRelease()
    reloadNeeded = true
  }

  override fun doOperation(requested: Requested): GlTexture {
    // Non-null only when this mode's chain has a previous operation; that texture is then returned
    // as it is.
    val sourceTextureHolder = sourceTextureAsRequestedOrNull(requested)
    if (sourceTextureHolder != null) {
      compositionMode = true
      if (requested.isPreviewMode) {
        previewTexture?.let { previewTexture ->
          val rect = MultiRect.obtain(0, 0, requested.width, requested.height)
          // The square side is the shorter edge, e.g. 400×300 gives 300×300.
          val min = min(rect.width, rect.height)
          rect.setSize(min, min, null)

          previewTexture.copyChunkOf(sourceTextureHolder, rect, requested.width, requested.height)
          rect.recycle()
        }
      }
      return sourceTextureHolder
    }

    // An export cannot complete before a picture is loaded.
    if (!requested.isPreviewMode && !pictureLoaded) {
      flagAsIncomplete()
    }

    if (compositionMode) {
      compositionMode = false
      // Video and broken sources leave pictureLoaded false here.
      pictureLoaded = sourceTileTexture.hasSource() && loadState.sourceType == SourceType.IMAGE
    }

    if (requested.isPreviewMode) {
      if (reloadNeeded) {
        reloadNeeded = false
      }
    } else {
      // Export uploads the image here when the tile texture has no source yet.
      if (!sourceTileTexture.hasSource()) {
        uploadImageToTexture()
      }
    }

    val frameBufferTexture = GlFrameBufferTexture.tempFrameBufferTexture(requested.width, requested.height).apply {
      @Suppress("SetTextureParameterGlConstant")
      setBehave(GLES20.GL_LINEAR)
    }

    // The last argument is true only for export.
    val loaded = sourceTileTexture.loadBufferedTexture(requested.region, frameBufferTexture, !requested.isPreviewMode)

    when {
      !loaded -> flagAsIncomplete()
      // The load state is notified once per new source, after the first successful load of a
      // picture.
      isNewSource && pictureLoaded -> {
        isNewSource = false
        loadState.notifySourcePreloaded()
      }
    }

    // Copy to preview
    if (requested.isPreviewMode) {
      previewTexture?.let { previewTexture ->
        val rect = MultiRect.obtain(requested.region).apply {
          val min = min(width, height)
          setSize(min, min, null)
        }

        // The thumbnail is read from the tile texture, not from frameBufferTexture.
        sourceTileTexture.loadBufferedTexture(rect, previewTexture, false)
        rect.recycle()
      }
    }

    if (!canCache) {
      // Without caching, the operation marks itself dirty on each pass so that the next frame
      // renders again.
      flagAsDirty()
    }

    return frameBufferTexture
  }

  open fun uploadImageToTexture() {
    // Runs only after glSetup has created the tile texture, and only when the source changed.
    // Video leaves the texture untouched, a broken source shows a placeholder drawable, and any
    // other type loads the URI and turns caching on. The URI is recorded in every case, so a video
    // or broken source is not tried again until the settings change.
    if (this::sourceTileTexture.isInitialized && sourceUri != loadSettings.source) {
      when (loadState.sourceType) {
        SourceType.VIDEO -> pictureLoaded = false
        SourceType.BROKEN -> {
          sourceTileTexture.setSource(ImageSource.create(R.drawable.imgly_broken_or_missing_file), false)
        }
        else -> {
          pictureLoaded = true
          sourceTileTexture.setSource(ImageSource.create(loadSettings.source), saveState.isInExportMode)
          canCache = true
        }
      }
      sourceUri = loadSettings.source
      isNewSource = true
    }
  }

  /**
   * previewTexture is shared by all instances; each instance's first glSetup replaces it.
   */
  companion object {
    // Shared preview texture, bound to the current GL context
    var previewTexture by GlObject.GlContextBound { null as GlFrameBufferTexture? }
  }
}
