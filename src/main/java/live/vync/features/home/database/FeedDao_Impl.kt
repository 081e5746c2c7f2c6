/*
 * Maps the feeds table to and from FeedEntity. A single insert adapter writes all 59 columns with
 * INSERT OR REPLACE. Each query method prepares its SQL on a connection supplied by Room, binds
 * 1-based parameters, steps the statement and closes it in a finally block. Every read, update and
 * delete filters on ownerUserId, so rows stored for different owners stay apart. getFeedsByType
 * returns a Flow that Room re-runs whenever the feeds table is written, while the other methods
 * are one-shot suspend calls. The insert's column list, its bind indexes, the column lookups and
 * the FeedEntity constructor arguments must stay in the same order when a column is added.
 */
package live.vync.features.home.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Room implementation of [FeedDao], written by hand in the generated style of CommentDao_Impl.
 */
public class FeedDao_Impl(
  private val __db: RoomDatabase,
) : FeedDao {
  /**
   * Built once in init and shared by insertFeed and insertFeeds, so both write with the same SQL
   * text and the same binding.
   */
  private val __insertAdapterOfFeedEntity: EntityInsertAdapter<FeedEntity>
  init {
    this.__insertAdapterOfFeedEntity = object : EntityInsertAdapter<FeedEntity>() {
      // INSERT OR REPLACE deletes a row that conflicts on a primary-key or unique constraint and
      // writes the new one in its place. Every column, including local flags like hasLiked and
      // isHidden, takes the new entity's value. The 59 column names and 59 placeholders must match
      // the bind indexes 1 to 59 below in count and order.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `feeds` (`id`,`ownerUserId`,`views`,`content`,`title`,`summary`,`type`,`visibility`,`category`,`topics`,`language`,`tags`,`mentions`,`location`,`isUserAnonymous`,`revealAt`,`isRevealed`,`allowComments`,`allowReposts`,`allowMentions`,`allowShares`,`allowDownloads`,`allowGifts`,`giftCoins`,`allowLikes`,`hasLiked`,`hasReposted`,`isSaved`,`nsfw`,`parent`,`replyTo`,`sourceUrl`,`attachmentUrls`,`readingTime`,`publishedAt`,`expiresAt`,`metadata`,`userId`,`user`,`media`,`poll`,`communityId`,`communityDetails`,`likes`,`saves`,`reposts`,`quotes`,`shares`,`isEdited`,`createdAt`,`comments`,`isDeleted`,`isArchived`,`isHidden`,`isPinned`,`parentFeedId`,`feedType`,`displayOrder`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds each FeedEntity property to its 1-based placeholder. Nullable properties bind SQL
      // NULL, Int properties widen to Long, and Boolean properties bind 1 for true and 0 for
      // false.
      protected override fun bind(statement: SQLiteStatement, entity: FeedEntity) {
        // id and ownerUserId are non-null String properties, so they bind directly with no NULL
        // branch.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.ownerUserId)
        // Copying into a local first lets the null check smart-cast it to Int for toLong().
        val _tmpViews: Int? = entity.views
        if (_tmpViews == null) {
          statement.bindNull(3)
        } else {
          // Widening Int to Long keeps the value exactly; for example, 120 views binds as 120L.
          statement.bindLong(3, _tmpViews.toLong())
        }
        // Text columns follow the same pattern: NULL for a null property, otherwise bindText with
        // the string as given.
        val _tmpContent: String? = entity.content
        if (_tmpContent == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpContent)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpTitle)
        }
        val _tmpSummary: String? = entity.summary
        if (_tmpSummary == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpSummary)
        }
        // type (7) and feedType (57) are separate columns, and only feedType is used in the WHERE
        // clauses of this DAO.
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpType)
        }
        val _tmpVisibility: String? = entity.visibility
        if (_tmpVisibility == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpVisibility)
        }
        val _tmpCategory: String? = entity.category
        if (_tmpCategory == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpCategory)
        }
        val _tmpTopics: String? = entity.topics
        if (_tmpTopics == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpTopics)
        }
        val _tmpLanguage: String? = entity.language
        if (_tmpLanguage == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpLanguage)
        }
        val _tmpTags: String? = entity.tags
        if (_tmpTags == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpTags)
        }
        val _tmpMentions: String? = entity.mentions
        if (_tmpMentions == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpMentions)
        }
        val _tmpLocation: String? = entity.location
        if (_tmpLocation == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpLocation)
        }
        // Booleans are stored as integers: true as 1, false as 0 and null as NULL. The readers
        // below map NULL back to null and any non-zero value to true.
        val _tmpIsUserAnonymous: Boolean? = entity.isUserAnonymous
        if (_tmpIsUserAnonymous == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, if (_tmpIsUserAnonymous) 1L else 0L)
        }
        // revealAt is stored as text, with no parsing or checking here.
        val _tmpRevealAt: String? = entity.revealAt
        if (_tmpRevealAt == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpRevealAt)
        }
        val _tmpIsRevealed: Boolean? = entity.isRevealed
        if (_tmpIsRevealed == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, if (_tmpIsRevealed) 1L else 0L)
        }
        val _tmpAllowComments: Boolean? = entity.allowComments
        if (_tmpAllowComments == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, if (_tmpAllowComments) 1L else 0L)
        }
        val _tmpAllowReposts: Boolean? = entity.allowReposts
        if (_tmpAllowReposts == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, if (_tmpAllowReposts) 1L else 0L)
        }
        val _tmpAllowMentions: Boolean? = entity.allowMentions
        if (_tmpAllowMentions == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, if (_tmpAllowMentions) 1L else 0L)
        }
        val _tmpAllowShares: Boolean? = entity.allowShares
        if (_tmpAllowShares == null) {
          statement.bindNull(21)
        } else {
          statement.bindLong(21, if (_tmpAllowShares) 1L else 0L)
        }
        val _tmpAllowDownloads: Boolean? = entity.allowDownloads
        if (_tmpAllowDownloads == null) {
          statement.bindNull(22)
        } else {
          statement.bindLong(22, if (_tmpAllowDownloads) 1L else 0L)
        }
        val _tmpAllowGifts: Boolean? = entity.allowGifts
        if (_tmpAllowGifts == null) {
          statement.bindNull(23)
        } else {
          statement.bindLong(23, if (_tmpAllowGifts) 1L else 0L)
        }
        // giftCoins is a count, not a flag: its Int goes in as a Long, so 25 binds as 25L.
        val _tmpGiftCoins: Int? = entity.giftCoins
        if (_tmpGiftCoins == null) {
          statement.bindNull(24)
        } else {
          statement.bindLong(24, _tmpGiftCoins.toLong())
        }
        val _tmpAllowLikes: Boolean? = entity.allowLikes
        if (_tmpAllowLikes == null) {
          statement.bindNull(25)
        } else {
          statement.bindLong(25, if (_tmpAllowLikes) 1L else 0L)
        }
        val _tmpHasLiked: Boolean? = entity.hasLiked
        if (_tmpHasLiked == null) {
          statement.bindNull(26)
        } else {
          statement.bindLong(26, if (_tmpHasLiked) 1L else 0L)
        }
        val _tmpHasReposted: Boolean? = entity.hasReposted
        if (_tmpHasReposted == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, if (_tmpHasReposted) 1L else 0L)
        }
        val _tmpIsSaved: Boolean? = entity.isSaved
        if (_tmpIsSaved == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, if (_tmpIsSaved) 1L else 0L)
        }
        val _tmpNsfw: Boolean? = entity.nsfw
        if (_tmpNsfw == null) {
          statement.bindNull(29)
        } else {
          statement.bindLong(29, if (_tmpNsfw) 1L else 0L)
        }
        val _tmpParent: String? = entity.parent
        if (_tmpParent == null) {
          statement.bindNull(30)
        } else {
          statement.bindText(30, _tmpParent)
        }
        val _tmpReplyTo: String? = entity.replyTo
        if (_tmpReplyTo == null) {
          statement.bindNull(31)
        } else {
          statement.bindText(31, _tmpReplyTo)
        }
        val _tmpSourceUrl: String? = entity.sourceUrl
        if (_tmpSourceUrl == null) {
          statement.bindNull(32)
        } else {
          statement.bindText(32, _tmpSourceUrl)
        }
        // attachmentUrls is a single String property bound to one text column. The DAO stores it
        // as given.
        val _tmpAttachmentUrls: String? = entity.attachmentUrls
        if (_tmpAttachmentUrls == null) {
          statement.bindNull(33)
        } else {
          statement.bindText(33, _tmpAttachmentUrls)
        }
        val _tmpReadingTime: Int? = entity.readingTime
        if (_tmpReadingTime == null) {
          statement.bindNull(34)
        } else {
          statement.bindLong(34, _tmpReadingTime.toLong())
        }
        val _tmpPublishedAt: String? = entity.publishedAt
        if (_tmpPublishedAt == null) {
          statement.bindNull(35)
        } else {
          statement.bindText(35, _tmpPublishedAt)
        }
        val _tmpExpiresAt: String? = entity.expiresAt
        if (_tmpExpiresAt == null) {
          statement.bindNull(36)
        } else {
          statement.bindText(36, _tmpExpiresAt)
        }
        val _tmpMetadata: String? = entity.metadata
        if (_tmpMetadata == null) {
          statement.bindNull(37)
        } else {
          statement.bindText(37, _tmpMetadata)
        }
        // userId (38) is the column deleteFeedsByUserId matches, while ownerUserId (2) is the one
        // every query scopes by.
        val _tmpUserId: String? = entity.userId
        if (_tmpUserId == null) {
          statement.bindNull(38)
        } else {
          statement.bindText(38, _tmpUserId)
        }
        // user (39), media (40), poll (41) and communityDetails (43) are plain text columns. This
        // DAO stores and returns them as given without reading their contents.
        val _tmpUser: String? = entity.user
        if (_tmpUser == null) {
          statement.bindNull(39)
        } else {
          statement.bindText(39, _tmpUser)
        }
        val _tmpMedia: String? = entity.media
        if (_tmpMedia == null) {
          statement.bindNull(40)
        } else {
          statement.bindText(40, _tmpMedia)
        }
        val _tmpPoll: String? = entity.poll
        if (_tmpPoll == null) {
          statement.bindNull(41)
        } else {
          statement.bindText(41, _tmpPoll)
        }
        val _tmpCommunityId: String? = entity.communityId
        if (_tmpCommunityId == null) {
          statement.bindNull(42)
        } else {
          statement.bindText(42, _tmpCommunityId)
        }
        val _tmpCommunityDetails: String? = entity.communityDetails
        if (_tmpCommunityDetails == null) {
          statement.bindNull(43)
        } else {
          statement.bindText(43, _tmpCommunityDetails)
        }
        // Of the counters at 44 to 48, likes, saves and reposts are also overwritten by the update
        // methods below. quotes and shares change only through a full insert.
        val _tmpLikes: Int? = entity.likes
        if (_tmpLikes == null) {
          statement.bindNull(44)
        } else {
          statement.bindLong(44, _tmpLikes.toLong())
        }
        val _tmpSaves: Int? = entity.saves
        if (_tmpSaves == null) {
          statement.bindNull(45)
        } else {
          statement.bindLong(45, _tmpSaves.toLong())
        }
        val _tmpReposts: Int? = entity.reposts
        if (_tmpReposts == null) {
          statement.bindNull(46)
        } else {
          statement.bindLong(46, _tmpReposts.toLong())
        }
        val _tmpQuotes: Int? = entity.quotes
        if (_tmpQuotes == null) {
          statement.bindNull(47)
        } else {
          statement.bindLong(47, _tmpQuotes.toLong())
        }
        val _tmpShares: Int? = entity.shares
        if (_tmpShares == null) {
          statement.bindNull(48)
        } else {
          statement.bindLong(48, _tmpShares.toLong())
        }
        val _tmpIsEdited: Boolean? = entity.isEdited
        if (_tmpIsEdited == null) {
          statement.bindNull(49)
        } else {
          statement.bindLong(49, if (_tmpIsEdited) 1L else 0L)
        }
        // createdAt is stored as text, and getFeedsByType sorts on it by text comparison.
        val _tmpCreatedAt: String? = entity.createdAt
        if (_tmpCreatedAt == null) {
          statement.bindNull(50)
        } else {
          statement.bindText(50, _tmpCreatedAt)
        }
        val _tmpComments: Int? = entity.comments
        if (_tmpComments == null) {
          statement.bindNull(51)
        } else {
          statement.bindLong(51, _tmpComments.toLong())
        }
        val _tmpIsDeleted: Boolean? = entity.isDeleted
        if (_tmpIsDeleted == null) {
          statement.bindNull(52)
        } else {
          statement.bindLong(52, if (_tmpIsDeleted) 1L else 0L)
        }
        val _tmpIsArchived: Boolean? = entity.isArchived
        if (_tmpIsArchived == null) {
          statement.bindNull(53)
        } else {
          statement.bindLong(53, if (_tmpIsArchived) 1L else 0L)
        }
        // isHidden (54) is written by updateFeedHiddenStatus, and getHiddenFeedIds filters on it
        // with isHidden = 1.
        val _tmpIsHidden: Boolean? = entity.isHidden
        if (_tmpIsHidden == null) {
          statement.bindNull(54)
        } else {
          statement.bindLong(54, if (_tmpIsHidden) 1L else 0L)
        }
        val _tmpIsPinned: Boolean? = entity.isPinned
        if (_tmpIsPinned == null) {
          statement.bindNull(55)
        } else {
          statement.bindLong(55, if (_tmpIsPinned) 1L else 0L)
        }
        val _tmpParentFeedId: String? = entity.parentFeedId
        if (_tmpParentFeedId == null) {
          statement.bindNull(56)
        } else {
          statement.bindText(56, _tmpParentFeedId)
        }
        val _tmpFeedType: String? = entity.feedType
        if (_tmpFeedType == null) {
          statement.bindNull(57)
        } else {
          statement.bindText(57, _tmpFeedType)
        }
        // displayOrder and updatedAt are non-null, so they bind with no NULL branch. updatedAt is
        // already a Long and needs no widening.
        statement.bindLong(58, entity.displayOrder.toLong())
        statement.bindLong(59, entity.updatedAt)
      }
    }
  }

  /**
   * Emits this owner's rows of one feedType, sorted by createdAt in descending text order rather
   * than parsed time. Rows with a NULL createdAt come last, because SQLite orders NULL below every
   * other value. The false argument keeps the query outside a transaction, and "feeds" is the
   * table Room watches to re-run the block.
   */
  public override fun getFeedsByType(ownerUserId: String, feedType: String): Flow<List<FeedEntity>> {
    val _sql: String = "SELECT * FROM feeds WHERE ownerUserId = ? AND feedType = ? ORDER BY createdAt DESC"
    // Room runs this block for each emission on a connection it supplies. The statement is
    // prepared on every run and closed before the block returns.
    return createFlow(__db, false, arrayOf("feeds")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders are 1-based: index 1 is the first ? (ownerUserId) and index 2 the second
        // (feedType).
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 2
        _stmt.bindText(_argIndex, feedType)
        // Indexes are looked up by name in the SELECT * result rather than assumed, so the
        // physical column order does not matter. A column missing from the table throws here,
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
        val _columnIndexOfViews: Int = getColumnIndexOrThrow(_stmt, "views")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSummary: Int = getColumnIndexOrThrow(_stmt, "summary")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfVisibility: Int = getColumnIndexOrThrow(_stmt, "visibility")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfTopics: Int = getColumnIndexOrThrow(_stmt, "topics")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfMentions: Int = getColumnIndexOrThrow(_stmt, "mentions")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        // All 59 lookups run once per query run, before the loop, so reading each row uses the
        // stored indexes.
        val _columnIndexOfIsUserAnonymous: Int = getColumnIndexOrThrow(_stmt, "isUserAnonymous")
        val _columnIndexOfRevealAt: Int = getColumnIndexOrThrow(_stmt, "revealAt")
        val _columnIndexOfIsRevealed: Int = getColumnIndexOrThrow(_stmt, "isRevealed")
        val _columnIndexOfAllowComments: Int = getColumnIndexOrThrow(_stmt, "allowComments")
        val _columnIndexOfAllowReposts: Int = getColumnIndexOrThrow(_stmt, "allowReposts")
        val _columnIndexOfAllowMentions: Int = getColumnIndexOrThrow(_stmt, "allowMentions")
        val _columnIndexOfAllowShares: Int = getColumnIndexOrThrow(_stmt, "allowShares")
        val _columnIndexOfAllowDownloads: Int = getColumnIndexOrThrow(_stmt, "allowDownloads")
        val _columnIndexOfAllowGifts: Int = getColumnIndexOrThrow(_stmt, "allowGifts")
        val _columnIndexOfGiftCoins: Int = getColumnIndexOrThrow(_stmt, "giftCoins")
        val _columnIndexOfAllowLikes: Int = getColumnIndexOrThrow(_stmt, "allowLikes")
        val _columnIndexOfHasLiked: Int = getColumnIndexOrThrow(_stmt, "hasLiked")
        val _columnIndexOfHasReposted: Int = getColumnIndexOrThrow(_stmt, "hasReposted")
        val _columnIndexOfIsSaved: Int = getColumnIndexOrThrow(_stmt, "isSaved")
        val _columnIndexOfNsfw: Int = getColumnIndexOrThrow(_stmt, "nsfw")
        val _columnIndexOfParent: Int = getColumnIndexOrThrow(_stmt, "parent")
        val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(_stmt, "replyTo")
        val _columnIndexOfSourceUrl: Int = getColumnIndexOrThrow(_stmt, "sourceUrl")
        val _columnIndexOfAttachmentUrls: Int = getColumnIndexOrThrow(_stmt, "attachmentUrls")
        val _columnIndexOfReadingTime: Int = getColumnIndexOrThrow(_stmt, "readingTime")
        val _columnIndexOfPublishedAt: Int = getColumnIndexOrThrow(_stmt, "publishedAt")
        val _columnIndexOfExpiresAt: Int = getColumnIndexOrThrow(_stmt, "expiresAt")
        val _columnIndexOfMetadata: Int = getColumnIndexOrThrow(_stmt, "metadata")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUser: Int = getColumnIndexOrThrow(_stmt, "user")
        val _columnIndexOfMedia: Int = getColumnIndexOrThrow(_stmt, "media")
        val _columnIndexOfPoll: Int = getColumnIndexOrThrow(_stmt, "poll")
        val _columnIndexOfCommunityId: Int = getColumnIndexOrThrow(_stmt, "communityId")
        val _columnIndexOfCommunityDetails: Int = getColumnIndexOrThrow(_stmt, "communityDetails")
        val _columnIndexOfLikes: Int = getColumnIndexOrThrow(_stmt, "likes")
        val _columnIndexOfSaves: Int = getColumnIndexOrThrow(_stmt, "saves")
        val _columnIndexOfReposts: Int = getColumnIndexOrThrow(_stmt, "reposts")
        val _columnIndexOfQuotes: Int = getColumnIndexOrThrow(_stmt, "quotes")
        val _columnIndexOfShares: Int = getColumnIndexOrThrow(_stmt, "shares")
        val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "isEdited")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "isArchived")
        val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
        val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
        val _columnIndexOfParentFeedId: Int = getColumnIndexOrThrow(_stmt, "parentFeedId")
        val _columnIndexOfFeedType: Int = getColumnIndexOrThrow(_stmt, "feedType")
        val _columnIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_stmt, "displayOrder")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        // The list starts empty and is returned empty, not null, when no row matches.
        val _result: MutableList<FeedEntity> = mutableListOf()
        // step() returns false after the last row, so an empty result skips the loop entirely.
        while (_stmt.step()) {
          val _item: FeedEntity
          // id and ownerUserId are read as non-null String with no isNull check, matching their
          // non-null bind above.
          val _tmpId: String = _stmt.getText(_columnIndexOfId)
          val _tmpOwnerUserId: String = _stmt.getText(_columnIndexOfOwnerUserId)
          // Each nullable column is checked with isNull first, because SQLite's getLong on NULL
          // gives 0. Without the check, an unknown count would read the same as zero.
          val _tmpViews: Int? = if (_stmt.isNull(_columnIndexOfViews)) null else _stmt.getLong(_columnIndexOfViews).toInt()
          val _tmpContent: String? = if (_stmt.isNull(_columnIndexOfContent)) null else _stmt.getText(_columnIndexOfContent)
          val _tmpTitle: String? = if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
          val _tmpSummary: String? = if (_stmt.isNull(_columnIndexOfSummary)) null else _stmt.getText(_columnIndexOfSummary)
          val _tmpType: String? = if (_stmt.isNull(_columnIndexOfType)) null else _stmt.getText(_columnIndexOfType)
          val _tmpVisibility: String? = if (_stmt.isNull(_columnIndexOfVisibility)) null else _stmt.getText(_columnIndexOfVisibility)
          val _tmpCategory: String? = if (_stmt.isNull(_columnIndexOfCategory)) null else _stmt.getText(_columnIndexOfCategory)
          val _tmpTopics: String? = if (_stmt.isNull(_columnIndexOfTopics)) null else _stmt.getText(_columnIndexOfTopics)
          val _tmpLanguage: String? = if (_stmt.isNull(_columnIndexOfLanguage)) null else _stmt.getText(_columnIndexOfLanguage)
          val _tmpTags: String? = if (_stmt.isNull(_columnIndexOfTags)) null else _stmt.getText(_columnIndexOfTags)
          val _tmpMentions: String? = if (_stmt.isNull(_columnIndexOfMentions)) null else _stmt.getText(_columnIndexOfMentions)
          val _tmpLocation: String? = if (_stmt.isNull(_columnIndexOfLocation)) null else _stmt.getText(_columnIndexOfLocation)
          // Boolean columns come back from the stored integer: 0 reads as false, 1 or any other
          // non-zero value as true, and NULL as null.
          val _tmpIsUserAnonymous: Boolean? = if (_stmt.isNull(_columnIndexOfIsUserAnonymous)) null else _stmt.getLong(_columnIndexOfIsUserAnonymous).toInt() != 0
          val _tmpRevealAt: String? = if (_stmt.isNull(_columnIndexOfRevealAt)) null else _stmt.getText(_columnIndexOfRevealAt)
          val _tmpIsRevealed: Boolean? = if (_stmt.isNull(_columnIndexOfIsRevealed)) null else _stmt.getLong(_columnIndexOfIsRevealed).toInt() != 0
          val _tmpAllowComments: Boolean? = if (_stmt.isNull(_columnIndexOfAllowComments)) null else _stmt.getLong(_columnIndexOfAllowComments).toInt() != 0
          val _tmpAllowReposts: Boolean? = if (_stmt.isNull(_columnIndexOfAllowReposts)) null else _stmt.getLong(_columnIndexOfAllowReposts).toInt() != 0
          val _tmpAllowMentions: Boolean? = if (_stmt.isNull(_columnIndexOfAllowMentions)) null else _stmt.getLong(_columnIndexOfAllowMentions).toInt() != 0
          val _tmpAllowShares: Boolean? = if (_stmt.isNull(_columnIndexOfAllowShares)) null else _stmt.getLong(_columnIndexOfAllowShares).toInt() != 0
          val _tmpAllowDownloads: Boolean? = if (_stmt.isNull(_columnIndexOfAllowDownloads)) null else _stmt.getLong(_columnIndexOfAllowDownloads).toInt() != 0
          val _tmpAllowGifts: Boolean? = if (_stmt.isNull(_columnIndexOfAllowGifts)) null else _stmt.getLong(_columnIndexOfAllowGifts).toInt() != 0
          // toInt() narrows the stored Long back to Int. Values written through the adapter
          // started as Int, so they return unchanged; for example, 7 binds as 7L and reads as 7.
          val _tmpGiftCoins: Int? = if (_stmt.isNull(_columnIndexOfGiftCoins)) null else _stmt.getLong(_columnIndexOfGiftCoins).toInt()
          val _tmpAllowLikes: Boolean? = if (_stmt.isNull(_columnIndexOfAllowLikes)) null else _stmt.getLong(_columnIndexOfAllowLikes).toInt() != 0
          val _tmpHasLiked: Boolean? = if (_stmt.isNull(_columnIndexOfHasLiked)) null else _stmt.getLong(_columnIndexOfHasLiked).toInt() != 0
          val _tmpHasReposted: Boolean? = if (_stmt.isNull(_columnIndexOfHasReposted)) null else _stmt.getLong(_columnIndexOfHasReposted).toInt() != 0
          val _tmpIsSaved: Boolean? = if (_stmt.isNull(_columnIndexOfIsSaved)) null else _stmt.getLong(_columnIndexOfIsSaved).toInt() != 0
          val _tmpNsfw: Boolean? = if (_stmt.isNull(_columnIndexOfNsfw)) null else _stmt.getLong(_columnIndexOfNsfw).toInt() != 0
          val _tmpParent: String? = if (_stmt.isNull(_columnIndexOfParent)) null else _stmt.getText(_columnIndexOfParent)
          val _tmpReplyTo: String? = if (_stmt.isNull(_columnIndexOfReplyTo)) null else _stmt.getText(_columnIndexOfReplyTo)
          val _tmpSourceUrl: String? = if (_stmt.isNull(_columnIndexOfSourceUrl)) null else _stmt.getText(_columnIndexOfSourceUrl)
          val _tmpAttachmentUrls: String? = if (_stmt.isNull(_columnIndexOfAttachmentUrls)) null else _stmt.getText(_columnIndexOfAttachmentUrls)
          val _tmpReadingTime: Int? = if (_stmt.isNull(_columnIndexOfReadingTime)) null else _stmt.getLong(_columnIndexOfReadingTime).toInt()
          val _tmpPublishedAt: String? = if (_stmt.isNull(_columnIndexOfPublishedAt)) null else _stmt.getText(_columnIndexOfPublishedAt)
          val _tmpExpiresAt: String? = if (_stmt.isNull(_columnIndexOfExpiresAt)) null else _stmt.getText(_columnIndexOfExpiresAt)
          val _tmpMetadata: String? = if (_stmt.isNull(_columnIndexOfMetadata)) null else _stmt.getText(_columnIndexOfMetadata)
          val _tmpUserId: String? = if (_stmt.isNull(_columnIndexOfUserId)) null else _stmt.getText(_columnIndexOfUserId)
          val _tmpUser: String? = if (_stmt.isNull(_columnIndexOfUser)) null else _stmt.getText(_columnIndexOfUser)
          val _tmpMedia: String? = if (_stmt.isNull(_columnIndexOfMedia)) null else _stmt.getText(_columnIndexOfMedia)
          val _tmpPoll: String? = if (_stmt.isNull(_columnIndexOfPoll)) null else _stmt.getText(_columnIndexOfPoll)
          val _tmpCommunityId: String? = if (_stmt.isNull(_columnIndexOfCommunityId)) null else _stmt.getText(_columnIndexOfCommunityId)
          val _tmpCommunityDetails: String? = if (_stmt.isNull(_columnIndexOfCommunityDetails)) null else _stmt.getText(_columnIndexOfCommunityDetails)
          val _tmpLikes: Int? = if (_stmt.isNull(_columnIndexOfLikes)) null else _stmt.getLong(_columnIndexOfLikes).toInt()
          val _tmpSaves: Int? = if (_stmt.isNull(_columnIndexOfSaves)) null else _stmt.getLong(_columnIndexOfSaves).toInt()
          val _tmpReposts: Int? = if (_stmt.isNull(_columnIndexOfReposts)) null else _stmt.getLong(_columnIndexOfReposts).toInt()
          val _tmpQuotes: Int? = if (_stmt.isNull(_columnIndexOfQuotes)) null else _stmt.getLong(_columnIndexOfQuotes).toInt()
          val _tmpShares: Int? = if (_stmt.isNull(_columnIndexOfShares)) null else _stmt.getLong(_columnIndexOfShares).toInt()
          val _tmpIsEdited: Boolean? = if (_stmt.isNull(_columnIndexOfIsEdited)) null else _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
          // createdAt comes back as the stored text, and nothing here parses it.
          val _tmpCreatedAt: String? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpComments: Int? = if (_stmt.isNull(_columnIndexOfComments)) null else _stmt.getLong(_columnIndexOfComments).toInt()
          val _tmpIsDeleted: Boolean? = if (_stmt.isNull(_columnIndexOfIsDeleted)) null else _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          val _tmpIsArchived: Boolean? = if (_stmt.isNull(_columnIndexOfIsArchived)) null else _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
          val _tmpIsHidden: Boolean? = if (_stmt.isNull(_columnIndexOfIsHidden)) null else _stmt.getLong(_columnIndexOfIsHidden).toInt() != 0
          val _tmpIsPinned: Boolean? = if (_stmt.isNull(_columnIndexOfIsPinned)) null else _stmt.getLong(_columnIndexOfIsPinned).toInt() != 0
          val _tmpParentFeedId: String? = if (_stmt.isNull(_columnIndexOfParentFeedId)) null else _stmt.getText(_columnIndexOfParentFeedId)
          // In these results feedType always equals the argument, because the WHERE clause matches
          // it. It is still read as nullable to fit FeedEntity.
          val _tmpFeedType: String? = if (_stmt.isNull(_columnIndexOfFeedType)) null else _stmt.getText(_columnIndexOfFeedType)
          // No isNull check here: a NULL displayOrder or updatedAt would read as 0.
          val _tmpDisplayOrder: Int = _stmt.getLong(_columnIndexOfDisplayOrder).toInt()
          val _tmpUpdatedAt: Long = _stmt.getLong(_columnIndexOfUpdatedAt)
          // Arguments are positional, so their order must match FeedEntity's constructor
          // parameters exactly. Swapping two columns of the same type, such as likes and saves,
          // would still compile but would mix up the values.
          _item = FeedEntity(_tmpId,_tmpOwnerUserId,_tmpViews,_tmpContent,_tmpTitle,_tmpSummary,_tmpType,_tmpVisibility,_tmpCategory,_tmpTopics,_tmpLanguage,_tmpTags,_tmpMentions,_tmpLocation,_tmpIsUserAnonymous,_tmpRevealAt,_tmpIsRevealed,_tmpAllowComments,_tmpAllowReposts,_tmpAllowMentions,_tmpAllowShares,_tmpAllowDownloads,_tmpAllowGifts,_tmpGiftCoins,_tmpAllowLikes,_tmpHasLiked,_tmpHasReposted,_tmpIsSaved,_tmpNsfw,_tmpParent,_tmpReplyTo,_tmpSourceUrl,_tmpAttachmentUrls,_tmpReadingTime,_tmpPublishedAt,_tmpExpiresAt,_tmpMetadata,_tmpUserId,_tmpUser,_tmpMedia,_tmpPoll,_tmpCommunityId,_tmpCommunityDetails,_tmpLikes,_tmpSaves,_tmpReposts,_tmpQuotes,_tmpShares,_tmpIsEdited,_tmpCreatedAt,_tmpComments,_tmpIsDeleted,_tmpIsArchived,_tmpIsHidden,_tmpIsPinned,_tmpParentFeedId,_tmpFeedType,_tmpDisplayOrder,_tmpUpdatedAt,)
          _result.add(_item)
        }
        // The block's last expression is the list the Flow emits for this run.
        _result
      } finally {
        // Closing in finally frees the prepared statement even if a column lookup or read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Runs read-only (true) and outside a transaction (false). Returns null when this owner has no
   * row with that id, and LIMIT 1 stops after the first match.
   */
  public override suspend fun getFeedById(ownerUserId: String, feedId: String): FeedEntity? {
    val _sql: String = "SELECT * FROM feeds WHERE ownerUserId = ? AND id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 2
        _stmt.bindText(_argIndex, feedId)
        // Uses the same column lookups and row mapping as getFeedsByType, so a column change must
        // be made in both places.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
        val _columnIndexOfViews: Int = getColumnIndexOrThrow(_stmt, "views")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSummary: Int = getColumnIndexOrThrow(_stmt, "summary")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfVisibility: Int = getColumnIndexOrThrow(_stmt, "visibility")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfTopics: Int = getColumnIndexOrThrow(_stmt, "topics")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfMentions: Int = getColumnIndexOrThrow(_stmt, "mentions")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfIsUserAnonymous: Int = getColumnIndexOrThrow(_stmt, "isUserAnonymous")
        val _columnIndexOfRevealAt: Int = getColumnIndexOrThrow(_stmt, "revealAt")
        val _columnIndexOfIsRevealed: Int = getColumnIndexOrThrow(_stmt, "isRevealed")
        val _columnIndexOfAllowComments: Int = getColumnIndexOrThrow(_stmt, "allowComments")
        val _columnIndexOfAllowReposts: Int = getColumnIndexOrThrow(_stmt, "allowReposts")
        val _columnIndexOfAllowMentions: Int = getColumnIndexOrThrow(_stmt, "allowMentions")
        val _columnIndexOfAllowShares: Int = getColumnIndexOrThrow(_stmt, "allowShares")
        val _columnIndexOfAllowDownloads: Int = getColumnIndexOrThrow(_stmt, "allowDownloads")
        val _columnIndexOfAllowGifts: Int = getColumnIndexOrThrow(_stmt, "allowGifts")
        val _columnIndexOfGiftCoins: Int = getColumnIndexOrThrow(_stmt, "giftCoins")
        val _columnIndexOfAllowLikes: Int = getColumnIndexOrThrow(_stmt, "allowLikes")
        val _columnIndexOfHasLiked: Int = getColumnIndexOrThrow(_stmt, "hasLiked")
        val _columnIndexOfHasReposted: Int = getColumnIndexOrThrow(_stmt, "hasReposted")
        val _columnIndexOfIsSaved: Int = getColumnIndexOrThrow(_stmt, "isSaved")
        val _columnIndexOfNsfw: Int = getColumnIndexOrThrow(_stmt, "nsfw")
        val _columnIndexOfParent: Int = getColumnIndexOrThrow(_stmt, "parent")
        val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(_stmt, "replyTo")
        val _columnIndexOfSourceUrl: Int = getColumnIndexOrThrow(_stmt, "sourceUrl")
        val _columnIndexOfAttachmentUrls: Int = getColumnIndexOrThrow(_stmt, "attachmentUrls")
        val _columnIndexOfReadingTime: Int = getColumnIndexOrThrow(_stmt, "readingTime")
        val _columnIndexOfPublishedAt: Int = getColumnIndexOrThrow(_stmt, "publishedAt")
        val _columnIndexOfExpiresAt: Int = getColumnIndexOrThrow(_stmt, "expiresAt")
        val _columnIndexOfMetadata: Int = getColumnIndexOrThrow(_stmt, "metadata")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUser: Int = getColumnIndexOrThrow(_stmt, "user")
        val _columnIndexOfMedia: Int = getColumnIndexOrThrow(_stmt, "media")
        val _columnIndexOfPoll: Int = getColumnIndexOrThrow(_stmt, "poll")
        val _columnIndexOfCommunityId: Int = getColumnIndexOrThrow(_stmt, "communityId")
        val _columnIndexOfCommunityDetails: Int = getColumnIndexOrThrow(_stmt, "communityDetails")
        val _columnIndexOfLikes: Int = getColumnIndexOrThrow(_stmt, "likes")
        val _columnIndexOfSaves: Int = getColumnIndexOrThrow(_stmt, "saves")
        val _columnIndexOfReposts: Int = getColumnIndexOrThrow(_stmt, "reposts")
        val _columnIndexOfQuotes: Int = getColumnIndexOrThrow(_stmt, "quotes")
        val _columnIndexOfShares: Int = getColumnIndexOrThrow(_stmt, "shares")
        val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "isEdited")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "isArchived")
        val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
        val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
        val _columnIndexOfParentFeedId: Int = getColumnIndexOrThrow(_stmt, "parentFeedId")
        val _columnIndexOfFeedType: Int = getColumnIndexOrThrow(_stmt, "feedType")
        val _columnIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_stmt, "displayOrder")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: FeedEntity?
        if (_stmt.step()) {
          val _item: FeedEntity
          val _tmpId: String = _stmt.getText(_columnIndexOfId)
          val _tmpOwnerUserId: String = _stmt.getText(_columnIndexOfOwnerUserId)
          val _tmpViews: Int? = if (_stmt.isNull(_columnIndexOfViews)) null else _stmt.getLong(_columnIndexOfViews).toInt()
          val _tmpContent: String? = if (_stmt.isNull(_columnIndexOfContent)) null else _stmt.getText(_columnIndexOfContent)
          val _tmpTitle: String? = if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
          val _tmpSummary: String? = if (_stmt.isNull(_columnIndexOfSummary)) null else _stmt.getText(_columnIndexOfSummary)
          val _tmpType: String? = if (_stmt.isNull(_columnIndexOfType)) null else _stmt.getText(_columnIndexOfType)
          val _tmpVisibility: String? = if (_stmt.isNull(_columnIndexOfVisibility)) null else _stmt.getText(_columnIndexOfVisibility)
          val _tmpCategory: String? = if (_stmt.isNull(_columnIndexOfCategory)) null else _stmt.getText(_columnIndexOfCategory)
          val _tmpTopics: String? = if (_stmt.isNull(_columnIndexOfTopics)) null else _stmt.getText(_columnIndexOfTopics)
          val _tmpLanguage: String? = if (_stmt.isNull(_columnIndexOfLanguage)) null else _stmt.getText(_columnIndexOfLanguage)
          val _tmpTags: String? = if (_stmt.isNull(_columnIndexOfTags)) null else _stmt.getText(_columnIndexOfTags)
          val _tmpMentions: String? = if (_stmt.isNull(_columnIndexOfMentions)) null else _stmt.getText(_columnIndexOfMentions)
          val _tmpLocation: String? = if (_stmt.isNull(_columnIndexOfLocation)) null else _stmt.getText(_columnIndexOfLocation)
          val _tmpIsUserAnonymous: Boolean? = if (_stmt.isNull(_columnIndexOfIsUserAnonymous)) null else _stmt.getLong(_columnIndexOfIsUserAnonymous).toInt() != 0
          val _tmpRevealAt: String? = if (_stmt.isNull(_columnIndexOfRevealAt)) null else _stmt.getText(_columnIndexOfRevealAt)
          val _tmpIsRevealed: Boolean? = if (_stmt.isNull(_columnIndexOfIsRevealed)) null else _stmt.getLong(_columnIndexOfIsRevealed).toInt() != 0
          val _tmpAllowComments: Boolean? = if (_stmt.isNull(_columnIndexOfAllowComments)) null else _stmt.getLong(_columnIndexOfAllowComments).toInt() != 0
          val _tmpAllowReposts: Boolean? = if (_stmt.isNull(_columnIndexOfAllowReposts)) null else _stmt.getLong(_columnIndexOfAllowReposts).toInt() != 0
          val _tmpAllowMentions: Boolean? = if (_stmt.isNull(_columnIndexOfAllowMentions)) null else _stmt.getLong(_columnIndexOfAllowMentions).toInt() != 0
          val _tmpAllowShares: Boolean? = if (_stmt.isNull(_columnIndexOfAllowShares)) null else _stmt.getLong(_columnIndexOfAllowShares).toInt() != 0
          val _tmpAllowDownloads: Boolean? = if (_stmt.isNull(_columnIndexOfAllowDownloads)) null else _stmt.getLong(_columnIndexOfAllowDownloads).toInt() != 0
          val _tmpAllowGifts: Boolean? = if (_stmt.isNull(_columnIndexOfAllowGifts)) null else _stmt.getLong(_columnIndexOfAllowGifts).toInt() != 0
          val _tmpGiftCoins: Int? = if (_stmt.isNull(_columnIndexOfGiftCoins)) null else _stmt.getLong(_columnIndexOfGiftCoins).toInt()
          val _tmpAllowLikes: Boolean? = if (_stmt.isNull(_columnIndexOfAllowLikes)) null else _stmt.getLong(_columnIndexOfAllowLikes).toInt() != 0
          val _tmpHasLiked: Boolean? = if (_stmt.isNull(_columnIndexOfHasLiked)) null else _stmt.getLong(_columnIndexOfHasLiked).toInt() != 0
          val _tmpHasReposted: Boolean? = if (_stmt.isNull(_columnIndexOfHasReposted)) null else _stmt.getLong(_columnIndexOfHasReposted).toInt() != 0
          val _tmpIsSaved: Boolean? = if (_stmt.isNull(_columnIndexOfIsSaved)) null else _stmt.getLong(_columnIndexOfIsSaved).toInt() != 0
          val _tmpNsfw: Boolean? = if (_stmt.isNull(_columnIndexOfNsfw)) null else _stmt.getLong(_columnIndexOfNsfw).toInt() != 0
          val _tmpParent: String? = if (_stmt.isNull(_columnIndexOfParent)) null else _stmt.getText(_columnIndexOfParent)
          val _tmpReplyTo: String? = if (_stmt.isNull(_columnIndexOfReplyTo)) null else _stmt.getText(_columnIndexOfReplyTo)
          val _tmpSourceUrl: String? = if (_stmt.isNull(_columnIndexOfSourceUrl)) null else _stmt.getText(_columnIndexOfSourceUrl)
          val _tmpAttachmentUrls: String? = if (_stmt.isNull(_columnIndexOfAttachmentUrls)) null else _stmt.getText(_columnIndexOfAttachmentUrls)
          val _tmpReadingTime: Int? = if (_stmt.isNull(_columnIndexOfReadingTime)) null else _stmt.getLong(_columnIndexOfReadingTime).toInt()
          val _tmpPublishedAt: String? = if (_stmt.isNull(_columnIndexOfPublishedAt)) null else _stmt.getText(_columnIndexOfPublishedAt)
          val _tmpExpiresAt: String? = if (_stmt.isNull(_columnIndexOfExpiresAt)) null else _stmt.getText(_columnIndexOfExpiresAt)
          val _tmpMetadata: String? = if (_stmt.isNull(_columnIndexOfMetadata)) null else _stmt.getText(_columnIndexOfMetadata)
          val _tmpUserId: String? = if (_stmt.isNull(_columnIndexOfUserId)) null else _stmt.getText(_columnIndexOfUserId)
          val _tmpUser: String? = if (_stmt.isNull(_columnIndexOfUser)) null else _stmt.getText(_columnIndexOfUser)
          val _tmpMedia: String? = if (_stmt.isNull(_columnIndexOfMedia)) null else _stmt.getText(_columnIndexOfMedia)
          val _tmpPoll: String? = if (_stmt.isNull(_columnIndexOfPoll)) null else _stmt.getText(_columnIndexOfPoll)
          val _tmpCommunityId: String? = if (_stmt.isNull(_columnIndexOfCommunityId)) null else _stmt.getText(_columnIndexOfCommunityId)
          val _tmpCommunityDetails: String? = if (_stmt.isNull(_columnIndexOfCommunityDetails)) null else _stmt.getText(_columnIndexOfCommunityDetails)
          val _tmpLikes: Int? = if (_stmt.isNull(_columnIndexOfLikes)) null else _stmt.getLong(_columnIndexOfLikes).toInt()
          val _tmpSaves: Int? = if (_stmt.isNull(_columnIndexOfSaves)) null else _stmt.getLong(_columnIndexOfSaves).toInt()
          val _tmpReposts: Int? = if (_stmt.isNull(_columnIndexOfReposts)) null else _stmt.getLong(_columnIndexOfReposts).toInt()
          val _tmpQuotes: Int? = if (_stmt.isNull(_columnIndexOfQuotes)) null else _stmt.getLong(_columnIndexOfQuotes).toInt()
          val _tmpShares: Int? = if (_stmt.isNull(_columnIndexOfShares)) null else _stmt.getLong(_columnIndexOfShares).toInt()
          val _tmpIsEdited: Boolean? = if (_stmt.isNull(_columnIndexOfIsEdited)) null else _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
          val _tmpCreatedAt: String? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpComments: Int? = if (_stmt.isNull(_columnIndexOfComments)) null else _stmt.getLong(_columnIndexOfComments).toInt()
          val _tmpIsDeleted: Boolean? = if (_stmt.isNull(_columnIndexOfIsDeleted)) null else _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          val _tmpIsArchived: Boolean? = if (_stmt.isNull(_columnIndexOfIsArchived)) null else _stmt.getLong(_columnIndexOfIsArchived).toInt() != 0
          val _tmpIsHidden: Boolean? = if (_stmt.isNull(_columnIndexOfIsHidden)) null else _stmt.getLong(_columnIndexOfIsHidden).toInt() != 0
          val _tmpIsPinned: Boolean? = if (_stmt.isNull(_columnIndexOfIsPinned)) null else _stmt.getLong(_columnIndexOfIsPinned).toInt() != 0
          val _tmpParentFeedId: String? = if (_stmt.isNull(_columnIndexOfParentFeedId)) null else _stmt.getText(_columnIndexOfParentFeedId)
          val _tmpFeedType: String? = if (_stmt.isNull(_columnIndexOfFeedType)) null else _stmt.getText(_columnIndexOfFeedType)
          val _tmpDisplayOrder: Int = _stmt.getLong(_columnIndexOfDisplayOrder).toInt()
          val _tmpUpdatedAt: Long = _stmt.getLong(_columnIndexOfUpdatedAt)
          // The same positional rule as in getFeedsByType applies: argument order must follow the
          // FeedEntity constructor.
          _item = FeedEntity(_tmpId,_tmpOwnerUserId,_tmpViews,_tmpContent,_tmpTitle,_tmpSummary,_tmpType,_tmpVisibility,_tmpCategory,_tmpTopics,_tmpLanguage,_tmpTags,_tmpMentions,_tmpLocation,_tmpIsUserAnonymous,_tmpRevealAt,_tmpIsRevealed,_tmpAllowComments,_tmpAllowReposts,_tmpAllowMentions,_tmpAllowShares,_tmpAllowDownloads,_tmpAllowGifts,_tmpGiftCoins,_tmpAllowLikes,_tmpHasLiked,_tmpHasReposted,_tmpIsSaved,_tmpNsfw,_tmpParent,_tmpReplyTo,_tmpSourceUrl,_tmpAttachmentUrls,_tmpReadingTime,_tmpPublishedAt,_tmpExpiresAt,_tmpMetadata,_tmpUserId,_tmpUser,_tmpMedia,_tmpPoll,_tmpCommunityId,_tmpCommunityDetails,_tmpLikes,_tmpSaves,_tmpReposts,_tmpQuotes,_tmpShares,_tmpIsEdited,_tmpCreatedAt,_tmpComments,_tmpIsDeleted,_tmpIsArchived,_tmpIsHidden,_tmpIsPinned,_tmpParentFeedId,_tmpFeedType,_tmpDisplayOrder,_tmpUpdatedAt,)
          _result = _item
        } else {
          // No matching row gives null rather than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs inside a write transaction (false, true). A conflicting row is replaced, as the adapter's
   * INSERT OR REPLACE SQL sets out.
   */
  public override suspend fun insertFeed(feed: FeedEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFeedEntity.insert(_connection, feed)
  }

  /**
   * The whole list is inserted within one transaction. If one row fails, the exception propagates
   * and the transaction's earlier inserts are rolled back. An empty list inserts nothing.
   */
  public override suspend fun insertFeeds(feeds: List<FeedEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFeedEntity.insert(_connection, feeds)
  }

  /**
   * Removes every row of this owner with the given feedType. If nothing matches, it changes
   * nothing and raises no error.
   */
  public override suspend fun deleteFeedsByType(ownerUserId: String, feedType: String): Unit {
    val _sql: String = "DELETE FROM feeds WHERE ownerUserId = ? AND feedType = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 2
        _stmt.bindText(_argIndex, feedType)
        // A single step() executes the DELETE, and its return value is not read because a DELETE
        // returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes only the rows that match both the owner and the id.
   */
  public override suspend fun deleteFeed(ownerUserId: String, feedId: String): Unit {
    val _sql: String = "DELETE FROM feeds WHERE ownerUserId = ? AND id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 2
        _stmt.bindText(_argIndex, feedId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches on the userId column, not ownerUserId, so it removes that user's rows within this
   * owner's data across every feedType.
   */
  public override suspend fun deleteFeedsByUserId(ownerUserId: String, userId: String): Unit {
    val _sql: String = "DELETE FROM feeds WHERE ownerUserId = ? AND userId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 2
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes 1 or 0 to isHidden, so after a call with true, getHiddenFeedIds lists the row. A row
   * never set keeps NULL and is not listed.
   */
  public override suspend fun updateFeedHiddenStatus(ownerUserId: String, feedId: String, isHidden: Boolean): Unit {
    val _sql: String = "UPDATE feeds SET isHidden = ? WHERE ownerUserId = ? AND id = ?"
    // Runs in a write transaction and affects zero rows, without error, when the owner has no row
    // with that id.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // This value binds first because it fills the SET placeholder, which comes before the
        // WHERE placeholders in the SQL text.
        _stmt.bindLong(_argIndex, if (isHidden) 1L else 0L)
        _argIndex = 2
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 3
        _stmt.bindText(_argIndex, feedId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets only the hasLiked flag. updateLikesCount changes the count, and updateLikeState changes
   * both in one statement.
   */
  public override suspend fun updateLikeStatus(ownerUserId: String, feedId: String, hasLiked: Boolean): Unit {
    val _sql: String = "UPDATE feeds SET hasLiked = ? WHERE ownerUserId = ? AND id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, if (hasLiked) 1L else 0L)
        _argIndex = 2
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 3
        _stmt.bindText(_argIndex, feedId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites the count with the given value rather than adding to it: passing 11 for a row at 10
   * stores 11, so the caller must pass the new total.
   */
  public override suspend fun updateLikesCount(ownerUserId: String, feedId: String, likes: Int): Unit {
    val _sql: String = "UPDATE feeds SET likes = ? WHERE ownerUserId = ? AND id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, likes.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 3
        _stmt.bindText(_argIndex, feedId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes the flag and the count in one UPDATE inside a transaction, so no reader sees the flag
   * changed without the count.
   */
  public override suspend fun updateLikeState(ownerUserId: String, feedId: String, hasLiked: Boolean, likes: Int): Unit {
    val _sql: String = "UPDATE feeds SET hasLiked = ?, likes = ? WHERE ownerUserId = ? AND id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, if (hasLiked) 1L else 0L)
        _argIndex = 2
        _stmt.bindLong(_argIndex, likes.toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 4
        _stmt.bindText(_argIndex, feedId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Like updateLikeStatus, this touches only the flag, and updateSavesCount sets the count.
   */
  public override suspend fun updateSaveStatus(ownerUserId: String, feedId: String, isSaved: Boolean): Unit {
    val _sql: String = "UPDATE feeds SET isSaved = ? WHERE ownerUserId = ? AND id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, if (isSaved) 1L else 0L)
        _argIndex = 2
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 3
        _stmt.bindText(_argIndex, feedId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Stores the given total as is; for example, passing 0 sets saves to 0 rather than subtracting
   * anything.
   */
  public override suspend fun updateSavesCount(ownerUserId: String, feedId: String, saves: Int): Unit {
    val _sql: String = "UPDATE feeds SET saves = ? WHERE ownerUserId = ? AND id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, saves.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 3
        _stmt.bindText(_argIndex, feedId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets hasReposted and reposts together in one statement, binding the flag before the count to
   * follow the SET order.
   */
  public override suspend fun updateRepostStatus(ownerUserId: String, feedId: String, hasReposted: Boolean, reposts: Int): Unit {
    val _sql: String = "UPDATE feeds SET hasReposted = ?, reposts = ? WHERE ownerUserId = ? AND id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, if (hasReposted) 1L else 0L)
        _argIndex = 2
        _stmt.bindLong(_argIndex, reposts.toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 4
        _stmt.bindText(_argIndex, feedId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * COUNT(*) always yields one row, so an owner and type with no rows returns 0 through the first
   * branch. The else branch only covers a step that finds no row at all.
   */
  public override suspend fun getFeedCount(ownerUserId: String, feedType: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM feeds WHERE ownerUserId = ? AND feedType = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 2
        _stmt.bindText(_argIndex, feedType)
        val _result: Int
        if (_stmt.step()) {
          // Column 0 is the single column of the COUNT result, narrowed from Long to Int.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns null both when no row matches and when the row's likes column is NULL, so the result
   * alone cannot tell those cases apart.
   */
  public override suspend fun getLikesCount(ownerUserId: String, feedId: String): Int? {
    val _sql: String = "SELECT likes FROM feeds WHERE ownerUserId = ? AND id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 2
        _stmt.bindText(_argIndex, feedId)
        val _result: Int?
        if (_stmt.step()) {
          // The isNull check keeps an unknown count from reading as 0, since getLong on NULL gives
          // 0.
          _result = if (_stmt.isNull(0)) null else _stmt.getLong(0).toInt()
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists only rows whose isHidden is exactly 1; rows with 0 or NULL are left out. The SQL has no
   * ORDER BY, so the order of the ids is not fixed.
   */
  public override suspend fun getHiddenFeedIds(ownerUserId: String, feedType: String): List<String> {
    val _sql: String = "SELECT id FROM feeds WHERE ownerUserId = ? AND feedType = ? AND isHidden = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        _argIndex = 2
        _stmt.bindText(_argIndex, feedType)
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          // Column 0 is id, the only selected column.
          _result.add(_stmt.getText(0))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The list is empty because every column maps directly to String, Int, Long or Boolean, with no
   * type converter involved.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
