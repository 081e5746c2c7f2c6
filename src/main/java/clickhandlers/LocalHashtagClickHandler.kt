package clickhandlers

import androidx.compose.runtime.compositionLocalOf

/** What a tap on a #hashtag in rich text does; null, the default, leaves hashtags plain. */
val LocalHashtagClickHandler = compositionLocalOf<((String) -> Unit)?> { null }
