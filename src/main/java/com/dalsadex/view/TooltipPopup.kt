/*
 * Shows a message bubble in its own sub-panel window next to a target view, with an arrow pointing
 * at the view's horizontal center. show posts to the target view, checks that the owning Activity
 * is still alive, removes any current bubble, computes window coordinates and adds the inflated
 * layout through WindowManager. Attaching the layout starts a delayed display message on a
 * main-looper Handler. That message makes the layout visible and schedules the automatic close. A
 * tap or a fast horizontal fling on the message dismisses it, and detaching clears all pending
 * messages.
 */
package com.dalsadex.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.R
import com.dalsadex.ui.databinding.TooltipBinding
import com.dalsadex.util.Logger

@SuppressLint("ClickableViewAccessibility")
class TooltipPopup(
  private val context: Context,
  @StringRes messageRes: Int = 0,
  message: String? = null,
  private val showDelay: Long = 300L,// duration in milliseconds
  private val autoCloseDelay: Long = AUTO_CLOSE_DELAY_MILLISECONDS// duration in milliseconds
) {
  companion object {
    private const val LOG_TAG = "TooltipPopup"
    /**
     * Expressed per density unit and scaled in the gesture detector setup, so at density 2.0 a
     * fling must exceed 80 pixels per second.
     */
    private const val CLOSE_VELOCITY_THRESHOLD = 40

    /**
     * Handler message codes: the display code fires showDelay after attach, and the auto-close
     * code fires autoCloseDelay after display.
     */
    private const val MESSAGE_ID_DISPLAY = 102
    private const val MESSAGE_ID_AUTO_CLOSE = 101

    private const val AUTO_CLOSE_DELAY_MILLISECONDS = 8000L
    const val AUTO_CLOSE_SHORT_DELAY_MILLISECONDS = 2000L
  }

  /**
   * Inflated without a parent, so the root's parent stays null until WindowManager adds it;
   * isShowing relies on this.
   */
  private val binding = TooltipBinding.inflate(LayoutInflater.from(context), null, false)
  private val windowLayoutParams = WindowManager.LayoutParams()
  private val handler = Handler(Looper.getMainLooper(), this::onHandleMessage)
  /**
   * The handler is passed so the detector's internal timing messages run on the main looper.
   */
  private val gestureDetector = GestureDetector(
    context,
    GestureListener(CLOSE_VELOCITY_THRESHOLD * context.resources.displayMetrics.density),
    handler
  )

  init {
    // A non-zero resource id wins over the plain string; with neither given, the message text is
    // set to null.
    if (messageRes != 0) {
      binding.tooltipMessage.setText(messageRes)
    } else {
      binding.tooltipMessage.text = message
    }
    windowLayoutParams.title = TooltipPopup::class.java.simpleName
    windowLayoutParams.packageName = context.packageName
    // A sub-panel window needs a parent window token, which computePosition copies from the target
    // view before each addView.
    windowLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
    windowLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
    windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
    windowLayoutParams.format = PixelFormat.TRANSLUCENT
    windowLayoutParams.windowAnimations = R.style.Animation_AppCompat_Tooltip
    // Not focusable, so the app window underneath keeps keyboard focus.
    windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    //Show delayed
    binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(view: View) {
        // The show delay is counted from attachment, not from the call to show.
        handler.sendEmptyMessageDelayed(MESSAGE_ID_DISPLAY, showDelay)
      }

      override fun onViewDetachedFromWindow(view: View) {
        handler.removeMessages(MESSAGE_ID_DISPLAY)
        // Clearing both codes stops a queued display or auto-close from acting after removal.
        handler.removeMessages(MESSAGE_ID_AUTO_CLOSE)
      }
    })
    binding.tooltipMessage.setOnTouchListener { _, event ->
      gestureDetector.onTouchEvent(event)
    }
  }

  fun show(view: View): TooltipPopup {
    // Posting defers the work to the view's message queue, so show returns at once, before the
    // bubble is added.
    view.post {
      if (!isContextValid()) {
        Logger.warn(LOG_TAG, "Cannot show tooltip: context is not valid")
      } else {
        if (isShowing()) {
          // The same root view cannot be added to WindowManager twice, so a repeated show first
          // removes the current window.
          dismiss()
        }
        computePosition(view)
        try {
          val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
          windowManager.addView(binding.root, windowLayoutParams)
        } catch (e: WindowManager.BadTokenException) {
          Logger.error(LOG_TAG, "Cannot show tooltip: bad token", e)
        } catch (e: IllegalStateException) {
          Logger.error(LOG_TAG, "Cannot show tooltip: illegal state", e)
        }
      }
    }
    return this
  }

  fun dismiss() {
    if (!isShowing()) {
      return
    }
    try {
      val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
      windowManager.removeView(binding.root)
    } catch (e: IllegalArgumentException) {
      Logger.warn(LOG_TAG, "Cannot dismiss tooltip: view not attached", e)
    }
  }

  private fun isShowing(): Boolean = binding.root.parent != null

  /**
   * Walks the wrapper chain to the first Activity. A chain with no Activity, such as an
   * application context, counts as valid.
   */
  private fun isContextValid(): Boolean {
    var activityContext = context
    while (activityContext is ContextWrapper) {
      if (activityContext is Activity) {
        return !activityContext.isFinishing && !activityContext.isDestroyed
      }
      activityContext = activityContext.baseContext
    }
    return true
  }

  private fun computePosition(view: View) {
    windowLayoutParams.token = view.applicationWindowToken
    windowLayoutParams.gravity = Gravity.TOP or Gravity.LEFT
    val appRootView = getAppRootView(view)
    if (appRootView == null) {
      Logger.error(LOG_TAG, "Cannot find app view")
      return
    }
    val screenRect = Rect()
    appRootView.getWindowVisibleDisplayFrame(screenRect)
    // When both the left and top edges are negative, the frame is treated as invalid.
    if (screenRect.left < 0 && screenRect.top < 0) {
      //Invalid visible frame: fall back to the display size below the status bar
      val res = context.resources
      val statusBarHeight: Int
      // getIdentifier returns 0 when no such resource exists, leaving the status bar height at 0.
      val statusBarHeightId = res.getIdentifier("status_bar_height", "dimen", "android")
      if (statusBarHeightId != 0) {
        statusBarHeight = res.getDimensionPixelSize(statusBarHeightId)
      } else {
        statusBarHeight = 0
      }
      val displayMetrics = res.displayMetrics
      screenRect.set(0, statusBarHeight, displayMetrics.widthPixels, displayMetrics.heightPixels)
    }
    val appLocation = intArrayOf(0, 0)
    val viewPosition = intArrayOf(0, 0)
    appRootView.getLocationOnScreen(appLocation)
    view.getLocationOnScreen(viewPosition)
    // Makes the target position relative to the app root, the frame the window coordinates are
    // computed in.
    viewPosition[0] -= appLocation[0]
    viewPosition[1] -= appLocation[1]
    // UNSPECIFIED on both axes yields the bubble's natural size.
    val tooltipSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
    binding.root.measure(tooltipSpec, tooltipSpec)
    val contentRight = appLocation[0] + screenRect.width()
    val targetCenterX = viewPosition[0] + view.width / 2
    // With contentRight 1080, a center of 1000 and width 300, 1000+150 > 1080, so x becomes
    // 1080-300=780. A center of 100 gives max(0, 100-150)=0, which pins the bubble to the left
    // edge.
    val displayRight: Boolean =
      targetCenterX + binding.root.measuredWidth / 2 > contentRight
    windowLayoutParams.x = if (displayRight) {
      contentRight - binding.root.measuredWidth
    } else {
      Math.max(0, targetCenterX - binding.root.measuredWidth / 2)
    }
    val targetBottom = viewPosition[1] + view.height
    // With a screen height of 2000, a target bottom of 1600 is past the 1500 mark, so the bubble
    // goes above the view. A bottom of 1000 with a height of 200 fits, so y becomes 1000.
    val displayTop: Boolean =
      targetBottom > screenRect.height() * 0.75f || targetBottom + binding.root.measuredHeight > screenRect.height()
    windowLayoutParams.y = if (displayTop) {
      viewPosition[1] - binding.root.measuredHeight
    } else {
      targetBottom
    }
    val tooltipArrowParams =
      binding.tooltipArrow.layoutParams as FrameLayout.LayoutParams
    // This keeps the arrow under the target's center. With center 1000, x 780 and arrow width 24,
    // the left margin is 1000-780-12=208.
    tooltipArrowParams.leftMargin =
      targetCenterX - windowLayoutParams.x - binding.tooltipArrow.layoutParams.width / 2
    // A bubble placed above the view carries its arrow on the bottom edge, pointing down at the
    // view.
    tooltipArrowParams.gravity =
      (if (displayTop) Gravity.BOTTOM else Gravity.TOP) or Gravity.LEFT
  }

  /**
   * Returns the view's root if that root is an application window. Otherwise it returns the owning
   * Activity's decor view, or the root when no Activity is found.
   */
  private fun getAppRootView(view: View): View? {
    val viewRootView = view.rootView
    val rootLp = viewRootView.layoutParams
    if (rootLp is WindowManager.LayoutParams) {
      if (rootLp.type == WindowManager.LayoutParams.TYPE_APPLICATION) {
        // Early return: root is already an app window
        return viewRootView
      }
    }
    // Search through Context wrappers till we find the Activity that owns this view
    var context: Context = view.context
    while (context is ContextWrapper) {
      if (context is Activity) {
        // Given view is within an Activity, return its window
        return context.window.decorView
      }
      context = context.baseContext
    }
    // Given view isn't within an Activity, return its root view
    return viewRootView
  }

  private fun onHandleMessage(msg: Message): Boolean {
    when (msg.what) {
      MESSAGE_ID_DISPLAY -> {
        binding.root.visibility = View.VISIBLE
        // Auto-close is scheduled only while the layout is attached to a window.
        if (isShowing()) {
          handler.sendEmptyMessageDelayed(MESSAGE_ID_AUTO_CLOSE, autoCloseDelay)
        }
        return false
      }

      MESSAGE_ID_AUTO_CLOSE -> {
        dismiss()
        return true
      }
    }
    return false
  }

  /**
   * The threshold is in pixels per second, the same unit the detector reports velocities in.
   */
  inner class GestureListener(private val velocityThreshold: Float) :
    SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
      dismiss()
      return true
    }

    override fun onDown(e: MotionEvent): Boolean {
      // Returning true lets the touch listener consume the down event, so the view receives the
      // rest of the gesture.
      return true
    }

    override fun onFling(
      e1: MotionEvent?,
      e2: MotionEvent,
      velocityX: Float,
      velocityY: Float
    ): Boolean {
      // Only horizontal speed is checked, so a vertical fling of any speed leaves the bubble open.
      if (Math.abs(velocityX) > velocityThreshold) {
        dismiss()
        return true
      }
      return false
    }
  }
}
