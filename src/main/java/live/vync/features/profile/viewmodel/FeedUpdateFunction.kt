package live.vync.features.profile.viewmodel

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.Placeable
import androidx.sqlite.SQLiteConnection
import live.vync.features.home.database.CommentDao_Impl
import live.vync.features.home.database.FeedDao_Impl
import live.social.features.home.models.Feed
import live.social.features.home.models.withRepostChange
import kotlin.math.roundToInt

/**
 * Function object shared by several callers; [kind] selects the work done in [invoke]:
 * 0 and 1 apply a repost change to a feed list, 2 and 3 run a comment or feed DAO update
 * on a connection, anything else places a [Placeable] at the top left of a [Rect].
 */
class FeedUpdateFunction private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val flag: Boolean,
    private val number: Int,
) : (Any?) -> Any? {

    /**
     * For kinds 0 and 1, repostId is second, isReposted the flag, repostCount the number.
     */
    constructor(feedId: String, isReposted: Boolean, repostCount: Int, repostId: String?, kind: Int) :
        this(kind, feedId, repostId, isReposted, repostCount)

    /**
     * For kinds 2 and 3, text then id go to the DAO in that order.
     */
    constructor(flag: Boolean, number: Int, text: String, id: String, kind: Int) :
        this(kind, text, id, flag, number)

    /**
     * Always kind 4, so invoke takes the else branch.
     */
    constructor(placeable: Placeable, bounds: Rect, addOffset: Boolean, offset: Int) :
        this(4, placeable, bounds, addOffset, offset)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Kinds 0 and 1 act the same; arg must be a List<Feed>.
        0, 1 -> (arg as List<Feed>).withRepostChange(first as String, flag, number, second as String?)
        2 -> CommentDao_Impl.executeUpdate(flag, number, first as String, second as String, arg as SQLiteConnection)
        3 -> FeedDao_Impl.executeUpdate(flag, number, first as String, second as String, arg as SQLiteConnection)
        else -> {
            val placeable = first as Placeable
            val bounds = second as Rect
            val left = bounds.left.roundToInt()
            with(arg as Placeable.PlacementScope) {
                // Left 10.6 rounds to 11; with addOffset and offset 4, x is 15.
                placeable.place((if (flag) number else 0) + left, bounds.top.roundToInt())
            }
            Unit
        }
    }
}
