/*
 * Turns DayLabel and PreviewLabel values into display strings during composition. Fixed markers
 * read localized resources through stringResource, while Absolute and TextType return their own
 * text, so both functions must be called from a composable context.
 */
package app.chat.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import live.social.R

/**
 * This when has no else branch, so it must cover every DayLabel case and any new DayLabel kind
 * stops compiling here.
 */
@Composable
fun DayLabel.resolveLabel(): String = when (this) {
    TodayLabel -> stringResource(R.string.notifications_today)
    YesterdayLabel -> stringResource(R.string.notifications_yesterday)
    is Absolute -> text
}

/**
 * A marker without a branch of its own (EmptyType) reads as a plain message.
 */
@Composable
fun PreviewLabel.resolveLabel(): String = when (this) {
    PhotoType -> stringResource(R.string.messaging_photo)
    VideoType -> stringResource(R.string.messaging_video)
    GifType -> stringResource(R.string.gif)
    StickerType -> stringResource(R.string.messaging_sticker)
    VoiceType -> stringResource(R.string.messaging_voice_message)
    FileType -> stringResource(R.string.messaging_file)
    MessageType -> stringResource(R.string.messaging_message)
    EncryptedType -> stringResource(R.string.messaging_encrypted_message)
    is TextType -> text
    else -> stringResource(R.string.messaging_message)
}
