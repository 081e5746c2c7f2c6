package live.vync.features.home.components

import androidx.compose.ui.unit.dp

/** Sizes and gaps of the comment rows, their action bar, thread lines and skeletons. */
object CommentSpacing {
    val AvatarSize = 32.dp
    val NameStartPadding = 10.dp
    val HeaderHeight = 40.dp
    val HeaderPadding = 8.dp
    val LineTopGap = 4.dp
    val RowHeight = 32.dp
    val ActionWidth = 48.dp
    val ActionSpacing = 16.dp
    val ActionIconSize = 18.dp
    val ButtonSize = 28.dp
    val PlusOffset = 24.dp
    val PlusBadgeSize = 14.dp
    val PlusIconSize = 10.dp
    val PillHeight = 24.dp
    val PillPaddingStart = 8.dp
    val PillPaddingEnd = 10.dp
    val MenuSize = 32.dp
    val MenuIconSize = 18.dp

    /** Skeleton rows: the indent of one reply level, in dp. */
    const val indentStep = 24
    @get:JvmName("getSkeletonAvatarSize")
    val avatarSize = 32.dp
    val avatarHeight = 32.dp
    val startPadding = 10.dp
    val itemSpacing = 12.dp

    /** How far a reply sits in from its parent. */
    val indent = 24.dp
    val replyIndent = 42.dp
}
