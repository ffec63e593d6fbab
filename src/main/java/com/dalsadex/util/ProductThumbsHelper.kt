/*
 * Shows a product's images as a screen with a top bar and a small navigation graph holding a
 * thumbnail grid and a full-screen zoomable view. productThumbsScreen builds the bar and a NavHost
 * whose start route is printsList. printsList either shows a single image straight away in
 * ZoomableImagePreview or lays out ThumbImage cells, with the column count taken from
 * getThumbsNumberOfColumns. Tapping a cell navigates to the detail route with that cell's index
 * into imageUrls, and the detail route uses the same array to find the image. Both views draw a
 * tinted mask over the image when getProductPreviewMaskDrawableId returns a drawable id.
 */
package com.dalsadex.util

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.size.Size
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.dalsadex.App
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.api.local.ProductTypeConfig
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * One grid cell: it loads the image scaled down for a thumbnail, draws the optional product mask
 * over it, and on tap opens the detail route; index must be the image's position in imageUrls,
 * because the detail route reads imageUrls[index].
 */
@Composable
private fun ThumbImage(
    imageUrl: String,
    height: Int? = null,
    productCode: String,
    controller: NavController,
    index: Int,
) {
    // Converts 300dp to pixels for Coil's target size, so on a density of 2.0 the request decodes
    // to about 600 px rather than at full resolution.
    val sizePx = with(LocalDensity.current) { 300.dp.toPx() }.toInt()

    Box(
        modifier =
            Modifier
                .padding(2.dp)
                .background(colorResource(R.color.main_bg))
                .fillMaxWidth()
                .clickable(onClick = remember(imageUrl, controller, index) {
                    {
                        // Cells with an empty URL ignore taps. The enclosing remember rebuilds
                        // this lambda only when imageUrl, controller or index change.
                        if (imageUrl.isNotEmpty()) {
                            controller.navigate("detail?index=$index")
                        }
                    }
                }),
        contentAlignment = Alignment.TopStart,
    ) {
        AsyncImage(
            model =
                ImageRequest
                    .Builder(LocalContext.current)
                    .data(imageUrl)
                    .size(sizePx)
                    .crossfade(true)
                    .build(),
            contentDescription = null,
            modifier =
                if (height != null) {
                    // With a height, the image is fixed to that many dp and centred; without one,
                    // it takes its own measured size.
                    Modifier
                        .height(height.dp)
                        .align(Alignment.Center)
                } else {
                    Modifier
                        .align(Alignment.Center)
                },
        )
        // Box draws later children on top, so the mask covers the image. SrcIn tinting keeps only
        // the drawable's opaque pixels, painted in image_placeholder.
        val stubId = getProductPreviewMaskDrawableId(productCode)
        if (stubId != null) {
            Image(
                painter = painterResource(stubId),
                contentDescription = null,
                modifier =
                    Modifier
                        .fillMaxSize()
                        .align(Alignment.Center),
                colorFilter = ColorFilter.tint(colorResource(R.color.image_placeholder), BlendMode.SrcIn),
            )
        }
    }

}

/**
 * Full-screen image with pinch zoom and pan, held in four remembered values that survive
 * recomposition but reset when this composable leaves the composition. The gesture callback
 * discards its rotation argument, so rotationZ stays at its initial 0 and the rotated pan below
 * reduces to a plain pan.
 */
