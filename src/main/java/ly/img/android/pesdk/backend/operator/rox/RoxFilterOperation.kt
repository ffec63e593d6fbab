/*
 * Applies the color filter chosen in FilterSettings to the upstream image on the GPU. Each call
 * first obtains the source texture and then compares the current filter with the cached one. A LUT
 * bitmap is uploaded only when a LUT filter becomes current. The matching shader program then
 * draws the source into one reusable frame buffer, which is returned. When no filter is set, or
 * the filter is of an unsupported type, the source texture is returned as is. glSetup resets the
 * cached filter, so the first call after setup uploads the LUT bitmap again.
 */
package ly.img.android.pesdk.backend.operator.rox

import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.filter.DuotoneFilterAsset
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.filter.FilterAssetHatch
import ly.img.android.pesdk.backend.filter.LutColorFilterAsset
import ly.img.android.pesdk.backend.model.state.FilterSettings
import ly.img.android.pesdk.backend.opengl.programs.GlProgram3DLut
import ly.img.android.pesdk.backend.opengl.programs.GlProgramDuoTone
import ly.img.android.pesdk.backend.opengl.programs.GlProgramHatch
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested

class RoxFilterOperation : RoxGlOperation() {
    private val lutProgram by RoxOperation.SetupInit { GlProgram3DLut() }
    private val hatchProgram by RoxOperation.SetupInit { GlProgramHatch() }
    private val duoToneProgram by RoxOperation.SetupInit { GlProgramDuoTone() }
    private val frameBufferTexture by RoxOperation.SetupInit {
        GlFrameBufferTexture()
    }
    private val lutTexture by RoxOperation.SetupInit { GlImageTexture() }

    private val filterSettings by stateHandlerResolve<FilterSettings>()

    /**
     * The filter whose GPU state is loaded. Null means the source is passed through, and a change
     * is detected with !=.
     */
    private var currentFilter: FilterAsset? = null
    override val estimatedMemoryConsumptionFactor = 1f

    override fun glSetup() = true.also {
        currentFilter = null
    }

    override fun doOperation(requested: Requested): GlTexture {
        return Request.generateSourceRequest(requested).let { request ->
            val sourceTexture = requestSourceAsTexture(request)
            // The request is only needed to fetch the source, so it is recycled at once.
            request.recycle()
            val newFilter = filterSettings.filter
            // The upload happens only on a change. Hatch and duotone need no texture. Any other
            // asset type resets currentFilter to null, so the next call sees a change again and
            // the image stays unfiltered.
            if (currentFilter != newFilter) {
                currentFilter = newFilter
                when (newFilter) {
                    is LutColorFilterAsset -> {
                        lutTexture.setBitmap(newFilter.lutBitmap)
                    }
                    is FilterAssetHatch, is DuotoneFilterAsset -> {
                    }
                    else -> currentFilter = null
                }
            }

            // Only the three handled asset types can reach the else branch, because the block
            // above nulls every other type.
            return@let when (currentFilter) {
                null ->/* No color filter selected, so the resulting texture is the source
                    texture. */ sourceTexture
                else -> frameBufferTexture.also { output ->
                    output.changeSize(sourceTexture)
                    try {
                        output.startRecord(true, 0)
                        when (val filterAsset = currentFilter) {
                            is LutColorFilterAsset -> {
                                // In each branch this flag is set before use(), and its value
                                // depends on whether the source is an external texture.
                                lutProgram.setUseDynamicInput(sourceTexture.isExternalTexture)
                                /* LUT color filter */
                                lutProgram.use()

                                lutProgram.setUniformLutTexture(lutTexture)
                                lutProgram.setUniformHTileCount(filterAsset.horizontalTileCount)
                                lutProgram.setUniformVTileCount(filterAsset.verticalTileCount)
                                // Intensity is read on every call and is not cached with the
                                // filter, so changing the slider alone still re-renders correctly.
                                lutProgram.setUniformIntensity(filterSettings.intensity)
                                lutProgram.setUniformTexRes(filterAsset.textureSize)
                                lutProgram.setUniformImage(sourceTexture)
                                lutProgram.blitToViewPort()
                            }
                            is DuotoneFilterAsset -> {
                                duoToneProgram.setUseDynamicInput(sourceTexture.isExternalTexture)
                                /* Duotone filter */
                                duoToneProgram.use()
                                duoToneProgram.setUniformLight(filterAsset.lightColor)
                                duoToneProgram.setUniformDark(filterAsset.darkColor)
                                duoToneProgram.setUniformIntensity(filterSettings.intensity)
                                duoToneProgram.setUniformImage(sourceTexture)
                                duoToneProgram.blitToViewPort()
                            }
                            is FilterAssetHatch -> {
                                hatchProgram.setUseDynamicInput(sourceTexture.isExternalTexture)
                                hatchProgram.use()
                                // The value scales with the smaller side of the request, and the
                                // division by 60f keeps it a float. For example, a 1200x900
                                // request gives 900 / 60 = 15.0.
                                hatchProgram.delta = Math.min(
                                    requested.width,
                                    requested.height
                                ) / 60f
                                hatchProgram.setWidth(requested.width)
                                hatchProgram.setHeight(requested.height)
                                hatchProgram.setUniformImage(sourceTexture)
                                hatchProgram.blitToViewPort()
                            }
                        }
                    } catch (e: Exception) {
                        // Errors are printed and not rethrown. The finally block still stops
                        // recording, so the frame buffer is returned whether or not drawing
                        // succeeded.
                        e.printStackTrace()
                    } finally {
                        output.stopRecord()
                    }
                }

            }
        }
    }

    override fun flagAsDirty() {
        super.flagAsDirty()
    }
}
