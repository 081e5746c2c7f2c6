package live.vync.features.chat.components

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.math.roundToInt

/**
 * Captures the share card by attaching a ComposeView, 375dp wide and wrap_content high,
 * off-screen to the window's decor view and waiting for its layout pass.
 * Resumes with null when no Activity or decor view is available or capturing fails.
 */
internal suspend fun captureShareCard(
    context: Context,
    card: VibeCheckData,
): android.graphics.Bitmap? = suspendCancellableCoroutine { cont ->
    val widthPx = (375 * context.resources.displayMetrics.density).roundToInt()

    // Require an Activity to attach the ComposeView hierarchy safely
    try {
        // Walks the ContextWrapper chain until an Activity or a non-wrapper base context is
        // reached.
        var activityCtx = context
        while (activityCtx is android.content.ContextWrapper) {
            if (activityCtx is Activity) break
            activityCtx = activityCtx.baseContext
        }
        // Neither the ComposeView nor the decor view can be obtained from a non-Activity context.
        if (activityCtx is Activity) {
            val decorView = activityCtx.window.decorView as? android.view.ViewGroup
            if (decorView != null) {
                // 375dp becomes pixels here, e.g. 1031 px at density 2.75.
                val view = androidx.compose.ui.platform.ComposeView(activityCtx).apply {
                    // The composition is disposed once the view is detached from the window.
                    setViewCompositionStrategy(
                        androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnDetachedFromWindow,
                    )
                    setContent { ShareableVibeCard(card = card) }
                    // Draw off-screen but in the view tree so it gets measured and laid out
                    alpha = 0f
                    // Alpha 0 hides the view while it is still laid out; shifting it far left also
                    // keeps it off-screen.
                    translationX = -10000f
                }

                // Add to the true root view of the window
                decorView.addView(
                    view,
                    android.widget.FrameLayout.LayoutParams(
                        widthPx,
                        android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                    ),
                )

                // Wait for the measurement and layout phases to complete, then capture
                view.viewTreeObserver.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Unregistered first, so later layout passes cannot resume twice; a zero
                        // size cannot back a bitmap, so the caller then gets null.
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val bitmap = if (view.width > 0 && view.height > 0) {
                            android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
                                .also { view.draw(android.graphics.Canvas(it)) }
                        } else null
                        decorView.removeView(view)
                        cont.resume(bitmap)
                    }
                })

                // Clean up if coroutine is cancelled
                cont.invokeOnCancellation {
                    // Detaching also disposes the composition, because of
                    // DisposeOnDetachedFromWindow.
                    decorView.removeView(view)
                }
            } else {
                // Each path that cannot attach a view resumes with null, so the caller never waits
                // forever.
                cont.resume(null)
            }
        } else {
            cont.resume(null)
        }
    } catch (e: Exception) {
        // Any exception while building or attaching the view ends the capture with null.
        android.util.Log.e("ComposableSnapshotter", "Failed to capture async", e)
        cont.resume(null)
    }
}
