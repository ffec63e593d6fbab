package ly.img.android.pesdk.backend.operator.rox.saver

import android.os.SystemClock
import kotlin.reflect.KProperty
import ly.img.android.opengl.egl.GLThread
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import ly.img.android.pesdk.backend.operator.rox.models.Request

/**
 * Abstract class which provide the basic functionality to provide requests
 * with the synchronizing part.
 *
 * @param saveOperation The operation which receives the requests
 *
 * @see ly.img.android.pesdk.backend.operator.rox.RoxOperation
 * @see ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
 */
abstract class AbstractRoxSaver(private val saveOperation: RoxSaveOperation) :
        StateHandlerBindable {
    override var stateHandler = saveOperation.stateHandler

    override fun bindStateHandler(handler: StateHandler) = super.bindStateHandler(handler)

    /**
     * After an export for the preview will be started we will provide a Texture.
     * The Save call back will provide for the same frame where we will need to provide a texture
     * a scaled down preview texture which will be updated every 100 miliseconds to optimize the
     * UI Feedback
     */
    private var previewTexture: GlTexture? = null

    fun updatePreviewTexture(glTexture: GlTexture) {
        this.previewTexture = glTexture
    }

    /**
     * Builds a full-quality request for area sampled by textureRequestScale and returns the
     * operation's texture. Example: 1000 wide at scale 2 gives a 500 wide request.
     */
    fun requestTile(area: MultiRect, textureRequestScale: Float = 1f): GlTexture {
        val mark = RecyclerMark.obtain()
        // create a request inside the mark to archive that the request will get recycled by the mark
        val request = Request.obtainIn(mark).apply {
            setRegion(area)
            setIsPreviewMode(false)
            setSourceSampling(textureRequestScale)
        }

        val texture = saveOperation.requestSourceAsTextureIfDone(request)
        // Recycled only after the operation has returned, because this also recycles the request.
        // The texture is not part of the mark.
        mark.recycle()
        return texture
    }


    open fun onGlContextCreated() {}

    abstract fun startExport()
    abstract fun startChunkBench()
    @Volatile
    var isFinished = false
        private set
    abstract fun interruptChunkBench()
    abstract fun finishingExport()

    protected enum class ProcessResult {
        INIT_PHASE,
        PROCESSING,
        DONE
    }

    protected abstract fun processChunk(nextValue: Int): ProcessResult

    var isStarted = false
        private set
    private var glContextInitialized = false


    var lowPriority = false

    /**
     * Runs processChunk steps for about 100 ms per call. The first call records the thread
     * priority, initializes every SetupInit, then calls onGlContextCreated and startExport, in
     * that order.
     */
    fun doAChunkOfWork(): GlTexture? {
        if (!isStarted) {
            lowPriority = (Thread.currentThread() as? GLThread)?.lowPriority
                    ?: false

            iterationStep = 0
            isStarted = true
            glContextInitialized = true

            setupBlocks.forEach {
                it.init()
            }

            onGlContextCreated()
            startExport()
        } else if (!glContextInitialized) {
            glContextInitialized = true
            setupBlocks.forEach {
                if (it.glContextBound) {
                    it.init()
                }
            }

            onGlContextCreated()
        }

        startChunkBench()
        // Because this is a do-while loop, at least one step runs even if the budget is already
        // spent.
        val endAt = SystemClock.uptimeMillis() + 100 // 100 MS = 10 FPS
        do {
            // INIT_PHASE retries the same step, PROCESSING moves to the next one, and DONE ends
            // the loop.
            when (processChunk(iterationStep)) {
                ProcessResult.INIT_PHASE -> isFinished = false
                ProcessResult.DONE -> isFinished = true
                ProcessResult.PROCESSING -> iterationStep++
            }

        } while (!isFinished && endAt >= SystemClock.uptimeMillis())

        // Called after every chunk, before finishingExport.
        interruptChunkBench()

        if (isFinished) {
            finishingExport()
        }


        // Returns the preview texture set during this chunk, then clears it so it is handed out
        // only once. Returns null if none was set.
        return previewTexture.also { previewTexture = null }
    }

    private var iterationStep = 0


    /**
     * Setup vars will automatically be triggered to init with the default value
     * from the initiator function if
     * [doAChunkOfWork]
     * will be called the first time.
     * If [glContextBound] is true the var will be initiated BEFORE
     * [onGlContextCreated]
     * is called
     */
    protected inner class SetupInit<out T : Any>(val glContextBound: Boolean, private val initializer: () -> T) {
        /**
         * Registers in setupBlocks on construction. Since setupBlocks is declared further down,
         * instances must be created by subclasses after this class has finished initializing.
         */
        init {
            setupBlocks.add(this)
        }

        /**
         * Holds a marker until init runs. An earlier read returns that marker through an unchecked
         * cast, which fails only where the caller uses it as T.
         */
        private var cachedValue: Any? = UNINITIALIZED_VALUE
        operator fun getValue(o: Any?, property: KProperty<*>): T {
            return getValue()
        }

        fun getValue(): T {
            return cachedValue as T
        }

        override fun toString(): String {
            return getValue().toString()
        }

        /**
         * Each call runs the initializer again and replaces the value.
         */
        fun init() {
            cachedValue = initializer()
        }
    }

    private val setupBlocks = mutableListOf<SetupInit<Any>>()

    object UNINITIALIZED_VALUE

    companion object {
        private const val TARGET_PREVIEW_FPS = 10
    }
}
