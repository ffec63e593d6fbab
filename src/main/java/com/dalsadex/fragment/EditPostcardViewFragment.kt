/*
 * Shows the postcard being edited. The front is laid out from the view model's front layout using
 * the user's photo, and the back shows a background, a rendered message preview and an address.
 * The fragment observes the activity-scoped view model's layout size and message preview. Each
 * size change resizes both card views and derives text sizes and margins from the card's height
 * and width. Tapping the photo starts a crop, and tapping the card opens a message dialog under a
 * fixed tag. The binding lives only between onCreateView and onDestroyView, so most callbacks skip
 * work while it is null.
 */
package com.dalsadex.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Size
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.dalsadex.load
import com.dalsadex.setLayoutParams
import com.dalsadex.data.domain.LayoutPreviewTitleType
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.image.RotateTransformation
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.EditPostcardViewModel
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.EditPostcardImageBinding
import com.dalsadex.ui.databinding.EditPostcardViewBinding
import com.dalsadex.util.FileUtils
import com.dalsadex.util.LayoutSize
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.ProductImageInfoCache
import com.dalsadex.util.getPostcardBackLayoutPreviewMessageFont
import com.dalsadex.util.getPostcardBackLayoutPreviewTitleFont
import com.dalsadex.util.layoutPagePreviewItems
import com.dalsadex.view.BlockEventsTouchListener
import com.dalsadex.view.DelayedLayoutChangeListener
import java.io.File
import kotlin.math.floor
import kotlin.math.roundToInt

class EditPostcardViewFragment : BaseEditPhotoFragment(), EditMessageLayoutPreviewListener {

    /**
     * Cleared in onDestroyView so the fragment does not keep views after its view is gone.
     */
    private var viewBinding: EditPostcardViewBinding? = null
    override val isHasInjection: Boolean
        get() = true
    override val viewModel: EditPostcardViewModel by activityViewModels()

    /**
     * Owned by this fragment and read in onBindFrontCardView to decide whether the photo is
     * rotated.
     */
    private val imageInfoCache: ProductImageInfoCache = ProductImageInfoCache()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 重新绑定已存在的留言编辑对话框的监听
        val messageFragment = parentFragmentManager.findFragmentByTag(FRAGMENT_TAG_EDIT_MESSAGE)
        (messageFragment as? EditMessageDialogFragment)?.setListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val binding = EditPostcardViewBinding.inflate(inflater, container, false)
        viewBinding = binding

        // 根布局尺寸变化时同步到子视图
        binding.root.addOnLayoutChangeListener(DelayedLayoutChangeListener { view ->
            if (binding.root.width != 0 && binding.root.height != 0) {
                view.layoutParams.apply {
                    width = binding.root.width
                    height = binding.root.height
                }
            }
        })

        // The preloader is shown while the message preview loads (see onMessagePreviewChange) and
        // gets its own touch listener.
        binding.editPostcardPreloader.root.setOnTouchListener(BlockEventsTouchListener())
        binding.editPostcardContent.setOnClickListener(::onMessageEditClick)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and never see a null binding from an older view.
        viewModel.layoutSizeLiveData.observe(viewLifecycleOwner, ::onLayoutSizeChange)

        viewModel.messagePreviewLiveData.observe(viewLifecycleOwner, ::onMessagePreviewChange)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onInitProductEditInfo() {
        super.onInitProductEditInfo()

        val editItem = viewModel.editItem
        // 图案背景按编码查找配置，否则取第一个配置
        val configs = viewModel.config.backgroundConfig.getConfigsBySku(viewModel.config.sku)
        // A pattern colour with no matching code gives a null config, which falls back to the
        // bundled postcard drawable.
        val previewConfig = if (ProductEditHelper.isPatternBackground(editItem.bgColor)) {
            configs.firstOrNull { it.code == editItem.bgColor }
        } else {
            configs.firstOrNull()
        }
        // 加载背面背景
        if (previewConfig != null) {
            viewBinding?.editPostcardBackPreview?.load(previewConfig.mediaPreviewUrl, true)
        } else {
            viewBinding?.editPostcardBackPreview?.setBackgroundResource(R.drawable.postcard_bg)
        }
    }

    override fun onUpdateProductEditItems() {
        onUpdateProductEditItem(viewModel.editItem)
    }

    override fun onUpdateProductEditItem(editItem: ProductEditItem) {
        // Returns without work when called outside the view's lifetime.
        val binding = viewBinding ?: return
        // 生成正面预览
        binding.editPostcardPictureContent.layoutPagePreviewItems(viewModel.layoutFrontPreview, ::onBindFrontCardView)

        // 刷新留言信息
        val hasMessage = !editItem.title.isNullOrEmpty() || !editItem.message.isNullOrEmpty()
        binding.run {
            editPostcardMessageContent.setBackgroundResource(if (hasMessage) {
                R.drawable.postcard_message_bg
            } else {
                R.drawable.postcard_message_placeholder_bg
            })
            editPostcardMessagePlaceholder.isVisible = !hasMessage
        }
    }

