/*
 * Chat list notice made of a string resource id and optional names text.
 */
package live.vync.features.messaging.viewmodel

import androidx.annotation.StringRes

data class ShowNotice(@StringRes val messageRes: Int, val names: String?) : ChatListState()
