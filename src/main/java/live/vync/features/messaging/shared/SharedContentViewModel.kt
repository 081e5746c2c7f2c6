/*
 * Loads a conversation's shared files and links as two separate cursor-paged streams and exposes
 * both through one UiState StateFlow. Each load call first marks its stream as loading or paging.
 * It then requests a page from the repository in viewModelScope and either replaces or appends
 * that stream's items. Files are expanded into one Attachment per media entry and sorted into
 * media and documents, while links are kept as returned. Each stream has its own request counter,
 * so only the newest request for that stream may write to the state.
 */
package live.vync.features.messaging.shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.social.features.messaging.models.FileMediaEntry
import live.vync.features.messaging.repository.MessagingRepository

@HiltViewModel
internal class SharedContentViewModel @Inject constructor(
    private val repository: MessagingRepository,
) : ViewModel() {

    /**
     * Starts with all three item lists empty and both streams in a default StreamState.
     */
    private val state = MutableStateFlow(
        UiState(emptyList(), emptyList(), emptyList(), StreamState(), StreamState())
    )
    val uiState = state.asStateFlow()

    // Responses of requests superseded by a newer one are ignored.
    private var filesRequestId = 0
    private var linksRequestId = 0

    /**
     * With refresh true, this reloads from the first page and replaces media and documents. With
     * refresh false, it fetches the page after the stored cursor and appends it.
     */
    fun loadFiles(conversationId: String, refresh: Boolean) {
        val stream = state.value.files
        // A next-page call is dropped when the stream reports no next cursor or a request is
        // already running. A refresh always proceeds, even mid-request, and the newer request
        // wins.
        if (!refresh && (!stream.hasNextCursor || stream.isPaging || stream.isLoading)) return

        // Bumping the counter before launching makes any earlier in-flight request stale, so its
        // result is discarded by the id checks below.
        val requestId = ++filesRequestId
        val cursor = if (refresh) null else stream.nextCursor

        // isLoading marks a full reload and isPaging marks a next-page fetch, and any earlier
        // failure is cleared so the UI stops showing it.
        state.update {
            it.copy(
                files = it.files.copy(
                    isLoading = refresh,
                    isPaging = !refresh,
                    failure = null,
                )
            )
        }

        viewModelScope.launch {
            when (val result = repository.getConversationFiles(conversationId, cursor = cursor)) {
                is NetworkSuccess -> {
                    // A refresh started after this request was launched has taken over, so this
                    // page would overwrite newer data.
                    if (requestId != filesRequestId) return@launch
                    val page = result.data

                    val newMedia = mutableListOf<Attachment>()
                    val newDocuments = mutableListOf<Attachment>()

                    // Entries come from metadata.media with blank URLs removed. If none remain,
                    // the single mediaMetadata is used, but only when its URL is non-blank.
                    // Example: media holds only a blank-URL entry and mediaMetadata has URL "a",
                    // which gives one entry with URL "a".
                    page.files.forEach { file ->
                        val entries = file.metadata?.media
                            ?.filter { it.url.isNotBlank() }
                            .orEmpty()
                            .ifEmpty {
                                val single = file.mediaMetadata ?: return@ifEmpty emptyList()
                                val url = single.url?.takeIf { it.isNotBlank() } ?: return@ifEmpty emptyList()
                                // The fallback entry takes the file's messageType when
                                // mediaMetadata has no type.
                                listOf(
                                    FileMediaEntry(
                                        url = url,
                                        type = single.type ?: file.messageType,
                                        name = single.name,
                                        size = single.size,
                                    )
                                )
                            }

                        entries.forEach { entry ->
                            val attachment = Attachment(file = file, entry = entry)
                            val normalizedType = entry.type.lowercase()
                            // Checks run in order on the lowercased type using prefix matching,
                            // and document prefixes win over photo prefixes. For any other type,
                            // an entry with both a name and a size counts as a document. Without
                            // both, it counts as media.
                            when {
                                MediaTypes.DOCUMENT_TYPES.any { normalizedType.startsWith(it) } -> newDocuments.add(attachment)
                                MediaTypes.PHOTO_TYPES.any { normalizedType.startsWith(it) } -> newMedia.add(attachment)
                                entry.name != null && entry.size != null -> newDocuments.add(attachment)
                                else -> newMedia.add(attachment)
                            }
                        }
                    }

                    // distinctBy keeps the first occurrence, so an attachment already shown keeps
                    // its place when a later page repeats it. A blank next cursor is stored as
                    // null.
                    state.update { current ->
                        current.copy(
                            media = (if (refresh) newMedia else current.media + newMedia)
                                .distinctBy { it.storageKey },
                            documents = (if (refresh) newDocuments else current.documents + newDocuments)
                                .distinctBy { it.storageKey },
                            files = current.files.copy(
                                isLoading = false,
                                hasLoaded = true,
                                isPaging = false,
                                nextCursor = page.rawNextCursor?.takeIf { it.isNotBlank() },
                                failure = null,
                            ),
                        )
                    }
                }

                is ApiError2 -> {
                    if (requestId != filesRequestId) return@launch
                    // A failed load keeps the lists already shown and resets hasLoaded. HTTP 403
                    // maps to Forbidden and every other error status maps to Unknown.
                    state.update {
                        it.copy(
                            files = it.files.copy(
                                isLoading = false,
                                hasLoaded = false,
                                isPaging = false,
                                failure = if (result.httpStatus == 403) {
                                    ErrorReason.Forbidden
                                } else {
                                    ErrorReason.Unknown
                                },
                            )
                        )
                    }
                }

                is EmptyResult -> Unit
            }
        }
    }

    /**
     * Follows the same flow as loadFiles but uses its own counter, so file and link requests never
     * make each other stale.
     */
    fun loadLinks(conversationId: String, refresh: Boolean) {
        val stream = state.value.linksStream
        if (!refresh && (!stream.hasNextCursor || stream.isPaging || stream.isLoading)) return

        val requestId = ++linksRequestId
        val cursor = if (refresh) null else stream.nextCursor

        state.update {
            it.copy(
                linksStream = it.linksStream.copy(
                    isLoading = refresh,
                    isPaging = !refresh,
                    failure = null,
                )
            )
        }

        viewModelScope.launch {
            when (val result = repository.getConversationLinks(conversationId, cursor = cursor)) {
                is NetworkSuccess -> {
                    if (requestId != linksRequestId) return@launch
                    val page = result.data

                    // Links are deduplicated by id, keeping the first occurrence, and a blank next
                    // cursor becomes null.
                    state.update { current ->
                        current.copy(
                            links = (if (refresh) page.links else current.links + page.links)
                                .distinctBy { it.id },
                            linksStream = current.linksStream.copy(
                                isLoading = false,
                                hasLoaded = true,
                                isPaging = false,
                                nextCursor = page.rawNextCursor?.takeIf { it.isNotBlank() },
                                failure = null,
                            ),
                        )
                    }
                }

                is ApiError2 -> {
                    // A stale failure is dropped so it cannot mark a newer, successful request as
                    // failed.
                    if (requestId != linksRequestId) return@launch
                    state.update {
                        it.copy(
                            linksStream = it.linksStream.copy(
                                isLoading = false,
                                hasLoaded = false,
                                isPaging = false,
                                failure = if (result.httpStatus == 403) {
                                    ErrorReason.Forbidden
                                } else {
                                    ErrorReason.Unknown
                                },
                            )
                        )
                    }
                }

                is EmptyResult -> Unit
            }
        }
    }
}
