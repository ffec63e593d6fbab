/*
 * Keeps one instance per operation class and links those instances into two chains, one walked for
 * preview rendering and one for export. The setters rebuild a chain from a list of classes,
 * creating and registering missing instances, and render starts at the head of the chosen chain.
 * Dirty flags from operations go to the single registered Callback, and release and rebound
 * unregister and register every instance with the state handler.
 */
package ly.img.android.pesdk.backend.operator.rox

import ly.img.android.opengl.canvas.GlObject
import ly.img.android.opengl.egl.GLThread
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * RoxOperator chains the operations used for the preview and for the export.
 */
class RoxOperator(private val stateHandler: StateHandler, private val isHeadlessRenderer: Boolean)
    : GlObject(), RoxOperation.Callback {

    /**
     * Head of the preview chain; later operations are reached through nextOperation.
     */
    private var first: RoxOperation? = null
    /**
     * Head of the export chain, linked through nextExportOperation, so one instance can sit in
     * both chains with separate links.
     */
    private var firstAtExport: RoxOperation? = null
    /**
     * Keyed by operation class, so both chains share one instance per class.
     */
    private val instances = LinkedHashMap<Class<*>, RoxOperation>()
    private var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    override fun onRelease() {

        // GL resources are freed on the GL thread: directly when already on it, otherwise queued
        // on the render thread; if no render thread exists, nothing is queued.
        if (Thread.currentThread() is GLThread) {
            for (operation in instances.values) {
                operation.releaseGlContext()
            }
        } else {
            ThreadUtils.getGlRenderIfExists()?.queueEvent {
                for (operation in instances.values) {
                    operation.releaseGlContext()
                }
            }
        }

        // This runs at once on the calling thread, so it can finish before the queued GL release.
        for (operation in instances.values) {
            operation.onOperatorReleased()
            stateHandler.unregisterSettingsEventListener(operation)
        }
    }

    override fun onRebound() {
        super.onRebound()
        for (entry in instances) {
            stateHandler.registerSettingsEventListener(entry.value)
        }
    }

    fun render(isPreviewMode: Boolean) {

        val firstOperation = if (isPreviewMode) {
            first
        } else {
            firstAtExport
        } ?: throw RuntimeException("Operator can't render, because it has no Operations")

        firstOperation.render(isPreviewMode)
    }

    /**
     * Only the head is cleared; instances stay in the map and add resets each link as it relinks
     * them.
     */
    private fun setOperations(operations: Array<out Class<*>>, isInExportMode: Boolean) {
        if (isInExportMode) {
            firstAtExport = null
        } else {
            first = null
        }

        for (type in operations) {
            add(getOrCreateOperationInstance(type), isInExportMode)
        }
    }

    private fun getOrCreateOperationInstance(operationType: Class<*>): RoxOperation {
        return instances[operationType] ?: run {
            val instance = operationType.newInstance() as RoxOperation
            instance.bindStateHandler(stateHandler)
            instance.setCallback(this)
            instance.isHeadlessRendered = isHeadlessRenderer

            stateHandler.registerSettingsEventListener(instance)
            instances[operationType] = instance

            instance
        }
    }

    fun setOperations(vararg operations: Class<*>) {
        setOperations(operations, false)
    }

    fun setExportOperations(vararg operations: Class<*>) {
        setOperations(operations, true)
    }

    /**
     * The operation's own link is cleared before it is appended after the current tail, so links
     * from an earlier list don't carry over.
     */
    private fun add(operation: RoxOperation, isInExportMode: Boolean) {
        if (isInExportMode) {
            operation.nextExportOperation = null
            firstAtExport?.also {
                it.lastAtExport().nextExportOperation = operation
                firstAtExport = it
            } ?: run {
                firstAtExport = operation
            }
        } else {
            operation.nextOperation = null
            first?.also {
                it.last().nextOperation = operation
                first = it
            } ?: run {
                first = operation
            }
        }
    }

    interface Callback {
        fun onResultDirty()
    }

    /**
     * A dirty flag from any operation is forwarded as a change of the whole result.
     */
    override fun onDirtyFlag(operation: RoxOperation) {
        callback?.onResultDirty()
    }

}
