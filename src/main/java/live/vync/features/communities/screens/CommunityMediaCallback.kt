package live.vync.features.communities.screens

import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.vync.features.communities.api.CommunityMedia
import live.vync.features.communities.viewmodel.CommunityDetailViewModel
import live.vync.features.communities.viewmodel.CommunityPhotoType

/**
 * Photo-picker result callback. When a non-null [Uri] is picked, launches a
 * coroutine on [scope] that uploads it as [kind] for the community
 * [communityId], reporting through [uploadError].
 */
class CommunityMediaCallback(
  private val communityId: String,
  private val scope: CoroutineScope,
  private val model: CommunityDetailViewModel,
  private val uploadError: MutableState<String?>,
  private val kind: CommunityPhotoType,
) : (Uri?) -> Unit {
  /**
   * A null Uri means nothing was picked, and no upload starts.
   */
  override fun invoke(uri: Uri?) {
    if (uri != null) {
      // The upload runs on scope, so cancelling that scope stops it. Failures are reported through
      // uploadError.
      scope.launch { model.uploadPhoto(uri, kind, communityId, uploadError) }
    }
  }
}

/**
 * Media tap callback. Videos are forwarded to [onVideoClick] by id; other
 * media with a URL open the image viewer on that single URL.
 */
class CommunityMediaClickCallback(
  private val onVideoClick: ((String) -> Unit)?,
  private val viewerImages: MutableState<List<String>>,
  private val viewerIndex: MutableState<Int>,
  private val viewerVisible: MutableState<Boolean>,
) : (CommunityMedia) -> Unit {
  override fun invoke(media: CommunityMedia) {
    // Matching is exact, so any other type string, including a differently cased one, takes the
    // image branch.
    if (media.type == "video") {
      onVideoClick?.invoke(media.id)
    } else {
      // Media without a URL is ignored. The local copy allows the null check to smart-cast.
      val url = media.url
      if (url != null) {
        viewerImages.value = listOf(url)
        // Index 0 is reset because the viewer list now holds exactly one image.
        viewerIndex.value = 0
        viewerVisible.value = true
      }
    }
  }
}
