/*
 * Collects view helpers for a GIPHY dialog and a card, plus a stream-reading routine.
 * showAttribution builds the attribution panel once and caches its binding and view on the
 * GiphyDialogView. On every call it then fills the panel from a Media and starts the shared
 * animator. hideAttribution clears the visible flag and plays that same animator backwards, so it
 * relies on showAttribution having set the animator's values and listener. updateCardPadding
 * brings a CardDrawable in line with its CardView before working out padding, and readFully
 * repeats reads until a byte count is met.
 */
package app.chat.merge

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.AttributionBinding
import card.CardDrawable
import card.CardShadowHelper
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.RenditionType
import com.giphy.sdk.ui.views.GifView
import com.giphy.sdk.ui.views.dialogview.GiphyDialogView
import device.PackageManagerHelper
import listeners.ChannelClickListener
import live.social.R
import live.vync.core.network.ExceptionThrower
import livekit.org.webrtc.x1_2
import mediautil.MediaFlags
import themes.ThemeColors
import viewutil.ViewFinder
import java.io.IOException
import java.io.InputStream
import kotlin.math.ceil

/**
 * True only when a context exists, it has a package manager, and PackageManagerHelper accepts that
 * manager; a null context short-circuits before any manager lookup.
 */
fun isPackageManagerAvailable(context: Context?): Boolean {
    return (context != null && context.packageManager != null && PackageManagerHelper.hasRequiredFeature(context.packageManager))
}

fun GiphyDialogView.hideAttribution() {
    // The flag is cleared before the animator runs backwards from its current position toward the
    // start value that showAttribution gave it.
    attributionVisible = false
    // The ?. chain skips this step when no panel binding has been built yet.
    attributionViewBinding?.gifView?.n(null)
    attributionAnimator?.reverse()
}

// Reads until size bytes are filled or the stream ends; returns the number of bytes read.
@Throws(IOException::class)
fun InputStream.readFully(size: Int, buffer: ByteArray): Int {
    // A negative size is handed to ExceptionThrower and nothing is read; a size of 0 skips the
    // loop and returns 0.
    if (size < 0) {
        ExceptionThrower.throwException("len is negative")
        return 0
    }
    var bytesRead = 0
    while (bytesRead < size) {
        // Each read asks only for the bytes still missing and places them after those already
        // read, so buffer must hold at least size bytes. Example: size 10 from a stream yielding 4
        // then 6 bytes loops twice and returns 10.
        val n = this.read(buffer, bytesRead, size - bytesRead)
        // End of stream stops the loop early, so the result can be below size; a stream with 3
        // bytes left and size 10 returns 3.
        if (n == -1) break
        bytesRead += n
    }
    return bytesRead
}

/**
 * Copies the CardView's compat padding and corner overlap flags onto the CardDrawable, with
 * maxWidth stored as the radius, then passes g either four zeros or padding derived from the
 * drawable's radius and elevation.
 */
fun x1_2.updateCardPadding(maxWidth: Float) {
    val drawable = b as CardDrawable
    val realCardView = c_3 as CardView
    val useCompatPadding = realCardView.useCompatPadding
    val preventCornerOverlap = realCardView.preventCornerOverlap
    // The drawable is changed only when one of the three values differs, so repeated calls with
    // unchanged settings skip recomputing bounds and redrawing.
    if (maxWidth != drawable.radius || drawable.useCompatPadding != useCompatPadding || drawable.preventCornerOverlap != preventCornerOverlap) {
        drawable.radius = maxWidth
        drawable.useCompatPadding = useCompatPadding
        drawable.preventCornerOverlap = preventCornerOverlap
        drawable.updateBounds(null)
        drawable.invalidateSelf()
    }
    // Without compat padding no shadow space is reserved and the function stops here.
    if (!realCardView.useCompatPadding) {
        g(0, 0, 0, 0)
        return
    }
    // This is read after the update above, so radius is the maxWidth just stored.
    val drawable2 = b as CardDrawable
    val radius = drawable2.radius
    val maxElevation = drawable2.elevation
    // Both values are rounded up to whole pixels, e.g. 4.2 becomes 5; the horizontal value fills
    // the first and third arguments of g and the vertical value fills the second and fourth.
    val hPadding = ceil(CardShadowHelper.horizontalPadding(radius, maxElevation, realCardView.preventCornerOverlap)).toInt()
    val vPadding = ceil(CardShadowHelper.verticalPadding(radius, maxElevation, realCardView.preventCornerOverlap)).toInt()
    g(hPadding, vPadding, hPadding, vPadding)
}