@Composable
fun ZoomableImagePreview(
    imageUrl: String,
    productCode: String,
    contentDescription: String? = null,
) {
    // Offsets are in pixels and applied through Modifier.offset; zoom is the shared scale factor,
    // kept between 1 and 4 by the gesture handler.
    val offsetX = remember { mutableStateOf<Float>(0f) }
    val offsetY = remember { mutableStateOf<Float>(0f) }
    val zoom = remember { mutableStateOf<Float>(1f) }
    val rotationZ = remember { mutableStateOf<Float>(0f) }

    // Screen size in pixels bounds the pan, e.g. 360dp at density 3.0 gives a width of 1080 px.
    val screenInfo = LocalConfiguration.current
    val density = LocalDensity.current.density
    val screenWidth = screenInfo.screenWidthDp.toFloat() * density
    val screenHeight = screenInfo.screenHeightDp.toFloat() * density

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.text_tracking)),
        contentAlignment = Alignment.TopStart
    ) {

        val context = LocalContext.current
        // Loads at Size.ORIGINAL so zooming in scales the full-resolution bitmap instead of a
        // downsampled one; a failed load shows ic_image_error and a null model shows the
        // placeholder.
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .listener(object : ImageRequest.Listener {
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    super.onError(request, result)
                    // Logs the requested data and the failure's throwable under the "coil" tag.
                    Logger.error("coil", "${result.request.data}")
                    Logger.error("coil", result.throwable.toString())
                }

            })
            .size(Size.ORIGINAL)
            .error(R.drawable.ic_image_error)
            .placeholder(R.drawable.ic_image_placeholder)
            .fallback(R.drawable.ic_image_placeholder)
            .crossfade(true)
            .build()

        // Modifier order matters: offset moves the layout position, graphicsLayer then scales the
        // drawn content around its centre, and pointerInput receives the gestures that update
        // both.
        SubcomposeAsyncImage(
            model = request,
            contentDescription = contentDescription,
            modifier = Modifier
                .offset {
                    IntOffset(
                        offsetX.value.roundToInt(),
                        offsetY.value.roundToInt()
                    )
                }
                .graphicsLayer(
                    scaleX = zoom.value,
                    scaleY = zoom.value,
                    rotationZ = rotationZ.value
                )
                .pointerInput(Unit, remember(screenWidth, screenHeight) {
                    // The handler object is remembered against the screen size so that the clamp
                    // bounds it captures match the current configuration.
                    PointerInputEventHandler {
                        detectTransformGestures(
                            panZoomLock = false,
                            onGesture = { _, pan, gestureZoom, _ ->
                                zoom.value = (zoom.value * gestureZoom).coerceIn(1f..4f)
                                if (zoom.value > 1) {
                                    // The pan is multiplied by the zoom, so at zoom 2 a 10 px drag
                                    // moves the offset by 20 px.
                                    val pX = pan.x * zoom.value
                                    val pY = pan.y * zoom.value
                                    // The bounds grow with zoom: on a 1080 px wide screen at zoom
                                    // 2, offsetX is clamped to −2160..2160.
                                    val max = screenWidth * zoom.value
                                    val maxY = screenHeight * zoom.value

                                    // Pan along the rotated axes and keep the offset within the zoomed screen bounds
                                    val ax = rotationZ.value * PI / 180
                                    // Rotates the pan vector (pX, pY) by angle ax with the
                                    // standard 2D rotation matrix before adding it to the offset.
                                    offsetX.value = (offsetX.value + (pX * cos(ax) - pY * sin(ax))
                                        .toFloat())
                                        .coerceIn(-max..max)
                                    offsetY.value = (offsetY.value + (pX * sin(ax) + pY * cos(ax))
                                        .toFloat())
                                        .coerceIn(-maxY..maxY)
                                } else {
                                    // Once zoom falls back to its minimum of 1, the offset resets
                                    // so the image recentres instead of staying shifted at normal
                                    // size.
                                    offsetX.value = 0f
                                    offsetY.value = 0f
                                }
                            }
                        )
                    }
                })
                .fillMaxSize(),
            contentScale = ContentScale.Fit,
            content = {
                when (painter.state) {
                    is AsyncImagePainter.State.Loading -> {
                        // A spinner shows while Coil is loading. In the Success, Error and Empty
                        // states, the image content (or the error drawable) is drawn, with the
                        // mask on top tinted dark_grey.
                        CircularProgressIndicator()
                    }
                    else -> {
                        SubcomposeAsyncImageContent()
                        val stubId = getProductPreviewMaskDrawableId(productCode)
                        if (stubId != null) {
                            Image(
                                painter = painterResource(stubId),
                                contentDescription = null,
                                modifier =
                                    Modifier
                                        .fillMaxSize()
                                        .align(Alignment.Center),
                                colorFilter = ColorFilter.tint(
                                    colorResource(R.color.dark_grey),
                                    BlendMode.SrcIn
                                ),
                            )
                        }
                    }
                }
            }
        )

        // Starts from the stored preference, so the hint stays hidden once it has been dismissed.
        // The Snackbar is always composed; showMessage only switches its alpha between 1 and 0.
        val showMessage = remember {
            mutableStateOf(PropertiesService.INSTANCE.isShowThumbZoomMessage)
        }
        Snackbar(
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.BottomCenter)
                .alpha(if (showMessage.value) 1f else 0f),
            action = {
                Button(onClick = remember(showMessage.value, showMessage) {
                    {
                        // Saves the dismissal first so later previews start hidden, then updates
                        // local state to hide the hint immediately.
                        PropertiesService.INSTANCE.isShowThumbZoomMessage = false
                        showMessage.value = false
                    }
                }) { Text("Ok") }
            },
            actionOnNewLine = false,
            content = { Text("Scroll to flip, pinch to zoom") }
        )
    }
}

/**
 * Chooses the route's content: a single image goes straight to the zoomable preview with no grid
 * and no navigation; otherwise a fixed-column grid of ThumbImage cells, each passing its imageUrls
 * position as the route index.
 */
