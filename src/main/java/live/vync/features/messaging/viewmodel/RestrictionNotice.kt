/*
 * Notice holding an optional string resource id and optional literal text.
 */
package live.vync.features.messaging.viewmodel

import androidx.annotation.StringRes

data class RestrictionNotice(@StringRes val resId: Int? = null, val text: String? = null)
