package live.vync.core.utils

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import app.chat.merge.AppUtils
import live.social.MainActivity
import live.social.R
import live.vync.core.media.VideoWatermarkExporter
import live.social.features.home.models.Feed
import live.vync.features.home.share.StoryCardContent
import live.vync.features.home.share.StoryCardRenderer
import android.content.res.Configuration

object ShareHelper {

    private val httpClient: OkHttpClient by lazy { OkHttpClient() }

    /**
     * Downloads [media] into the cache's share_media folder. Returns the downloaded file, or null when
     * the download fails or the file is empty.
     */
    suspend fun downloadForShare(context: Context, media: ShareMedia): File? = withContext(Dispatchers.IO) {
        val cacheDir = File(context.cacheDir, "share_media").apply { mkdirs() }
        // Fixed names per media type, so each download replaces the previous one of the same kind.
        val file = File(cacheDir, if (media.isVideo) "post.mp4" else "post.jpg")
        // Download into a ".part" file first and move it into place once complete.
        val temp = File(cacheDir, "${file.name}.part")
        try {
            val request = Request.Builder().url(media.url).build()
            httpClient.newCall(request).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    return@withContext null
                }
                body.byteStream().use { input ->
                    temp.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            // Checked between 8 KB chunks so cancellation stops the copy at the
                            // next chunk; a read already blocked on the network still has to
                            // return first.
                            currentCoroutineContext().ensureActive()
                            val read = input.read(buffer)
                            if (read == -1) break
                            output.write(buffer, 0, read)
                        }
                    }
                }
            }
            // Clears the previous share's file before the rename.
            file.delete()
            if (!temp.renameTo(file)) {
                Timber.tag("ShareHelper")
                ErrorReporter.reportRenameFailed()
                return@withContext null
            }
            // An empty download yields null.
            file.takeIf { it.length() > 0 }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag("ShareHelper")
            ErrorReporter.reportDownloadFailed()
            null
        } finally {
            // Removes the partial file after a failure, cancellation or early return. After a
            // successful rename it no longer exists.
            temp.delete()
        }
    }

    private val lazyInstance = lazy { OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build() }

    /** Community link for a slug; full URLs are returned unchanged. */
    fun buildCommunityUrl(pathOrUrl: String): String =
        if (!pathOrUrl.startsWith("http://") && !pathOrUrl.startsWith("https://"))
            "https://nexa.example/community/$pathOrUrl" else pathOrUrl

    /** Share link for a path; full URLs are returned unchanged. */
    fun buildShareUrl(pathOrUrl: String): String =
        if (!pathOrUrl.startsWith("http://") && !pathOrUrl.startsWith("https://"))
            "https://nexa.example/s/$pathOrUrl" else pathOrUrl

    /**
     * roomId is appended as is, with no full-URL check.
     */
    fun buildRoomUrl(roomId: String): String = "https://nexa.example/room/$roomId"

    /** Copy a link to the clipboard, optionally confirming with a toast. */
    fun copyLink(context: Context, link: String, showToast: Boolean) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Nexa Link", link))
        if (showToast) {
            this.showToast(context, R.string.share_link_copied)
        }
    }

    fun copyShareLink(context: Context, pathOrUrl: String) {
        copyLink(context, buildShareUrl(pathOrUrl), true)
    }

    /** Configured Facebook app id, or null when it is blank. */
    fun getFacebookAppId(context: Context): String? {
        val appId = context.getString(R.string.facebook_app_id)
        // A whitespace-only id counts as unset.
        if (!appId.isBlank()) {
            return appId
        }
        return null
    }

    private fun buildShareIntent(uri: Uri, mimeType: String): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = mimeType
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    fun isArattaiInstalled(context: Context): Boolean =
        isPackageInstalled(context, "com.arattai.business")

    fun isPackageInstalled(context: Context, packageName: String): Boolean =
        runCatching { context.packageManager.getPackageInfo(packageName, 0) }.isSuccess

    fun showToast(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Schedules a PiP update in 4 s on the hosting MainActivity, if there is one.
     */
    private fun extendActivityTimeout(context: Context) {
        var ctx = context
        var activity: MainActivity? = null
        // Walks the ContextWrapper chain to find the hosting MainActivity. It stops at the first
        // context that is not a wrapper, and does nothing if no MainActivity is found.
        while (ctx is android.content.ContextWrapper) {
            if (ctx is MainActivity) { activity = ctx; break }
            ctx = ctx.baseContext
        }
        activity?.schedulePipUpdate(4000L)
    }

    /**
     * Share a local file to Instagram or Facebook.
     * Copies shareLink to the clipboard before launching the target app.
     * @return true if share was launched
     */
    private fun shareToTarget(
        context: Context,
        imageFile: File,
        mimeType: String,
        shareLink: String,
        targetMedia: MediaFile
    ): Boolean {
        val uri = FileProvider.getUriForFile(
            context, "${context.packageName}.fileprovider", imageFile
        )

        // Build intent chain to try in order
        val intents: List<Intent> = when (targetMedia) {
            // The exact handler activity comes first. The package-only intent is the fallback, so
            // any activity in that package that accepts ACTION_SEND can take the share.
            MediaFile.INSTAGRAM_STORY -> listOf(
                buildShareIntent(uri, mimeType)
                    .setClassName("com.instagram.android", "com.instagram.share.handleractivity.StoryShareHandlerActivity"),
                buildShareIntent(uri, mimeType)
                    .setPackage("com.instagram.android")
            )
            MediaFile.INSTAGRAM_POST -> listOf(
                buildShareIntent(uri, mimeType)
                    .setClassName("com.instagram.android", "com.instagram.share.handleractivity.ShareHandlerActivity"),
                buildShareIntent(uri, mimeType)
                    .setPackage("com.instagram.android")
            )
            MediaFile.FACEBOOK_STORY -> {
                // A missing or blank app id ends the share before any URI grant or clipboard copy.
                val appId = getFacebookAppId(context) ?: return false
                listOf(
                    Intent("com.facebook.stories.ADD_TO_STORY").apply {
                        setDataAndType(uri, mimeType)
                        putExtra("com.facebook.platform.extra.APPLICATION_ID", appId)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        setPackage("com.facebook.katana")
                    }
                )
            }
            else -> listOf(
                buildShareIntent(uri, mimeType)
                    .setPackage("com.facebook.katana")
            )
        }

        // Grant URI permission to the target app before launching
        val targetPackage = when (targetMedia) {
            // The grant goes to a package explicitly, alongside the intent flag. Every target that
            // is not an Instagram type maps to the Facebook package.
            MediaFile.INSTAGRAM_STORY, MediaFile.INSTAGRAM_POST -> "com.instagram.android"
            else -> "com.facebook.katana"
        }
        // The grant is made once, before the loop, and is not revoked in this method.
        context.grantUriPermission(targetPackage, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // Tries each intent in order and stops at the first one that starts.
        // ActivityNotFoundException or SecurityException moves on to the next intent, and false
        // comes back only when all of them fail. Any other exception propagates.
        for (intent in intents) {
            try {
                // The link is copied before every attempt, so it is already on the clipboard when
                // the target app opens. No toast here, because only one toast should appear, after
                // a successful launch.
                copyLink(context, shareLink, showToast = false)
                extendActivityTimeout(context)
                context.startActivity(intent)
                // Story targets get the story toast; every other target gets the post toast.
                val toastRes = if (targetMedia == MediaFile.INSTAGRAM_STORY || targetMedia == MediaFile.FACEBOOK_STORY)
                    R.string.share_story_link_copied else R.string.share_post_link_copied
                showToast(context, toastRes)
                return true
            } catch (_: android.content.ActivityNotFoundException) {
                continue
            } catch (_: SecurityException) {
                continue
            }
        }
        return false
    }

    /**
     * Prepare a video for sharing with the watermark baked in.
     * Returns the marked copy, or the original file if marking failed.
     */
    suspend fun marked(context: Context, file: File, watermarkText: String?): File {
        // The name is fixed and in the source file's directory, so each call overwrites the
        // previous marked copy.
        val markedFile = File(file.parentFile, "post_marked.mp4")
        val isMarked = VideoWatermarkExporter.burn(context, file, markedFile, watermarkText)
        if (isMarked) {
            return markedFile
        }
        return file
    }

    /**
     * Share community text starter.
     */
    fun shareCommunity(context: Context, community: String, communityName: String) {
        val text = "Check out $communityName on Nexa!\n\n${buildCommunityUrl(community)}"
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
        try {
            extendActivityTimeout(context)
            // The success toast shows once the chooser opens, not after the user picks an app.
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_title)))
            showToast(context, R.string.share_success)
        } catch (_: Exception) {
            showToast(context, R.string.share_failed)
        }
    }

    /**
     * Share text with custom description text.
     * Opens the share chooser with the description followed by shareLink.
     */
    fun shareTextWithDescription(context: Context, shareLink: String, descriptionText: String?) {
        val text = if (descriptionText != null && !descriptionText.isBlank()) "$descriptionText\n\n$shareLink" else shareLink
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
        try {
            extendActivityTimeout(context)
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_title)))
            showToast(context, R.string.share_success)
        } catch (_: Exception) {
            showToast(context, R.string.share_failed)
        }
    }

    /**
     * Share media to Instagram or Facebook.
     * Videos are watermarked before sharing.
     * @param shareLink Link to share (already resolved)
     * @param targetMedia One of MediaFile values
     * @return true if share was launched
     */
    suspend fun shareMedia(
        context: Context,
        media: ShareMedia,
        shareLink: String,
        targetMedia: MediaFile
    ): Boolean {
        // A failed download returns false before the clipboard or any URI grant is touched.
        var file = downloadForShare(context, media) ?: return false
        if (media.isVideo) {
            file = marked(context, file, media.creatorHandle)
        }
        // When marking failed, file is still the unmarked original but is still sent as
        // "video/mp4". Non-video media is always sent as "image/jpeg".
        return shareToTarget(context, file, if (media.isVideo) "video/mp4" else "image/jpeg", shareLink, targetMedia)
    }

    /** Renders the card in the system's light or dark theme, with no backdrop (the link goes by clipboard or text). */
    private suspend fun renderCard(context: Context, model: StoryCardContent): File? {
        val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return StoryCardRenderer().render(context, model, null, night == Configuration.UI_MODE_NIGHT_YES)
    }

    /**
     * Share a story card rendered as an image to Instagram Story.
     * @param linkToCopy Url copied to clipboard and shown on the card
     * @param isVideo True when rendering a video thumbnail
     * @return true if share succeeded, false if failed
     */
    suspend fun shareStoryCard(context: Context, feed: Feed, linkToCopy: String, isVideo: Boolean): Boolean {
        val model = AppUtils.buildShareCard(feed)
        val cardFile = renderCard(context, model) ?: return false
        return shareToTarget(context, cardFile, "image/jpeg", linkToCopy, MediaFile.INSTAGRAM_STORY)
    }

    /**
     * Share a story card rendered as an image to WhatsApp, with the link as text.
     * @return true if share was launched
     */
    suspend fun shareStoryCardToWhatsApp(context: Context, feed: Feed, linkToCopy: String, isVideo: Boolean): Boolean {
        val model = AppUtils.buildShareCard(feed)
        val cardFile = renderCard(context, model) ?: return false
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", cardFile)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/jpeg"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.putExtra(Intent.EXTRA_TEXT, linkToCopy)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setPackage("com.whatsapp")
        // Unlike shareToTarget, this does not copy to the clipboard or show a toast, because the
        // link travels in EXTRA_TEXT.
        return try {
            context.grantUriPermission("com.whatsapp", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            extendActivityTimeout(context)
            context.startActivity(intent)
            true
        } catch (_: ActivityNotFoundException) {
            false
        } catch (_: SecurityException) {
            false
        }
    }

    /**
     * Share text to the system chooser.
     */
    fun shareText(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
        try {
            extendActivityTimeout(context)
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_title)))
        } catch (_: Exception) {
            showToast(context, R.string.share_failed)
        }
    }

    /**
     * Share text to a specific app package (e.g. WhatsApp).
     * Falls back to generic share sheet if the app is not installed.
     */
    fun shareTextToPackage(packageName: String, shareLink: String, descriptionText: String?, context: Context) {
        val text = if (descriptionText != null && !descriptionText.isBlank()) "$descriptionText\n\n$shareLink" else shareLink
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.setPackage(packageName)
        try {
            extendActivityTimeout(context)
            context.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            // Only a missing app falls back to the chooser. Other exceptions from startActivity
            // propagate to the caller.
            shareTextWithDescription(context, shareLink, descriptionText)
        }
    }
}
