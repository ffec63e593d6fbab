/*
 * Describes one region of an image to be rendered, with a sampling factor, a transformation and a
 * preview flag, as a pooled object that is reset on recycling. The effective sampling is the
 * sampling inherited from a parent request multiplied by the request's own factor. It sets the
 * output width and height and the region converted into sampled pixel units. Requests derived
 * through generateSourceRequest copy a parent's region, transformation, preview flag and effective
 * sampling.
 */
package ly.img.android.pesdk.backend.operator.rox.models

import kotlin.math.roundToInt
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Recyclable
import ly.img.android.pesdk.backend.model.chunk.Recycler
import ly.img.android.pesdk.backend.model.chunk.Transformation

/**
 * Represents a request that will be send to [ly.img.android.pesdk.backend.operator.rox.RoxOperation]s
 * As a preferred way we do not create a new Request (and a new RequestResult)
 * for every request and use the recycling method [Recyclable.recycle].
 */
class Request private constructor() : RequestI, Requested {
    override var alsoRecyclable: Recyclable? = null
    /**
     * Sampling inherited through set from the request this one depends on. Example: a parent with
     * effective sampling 2 stores 2 here, and setSourceSampling(0.5) then gives an effective
     * sampling of 1.
     */
    private var preStepSourceSample = 1f
    override val region: MultiRect = MultiRect.permanent()
    override val transformation: Transformation = Transformation.permanent()
    override var isPreviewMode = true
        private set
    /**
     * The getter returns the own factor times preStepSourceSample, while the setter stores only
     * the own factor.
     */
    override var sourceSample = 1f
        get() = field * preStepSourceSample

    /**
     * Region size divided by the effective sampling and rounded, so a region 1000 wide at sampling
     * 2 gives a width of 500.
     */
    override val width: Int
        get() = (region.width / sourceSample).roundToInt()
    override val height: Int
        get() = (region.height / sourceSample).roundToInt()
    val inTextureRegion = MultiRect.permanent()

    init {
        // Gives a new instance the same reset state a recycled one gets, so isPreviewMode starts
        // out false despite its initializer.
        onRecycle()
    }

    override fun onRecycle() {
        isPreviewMode = false
        sourceSample = 1f
        preStepSourceSample = 1f
        transformation.reset()
        region.reset()
        updateInTextureRegion()
    }

    override fun setRegion(rect: MultiRect): RequestI {
        region.set(rect)
        updateInTextureRegion()
        return this
    }

    /**
     * Divides the region by the ratio of region size to rounded output size, which is the
     * effective sampling corrected for rounding. It reads sourceSample at the moment it is called.
     */
    private fun updateInTextureRegion() {
        val scaleX = region.width / width
        val scaleY = region.height / height
        inTextureRegion.top = region.top / scaleY
        inTextureRegion.left = region.left / scaleX
        inTextureRegion.right = region.right / scaleX
        inTextureRegion.bottom = region.bottom / scaleY
    }

    fun setTransformation(matrix: Transformation): RequestI {
        transformation.set(matrix)
        return this
    }

    override fun setIsPreviewMode(isPreviewMode: Boolean): RequestI {
        this.isPreviewMode = isPreviewMode
        return this
    }

    override fun setSourceSampling(sampling: Float): RequestI {
        sourceSample = sampling
        return this
    }

    override fun recycle() = recycle(this)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (Request::class.java != other?.javaClass) return false

        other as Request

        if (region != other.region) return false
        if (isPreviewMode != other.isPreviewMode) return false
        if (transformation != other.transformation) return false
        // Only the inherited sampling is compared, within a tolerance; the own factor and
        // inTextureRegion are left out.
        if (Math.abs(preStepSourceSample - other.preStepSourceSample) > 0.0001f) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 31 + preStepSourceSample.hashCode()
        result = 31 * result + region.hashCode()
        result = 31 * result + transformation.hashCode()
        result = 31 * result + isPreviewMode.hashCode()
        return result
    }

    /**
     * Copies the other request's effective sampling into preStepSourceSample and leaves this
     * request's own factor unchanged.
     */
    fun set(request: Requested) {
        region.set(request.region)
        isPreviewMode = request.isPreviewMode
        transformation.set(request.transformation)
        preStepSourceSample = request.sourceSample
    }

    override fun toString(): String {
        return "Request(" +
                "preStepSourceSample=$preStepSourceSample, " +
                "region=$region, " +
                "isPreviewMode=$isPreviewMode, " +
                "inTextureRegion=$inTextureRegion, " +
                "transformation=$transformation, " +
                ")"
    }

    override fun asRequested(): Requested {
        return this
    }

    companion object : Recycler<Request>(1000, { Request() }) {
        // Takes an instance from the pool and copies dependOn into it, so the new request inherits
        // the parent's effective sampling.
        fun generateSourceRequest(dependOn: Requested): Request {
            val request = obtain()
            request.set(dependOn)
            return request
        }
    }
}
