/*
 * A single function object that runs one of two bodies, chosen by which constructor built it. The
 * constructor taking a callback, scope, context and label handles an image URL: it reports the URL
 * and starts background work for it. The other constructor fills a lazy list with an optional
 * local-media item followed by one item per media entry. Fields that the chosen body does not use
 * stay null.
 */
package live.vync.features.home.components

import android.content.Context
import androidx.compose.foundation.contextmenu.ContextMenuLambda
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.vync.features.chat.components.ChatListLambda
import live.social.features.home.models.CommentMediaRequest

/**
 * Shared lambda body. Mode 0 passes an image URL to the callback and launches the image
 * viewer's background work; mode 1 builds the comment media list.
 */
internal class CommentMediaLambda : (Any?) -> Any? {
    /**
     * Fixed at construction: 1 for list building, 0 for URL handling; invoke sends every value
     * other than 0 to the list branch.
     */
    private val mode: Int
    private val callback: Function1<Any?, Any?>
    /**
     * Scope, context and label are set only by the URL constructor, so the non-null assertions in
     * invoke hold only in mode 0.
     */
    private val scope: CoroutineScope?
    private val context: Context?
    private val label: String?
    private val localMedia: CommentMediaRequest?
    private val mediaItems: List<*>?
    private val onRemoveLocalMedia: Function0<*>?

    constructor(
        localMedia: CommentMediaRequest?,
        mediaItems: List<*>,
        onRemoveLocalMedia: Function0<*>,
        callback: Function1<Any?, Any?>,
    ) {
        this.mode = 1
        this.localMedia = localMedia
        this.mediaItems = mediaItems
        this.onRemoveLocalMedia = onRemoveLocalMedia
        this.callback = callback
        this.scope = null
        this.context = null
        this.label = null
    }

    constructor(
        callback: Function1<Any?, Any?>,
        scope: CoroutineScope,
        context: Context,
        label: String,
    ) {
        this.mode = 0
        this.callback = callback
        this.scope = scope
        this.context = context
        this.label = label
        this.localMedia = null
        this.mediaItems = null
        this.onRemoveLocalMedia = null
    }

    override fun invoke(obj: Any?): Any? {
        when (mode) {
            0 -> {
                // In mode 0 the argument must be a String; any other value throws
                // ClassCastException before the callback runs.
                val url = obj as String
                callback.invoke(url)
                // The callback runs first, then launch returns at once; the launched work runs in
                // the given scope and is cancelled with it.
                scope!!.launch(
                    block = `ImageViewerOverlayKt$ImageViewerOverlay$2$1$1`(context!!, url, label!!, null)
                        as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            else -> {
                // In mode 1 the argument must be the LazyListScope being built.
                val listScope = obj as LazyListScope
                val items = mediaItems!!
                val request = localMedia
                // A null request adds no leading item, so the list starts directly with the media
                // entries.
                if (request != null) {
                    listScope.item(
                        content = composableLambdaInstance(
                            -226711849,
                            true,
                            ContextMenuLambda(12, request, onRemoveLocalMedia)
                        ) as @Composable LazyItemScope.() -> Unit
                    )
                }
                // One item per entry, each built from the list and the callback; with a request
                // and three entries the list gets four items, and an empty list adds only the
                // request item, if any.
                listScope.items(
                    items.size,
                    null,
                    ChatListLambda(items, 25),
                    composableLambdaInstance(
                        802480018,
                        true,
                        CommentMediaItemContent(items, callback)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
        }
    }
}