fun GiphyDialogView.showAttribution(media: Media) {
    // The panel is built only on the first call; later calls reuse the cached binding and only
    // rebind the media.
    if (attributionView == null) {
        val from = LayoutInflater.from(context)
        val rootView = from.inflate(R.layout.gph_attribution_view, baseView, false)
        val constraintLayout = rootView as ConstraintLayout
        // Each required child is looked up, and a missing one fails at once with its resource
        // name, before anything is added to baseView.
        val channelAvatar = ViewFinder.findChildViewById(R.id.channelAvatar, rootView) as GifView?
        if (channelAvatar == null) {
            val missingId = rootView.resources.getResourceName(R.id.channelAvatar)
            throw NullPointerException("Missing required view with ID: $missingId")
            return
        }
        val channelName = ViewFinder.findChildViewById(R.id.channelName, rootView) as TextView?
        if (channelName == null) {
            val missingId2 = rootView.resources.getResourceName(R.id.channelName)
            throw NullPointerException("Missing required view with ID: $missingId2")
            return
        }
        val giphyHandle = ViewFinder.findChildViewById(R.id.giphyHandle, rootView) as TextView?
        if (giphyHandle == null) {
            val missingId3 = rootView.resources.getResourceName(R.id.giphyHandle)
            throw NullPointerException("Missing required view with ID: $missingId3")
            return
        }
        val backArrowContainer = ViewFinder.findChildViewById(R.id.gphAttributionBack, rootView) as LinearLayout?
        if (backArrowContainer == null) {
            val missingId4 = rootView.resources.getResourceName(R.id.gphAttributionBack)
            throw NullPointerException("Missing required view with ID: $missingId4")
            return
        }
        val backArrow = ViewFinder.findChildViewById(R.id.gphBackArrow, rootView) as ImageView?
        if (backArrow == null) {
            val missingId5 = rootView.resources.getResourceName(R.id.gphBackArrow)
            throw NullPointerException("Missing required view with ID: $missingId5")
            return
        }
        val backText = ViewFinder.findChildViewById(R.id.gphBackText, rootView) as TextView?
        if (backText == null) {
            val missingId6 = rootView.resources.getResourceName(R.id.gphBackText)
            throw NullPointerException("Missing required view with ID: $missingId6")
            return
        }
        val channelView = ViewFinder.findChildViewById(R.id.gphChannelView, rootView) as ConstraintLayout?
        if (channelView == null) {
            val missingId7 = rootView.resources.getResourceName(R.id.gphChannelView)
            throw NullPointerException("Missing required view with ID: $missingId7")
            return
        }
        val gifView = ViewFinder.findChildViewById(R.id.gphGifView, rootView) as GifView?
        if (gifView == null) {
            val missingId8 = rootView.resources.getResourceName(R.id.gphGifView)
            throw NullPointerException("Missing required view with ID: $missingId8")
            return
        }
        val selectGifButton = ViewFinder.findChildViewById(R.id.gphSelectGifBtn, rootView) as Button?
        if (selectGifButton == null) {
            val missingId9 = rootView.resources.getResourceName(R.id.gphSelectGifBtn)
            throw NullPointerException("Missing required view with ID: $missingId9")
            return
        }
        val topHandle = ViewFinder.findChildViewById(R.id.topHandle, rootView) as ImageView?
        if (topHandle == null) {
            val missingId10 = rootView.resources.getResourceName(R.id.topHandle)
            throw NullPointerException("Missing required view with ID: $missingId10")
            return
        }
        val verifiedBadge = ViewFinder.findChildViewById(R.id.verifiedBadge, rootView) as ImageView?
        if (verifiedBadge == null) {
            val missingId11 = rootView.resources.getResourceName(R.id.verifiedBadge)
            throw NullPointerException("Missing required view with ID: $missingId11")
            return
        }
        // The root ConstraintLayout is passed twice, serving as both the binding root and the
        // attributionContainer that later receives the background color.
        attributionViewBinding = AttributionBinding(constraintLayout, constraintLayout, channelAvatar, channelName, giphyHandle, backArrowContainer, backArrow, backText, channelView, gifView, selectGifButton, verifiedBadge)
        attributionView = attributionViewBinding?.root
        // A translationX equal to baseView's width puts the panel just past the right edge,
        // matching the animator's start value below.
        attributionView?.translationX = baseView.width.toFloat()
        // -1 for width and height is MATCH_PARENT, so the panel covers baseView.
        baseView.addView(attributionView, -1, -1)
        // The animator runs from baseView's width to 0 over 200 ms. Its update listener is added
        // only here, so hideAttribution's reverse depends on this setup.
        attributionAnimator.setFloatValues(baseView.width.toFloat(), 0f)
        attributionAnimator.duration = 200L
        attributionAnimator.addUpdateListener(AttributionUpdateListener(this, 0))
        // The back container and the select button share one listener class, told apart by the 0
        // or 1 passed in.
        attributionViewBinding?.backArrowContainer?.setOnClickListener(AttributionClickListener(this, 0))
        attributionViewBinding?.selectGifButton?.setOnClickListener(AttributionClickListener(this, 1))
        attributionViewBinding?.channelView?.setOnClickListener(ChannelClickListener())
        attributionViewBinding?.let { binding ->
            val selectButton = binding.selectGifButton
            // Theme colors are read only while the panel is being built, so a later theme change
            // does not reach a panel that already exists.
            binding.attributionContainer.setBackgroundColor(ThemeColors.theme.backgroundColor)
            binding.backArrow.setColorFilter(ThemeColors.theme.backButtonColor)
            binding.backText.setTextColor(ThemeColors.theme.backButtonColor)
            binding.channelName.setTextColor(ThemeColors.theme.channelNameColor)
            // The handle is always drawn in gray
            binding.giphyHandle.setTextColor(-7829368)
            selectButton.setBackgroundColor(ThemeColors.theme.buttonBackgroundColor)
            selectButton.setTextColor(ThemeColors.theme.buttonTextColor)
        }
    }
    attributionVisible = true
    attributionViewBinding?.let { binding ->
        val selectButton: TextView = binding.selectGifButton
        val gifView = binding.gifView
        val channelView = binding.channelView
        val user = media.user
        val hidden = 8
        // 0 is VISIBLE and 8 is GONE, so the channel row disappears and takes no space when the
        // media has no user.
        channelView.visibility = if (user != null) 0 else 8
        val user1 = media.user
        if (user1 != null) {
            binding.verifiedBadge.visibility = if (user1.verified) 0 else hidden
            val avatarView = binding.channelAvatar
            val avatarUrl = user1.avatarUrl
            // Request the 80px-high variant of the avatar
            val sizedAvatarUrl: String? = if (!avatarUrl.isNullOrEmpty()) {
                // The suffix goes before the last dot, e.g. path/avatar.png becomes
                // path/avatar/80h.png; with no dot, /80h is added at the end. A null or empty URL
                // gives null.
                val dotIndex = avatarUrl.lastIndexOf(".")
                val extension = if (dotIndex >= 0) avatarUrl.substring(dotIndex) else ""
                avatarUrl.substring(0, if (dotIndex < 0) avatarUrl.length else dotIndex) + "/80h" + extension
            } else {
                null
            }
            avatarView.g(sizedAvatarUrl)
            // Without a user, the avatar, name and badge keep whatever earlier media set, because
            // only the row's visibility changes.
            binding.channelName.text = "@" + user1.username
        }
        // Emoji is checked before sticker, so media that counts as both shows the emoji text; only
        // stickers get the GifView background. Comparing with true treats a null result as not
        // emoji.
        if (MediaFlags.isEmoji(media) == true) {
            selectButton.setText(R.string.gph_choose_emoji)
            gifView.setBackgroundVisible(false)
        } else if (media.isSticker) {
            selectButton.setText(R.string.gph_choose_sticker)
            gifView.setBackgroundVisible(true)
        } else {
            selectButton.setText(R.string.gph_choose_gif)
            gifView.setBackgroundVisible(false)
        }
        // A null rendition setting falls back to the original rendition.
        val renditionType = giphySettings.n
        gifView.m(media, renditionType ?: RenditionType.original, null)
    }
    searchBar?.k()
    // The animator starts only after the content is bound, and it does so on every call, including
    // calls made while the panel is already visible.
    attributionAnimator.start()
    gifsRecyclerView.gifTrackingManager.a()
}
