/*
 * Forms the base of a render pipeline of linked operations, with separate preview and export
 * chains. A render started on any node moves to that chain's last operation. That operation pulls
 * its input by rendering its predecessor through requestSourceAnswer, so control runs backward
 * while data flows forward. Each operation runs its SetupInit blocks and setup on the first render
 * after a release. In preview mode it keeps a copy of its last result and request, so it can skip
 * work when nothing changed.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.Bitmap
import android.util.Log
import kotlin.reflect.KProperty
import ly.img.android.PESDK
import ly.img.android.opengl.canvas.GlObject
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.RequestI
import ly.img.android.pesdk.backend.operator.rox.models.RequestResult
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.operator.rox.models.ResultI
import ly.img.android.pesdk.backend.operator.rox.models.SourceResultI
import kotlin.math.max

abstract class RoxOperation : GlObject(), StateHandlerBindable {
  override lateinit var stateHandler: StateHandler
  /**
   * Setting the next operation also sets the back link, so both directions stay in step;
   * prevOperation has no other setter.
   */
  var nextOperation: RoxOperation? = null
    set(value) {
      value?.prevOperation = this
      field = value
    }

  private var prevOperation: RoxOperation? = null
  /**
   * Same back-linking as nextOperation, for the export chain.
   */
  var nextExportOperation: RoxOperation? = null
    set(value) {
      value?.prevExportOperation = this
      field = value
    }

  private var prevExportOperation: RoxOperation? = null

  // Caching is only possible if the previous operation can cache too
  protected var canCache = true
    get() = field && prevOperation?.canCache == true
  /**
   * Starts dirty so that the first render always runs doOperation.
   */
  protected var isDirty = true
  protected var needSetup = true
    private set
  protected val uiDensity = PESDK.getAppResource().displayMetrics.density

  /**
   * Copy of the last preview result and of the request that produced it.
   */
  protected var cache: RequestResult = RequestResult.obtain()
  protected var cachedRequest: Request = Request.obtain()

  open fun onOperatorReleased() {
  }

  protected abstract fun setup()
  /**
   * Re-renders when caching is off, when flagged, on every export, when the cache is empty, when
   * the request differs, or when any predecessor is dirty for it. canCache reads false when there
   * is no previous operation, so the first operation of a chain is always dirty.
   */
  protected open fun isDirtyFor(requested: Requested) = !canCache || isDirty || !requested.isPreviewMode || cache.isEmpty || cachedRequest != requested || prevOperation?.isDirtyFor(requested) == true

  /**
   * With a next operation in the chosen chain, the tail of that chain is rendered instead;
   * otherwise this node renders itself with a pooled request and returns both request and result
   * to the pool.
   */
  fun render(previewMode: Boolean) {
    if ((if (previewMode) nextOperation else nextExportOperation) != null) {
      if (previewMode) {
        last().render(true)
      } else {
        lastAtExport().render(false)
      }
    } else {
      val request = Request.obtain().apply {
        setIsPreviewMode(previewMode)
      }
      render(request).recycle()
      request.recycle()
    }
  }

  override fun onRelease() {
    // Forces setup and a full render on the next call.
    needSetup = true
    isDirty = true
  }

  protected open fun render(requested: Requested): ResultI {
    // Setup blocks run before setup(), so SetupInit values can already be read inside it.
    if (needSetup) {
      needSetup = false
      setupBlocks.forEach { it.init() }
      setup()
    }

    // The result comes from a pool and the caller recycles it, as render(previewMode) does.
    return RequestResult.obtain().also { result ->
      if (isDirtyFor(requested)) {
        // Cleared before doOperation, so a flagAsDirty during the operation keeps it dirty for the
        // next frame.
        isDirty = false
        doOperation(requested, result)
        // Export results are never cached.
        if (canCache && requested.isPreviewMode) {
          cache.set(result)
          cachedRequest.set(requested)
        }
      } else {
        result.set(cache)
      }
    }
  }

  protected abstract fun doOperation(requested: Requested, result: ResultI)

  /**
   * Preview mode checks prevOperation and export checks prevExportOperation.
   */
  protected fun hasPrevOperation(isExport: Boolean) = !isExport && prevOperation != null || (isExport && prevExportOperation != null)

  /**
   * Renders the predecessor for the request's mode. If that is missing, it logs an error and falls
   * back to prevOperation, and the !! throws when that is null as well.
   */
  protected open fun requestSourceAnswer(requestI: RequestI): SourceResultI {
    val requested = requestI.asRequested()

    return when {
      else -> (if (requested.isPreviewMode)
        prevOperation
      else
        prevExportOperation)
        ?.let { other ->
          other.render(requested).let {
            it.asSourceResult()
          }
        }
        ?: run {
          Log.e("Error", "Missing previous operation for \"${this.javaClass.simpleName}\", please specify a start operation e.g. a loader or a content generator")
          prevOperation!!.render(requested).let {
            it.asSourceResult()
          }
        }
    }
  }

  /**
   * The answer is recycled after the texture has been taken from it.
   */
  open fun requestSourceAsTexture(requestI: RequestI): GlTexture =
    requestSourceAnswer(requestI).let {
      val texture = it.asGlTexture()
      it.recycle()
      return@let texture
    }

  /**
   * Gives null when the source answer has no native type; the answer is recycled either way.
   */
  open fun requestSourceAsTextureOrNull(requestI: RequestI): GlTexture? =
    requestSourceAnswer(requestI).let {
      it.takeIf { it.nativeType != SourceResultI.Type.None }?.asGlTexture().also { _ ->
        it.recycle()
      }
    }

  /**
   * Gives null until the source reports that it is complete.
   */
  open fun requestSourceAsTextureIfDone(requestI: RequestI): GlTexture? =
    requestSourceAnswer(requestI).let {
      it.takeIf { it.isComplete }?.asGlTexture().also { _ ->
        it.recycle()
      }
    }

  /**
   * Null when this mode's chain has no predecessor; the generated source request is recycled after
   * use.
   */
  protected fun sourceTextureAsRequestedOrNull(dependOn: Requested): GlTexture? =
    if (hasPrevOperation(!dependOn.isPreviewMode)) {
      Request.generateSourceRequest(dependOn)
        .let {
          requestSourceAsTextureOrNull(it).also { _ ->
            it.recycle()
          }
        }
    } else {
      null
    }

  fun sourceTextureAsRequested(dependOn: Requested): GlTexture =
    Request.generateSourceRequest(dependOn)
      .let {
        requestSourceAsTexture(it).also { _ ->
          it.recycle()
        }
      }

  /**
   * block adjusts the generated source request before it is sent.
   */
  inline fun requestSourceAsTexture(dependOn: Requested, block: Request.() -> Unit): GlTexture =
    Request.generateSourceRequest(dependOn)
      .apply(block)
      .let {
        requestSourceAsTexture(it).also { _ ->
          it.recycle()
        }
      }

  open fun requestSourceAsBitmap(requestI: RequestI): Bitmap =
    requestSourceAnswer(requestI).let {
      val texture = it.asBitmap()
      it.recycle()
      return@let texture
    }

  open fun flagAsDirty() {
    // The callback is optional; without one, only the flag is set.
    isDirty = true
    callback?.onDirtyFlag(this)
  }

  /**
   * Follows next links to the tail; a node with no next operation returns itself.
   */
  fun last(): RoxOperation = nextOperation?.last() ?: this
  fun lastAtExport(): RoxOperation = nextExportOperation?.lastAtExport() ?: this

  /**
   * Walks the preview predecessors and keeps the largest factor, e.g. a predecessor at 2.0 and its
   * own 1.0 give 2.0.
   */
  protected fun getNecessaryMemory(): Float = max(prevOperation?.getNecessaryMemory() ?: 0F, estimatedMemoryConsumptionFactor)

  protected abstract val estimatedMemoryConsumptionFactor: Float

  var isHeadlessRendered = false
  private var callback: Callback? = null
  private val sourceTextureId = -1

  private val setupBlocks = mutableListOf<SetupInit<*>>()

  fun setCallback(callback: Callback) {
    this.callback = callback
  }

  object UNINITIALIZED_VALUE

  /**
   * Each instance adds itself to setupBlocks when created. Its value is valid only after init(),
   * which render calls while needSetup is set, so every render after a release builds a new value.
   */
  protected inner class SetupInit<T : Any>(private val initializer: () -> T) {
    private var _value: Any? = UNINITIALIZED_VALUE
    val value
      @Suppress("UNCHECKED_CAST")
      get() = _value as T
    override fun toString() = value.toString()
    init {
      setupBlocks += this
    }

    fun init() {
      this._value = initializer()
    }

    /**
     * Allows use as a property delegate with by.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value
  }

  interface Callback {
    fun onDirtyFlag(roxOperation: RoxOperation)
  }
}
