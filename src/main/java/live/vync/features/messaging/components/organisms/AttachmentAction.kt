package live.vync.features.messaging.components.organisms

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import live.social.R

/**
 * The actions of the chat composer's attachment tray, in the order the tray shows them. An action
 * without an [icon] shows its [label] inside the circle.
 */
enum class AttachmentAction(@StringRes val label: Int, @DrawableRes val icon: Int?) {
    PICK_FROM_GALLERY(R.string.messaging_attach_gallery, R.drawable.ic_photo_stack),
    TAKE_A_PHOTO(R.string.messaging_attach_camera, R.drawable.ic_camera),
    RECORD_A_VIDEO(R.string.messaging_attach_video, R.drawable.ic_video),
    GIF_STICKER(R.string.gif, null),
    FILES(R.string.messaging_attach_files, R.drawable.ic_file),
}