    /**
     * Every position shows the same edit item. A reused view is rebound, and a new view is
     * inflated into the front container with the click listener attached once.
     */
    private fun onBindFrontCardView(position: Int, view: View?, size: LayoutSize): View {
        val binding = if (view != null) {
            EditPostcardImageBinding.bind(view)
        } else {
            EditPostcardImageBinding.inflate(layoutInflater, viewBinding!!.editPostcardPictureContent, false).apply {
                root.setOnClickListener(::onImageEditClick)
            }
        }

        val editItem = viewModel.editItem
        // When the check returns true, the error badge is hidden and the image is drawn at full
        // opacity. When it returns false, the badge shows and the image is dimmed to 0.3. The last
        // argument is true only when the item has no image source.
        val isError = ProductEditHelper.checkProductFiles(true, editItem, editItem.imageSource == null)
        binding.editPostcardError.isGone = isError
        binding.editPostcardImage.alpha = if (isError) 1f else 0.3f

        // A cache miss returns null, and the image is then loaded without rotation. Portrait
        // images are turned 90 degrees.
        val imageInfo = imageInfoCache.retrieve(viewModel.editItem)
        binding.editPostcardImage.load(url = viewModel.editItem.pathUri, width = size.width, height = size.height,
            fadeIn = false,
            transformation = if (imageInfo != null && imageInfo.isPortrait) RotateTransformation(90f) else null)

        return binding.root
    }

    override fun onMessageChange(productId: Long, variantId: String, message: String, errorTextCount: Int) {
        viewModel.updateMessage(variantId, message, errorTextCount)
    }

    @StringRes
    override fun getMessageLayoutWarningResourceId(): Int {
        return R.string.popup_postcard_text
    }

    override fun getMessageLayoutPreviewSpec(textFont: Int?): MessageLayoutPreviewSpec {
        val previewPage = viewModel.layoutBackPreview
        // A null font falls back to font 4 for both the title and the message.
        val titleFontFamily = getPostcardBackLayoutPreviewTitleFont(textFont ?: 4)
        val messageFontFamily = getPostcardBackLayoutPreviewMessageFont(textFont ?: 4)
        return MessageLayoutPreviewSpec(
            previewPage.size,
            previewPage.getTitle(LayoutPreviewTitleType.TITLE), titleFontFamily,
            previewPage.getTitle(LayoutPreviewTitleType.MESSAGE), messageFontFamily)
    }

    private fun onImageEditClick(view: View) {
        // This assumes the front layout has at least one item. The crop uses the first span's
        // size.
        val previewPageItem = viewModel.layoutFrontPreview.items.first()
        cropImage(viewModel.editItem, previewPageItem.size, 2)
    }

    private fun onMessageEditClick(view: View) {
        // The dialog is prefilled with the current font, title and message. Edits come back
        // through onMessageChange, which forwards them to the view model.
        EditMessageDialogFragment.Builder().apply {
            setVariantSku(viewModel.config.productConfig.type.creatorType, viewModel.variantSku)
            setShowFontSelection(true)
            setUseMessageLayout(true)
            setTextFont(viewModel.editItemFont)
            setTitle(viewModel.editItem.title)
            setMessage(viewModel.editItem.message)
        }.build().apply {
            setListener(this@EditPostcardViewFragment)
        }.show(parentFragmentManager, FRAGMENT_TAG_EDIT_MESSAGE)
    }

    private fun onLayoutSizeChange(size: Size?) {
        val binding = viewBinding
        if (binding == null || size == null) return

        // 更新正面预览的尺寸信息
        binding.editPostcardPictureContent.setLayoutParams(size.width, size.height)

        // 更新卡片尺寸
        binding.editPostcardContent.setLayoutParams(size.width, size.height)

        // 更新预览尺度信息
        val messageTextSize = floor(size.height * CARD_MESSAGE_TEXT_SIZE_RATE).toInt().run { if (this % 2 != 0) this + 1 else this }
        val messageOffset = (size.width * CARD_MESSAGE_OFFSET_RATE).roundToInt()
        binding.editPostcardMessagePlaceholder.run {
            // With a message size of 28, the placeholder gets 56px and the address about 37.3px.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, CARD_PLACEHOLDER_TEXT_SIZE_RATE * messageTextSize)
        }
        binding.editPostcardAddress.run {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, CARD_ADDRESS_TEXT_SIZE_RATE * messageTextSize)
            // The left padding is zero because the left side is already spaced by the left margin
            // set below.
            setPadding(0, messageOffset, messageOffset, messageOffset)
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = messageOffset
                rightMargin = messageOffset
            }
        }
    }

    private fun onMessagePreviewChange(result: LoaderLiveDataResult<File>?) {
        val binding = viewBinding
        if (binding != null) {
            // Visible for a null result or the LOAD state, and hidden for FINISH and every other
            // state.
            binding.editPostcardPreloader.root.isVisible = result == null || result.state == LiveDataState.LOAD
            if (result?.state == LiveDataState.FINISH) {
                // A FINISH result with null data gives a null URI, which is still passed to load.
                val previewUri = result.data?.let { FileUtils.wrapToUri(it.path) }
                binding.editPostcardMessagePreview.load(previewUri, true, fadeIn = false)
            }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    companion object {
        /**
         * Scales with card height. The offset rate below scales with card width.
         */
        private const val CARD_MESSAGE_TEXT_SIZE_RATE = 0.026F
        private const val CARD_MESSAGE_OFFSET_RATE = 0.070336F

        /**
         * Both values multiply the derived message text size rather than the card size.
         */
        private const val CARD_PLACEHOLDER_TEXT_SIZE_RATE = 2.0f
        private const val CARD_ADDRESS_TEXT_SIZE_RATE = 1.3333334f

        /**
         * Shared by onCreate and onMessageEditClick so the dialog can be found again after
         * recreation.
         */
        private const val FRAGMENT_TAG_EDIT_MESSAGE = "EditMessage"
    }
}