@Composable
private fun printsList(
    config: ProductTypeConfig,
    imageUrls: Array<String>,
    productCode: String,
    controller: NavController,
) {
    // A one-element array skips the grid, so the detail route is never reached from this screen.
    if (imageUrls.size == 1) {
        ZoomableImagePreview(
            imageUrl = imageUrls.first(),
            productCode = productCode
        )
        return
    }
    // Cell height in dp follows the column count: 1 column gives 300, 2 give 200, and 3 or more
    // give 150.
    val numberOfColumns = getThumbsNumberOfColumns(config, productCode)
    val cellHeight =
        when (numberOfColumns) {
            1 -> 300
            2 -> 200
            else -> 150
        }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The grid content lambda is remembered against all of its inputs, so a new lambda is only
        // built when one of them changes.
        LazyVerticalGrid(
            columns = GridCells.Fixed(numberOfColumns),
            modifier = Modifier.fillMaxSize(),
            content = remember<LazyGridScope.() -> Unit>(config, imageUrls, cellHeight, productCode, controller) {
                {
                    // In book products the first image is the cover. Book layouts have 2 columns,
                    // so a span of 2 gives the cover a full row above the pages.
                    if (config.creatorType == ProductType.BOOK) {
                        item(span = { GridItemSpan(2) }) {
                            ThumbImage(
                                imageUrl = imageUrls.first(),
                                height = cellHeight,
                                productCode = productCode,
                                controller = controller,
                                index = 0
                            )
                        }
                        // Drop the cover so that each remaining item's route index is i + 1, its
                        // real position in imageUrls. This keeps the detail screen showing the tapped
                        // page.
                        val rest = imageUrls.drop(1)
                        items(rest.size) { i ->
                            ThumbImage(
                                imageUrl = rest[i],
                                height = cellHeight,
                                productCode = productCode,
                                controller = controller,
                                index = i + 1
                            )
                        }
                    } else
                        items(imageUrls.size) { i ->
                            ThumbImage(
                                imageUrl = imageUrls[i],
                                height = cellHeight,
                                productCode = productCode,
                                controller = controller,
                                index = i
                            )
                        }
                }
            }
        )
    }
}

/**
 * Column count: book products always get 2, even if the product code also matches a print, box or
 * magnet check, because the book test runs first; print, box-creator and magnet codes get 3;
 * anything else gets 1.
 */
private fun getThumbsNumberOfColumns(config: ProductTypeConfig, productCode: String) =
    when {
        config.creatorType==ProductType.BOOK -> 2
        ProductHelper.isPrintProduct(productCode)
                || ProductHelper.isBoxCreatorProduct(productCode)
                || ProductHelper.isMagnetProduct(productCode) -> 3
        else -> 1
    }

/**
 * Entry composable: it picks the title font, the title text and the back icon from the build
 * flavour, then shows the bar and the nested navigation graph below the status bar.
 */
@Composable
fun productThumbsScreen(
    activity: Activity,
    config: ProductTypeConfig,
    imageUrls: Array<String>,
    productCode: String,
) {
    // Defaults are the condensed bold font and an upper-cased title; the branch further down
    // replaces both for the listed build products.
    var fontFamily = FontFamily(Font(R.font.ppformula_condensed_bold))
    var title = stringResource(id = R.string.details_my_orders).uppercase()

    // One build product uses its own back drawable; all others use the auto-mirrored arrow, which
    // flips in right-to-left layouts.
    val physicalBackPainter = if (App.instance.buildProduct == "Fnac") {
        painterResource(id = R.drawable.ic_back)
    } else {
        rememberVectorPainter(image = Icons.AutoMirrored.Filled.ArrowBack)
    }

    // For these build products the title uses Roboto and keeps the string resource's original
    // case.
    if (listOf("photoweb", "Fnac")
            .contains(App.instance.buildProduct)
    ) {
        fontFamily = FontFamily(Font(R.font.roboto))
        title = stringResource(id = R.string.details_my_orders)
    }

    AppCompatTheme {
        // The same colour serves as the icon tint and as the bar's content colour, so the title
        // text and the back icon match.
        val navTextTint = colorResource(R.color.text_primary)
        Column(modifier = Modifier.statusBarsPadding(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            TopAppBar(
                title = {
                    Text(
                        text = title,
                        fontFamily = fontFamily,
                    )
                },
                navigationIcon = {
                    val onBack = remember(activity) { { activity.onBackPressed() } }
                    IconButton(onClick = onBack) {
                        // Tapping the back icon calls the Activity's back handling, which leaves
                        // this screen rather than popping the inner NavHost from detail back to
                        // the grid.
                        Icon(modifier = Modifier, painter = physicalBackPainter, tint = navTextTint, contentDescription = "back")
                    }
                },
                backgroundColor = colorResource(R.color.header_bg),
                contentColor = navTextTint,
                elevation = 0.dp,
            )
            // The controller is local to this screen, so its back stack holds only the grid and
            // detail routes and is lost when this composable leaves the composition.
            val navController = rememberNavController()
            NavHost(navController = navController, startDestination = "printsList") {
                composable("printsList") { printsList(config, imageUrls, productCode, navController) }
                // The detail route takes index as an Int query argument. If the arguments bundle
                // is null, the route draws nothing.
                composable(
                    "detail?index={index}",
                    arguments = listOf(navArgument("index") { type = NavType.IntType }),
                ) { backStackEntry ->
                    val index = backStackEntry.arguments?.getInt("index") ?: return@composable
                    // The index always comes from a ThumbImage built from imageUrls, so it stays within 0
                    // until imageUrls.size.
                    ZoomableImagePreview(imageUrls[index], productCode)
                }
            }
        }
    }
}
