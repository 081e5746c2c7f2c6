/*
 * Posts for the replacement of the app's server (not the real service): the feed (`FeedApi`: create, quote, repost,
 * like, save, edit, delete, archive, hide, pin, report, polls, not-interested, and the account's saved, hidden and
 * archived lists), the feed queries of the monolith and discovery GraphQL clients, the shorts query, scheduled posts (`ScheduledPostApi`) and gifts on posts
 * (`PostGiftApi`, paid from the coin balance kept on the account under [COINS]).
 */
package vync.server

import java.time.Instant

/** The account's coin balance (a Long in `Account.extra`), which gifts spend and the wallet shows. */
const val COINS = "coins"

fun Account.coins(): Long = (extra[COINS] as? Number)?.toLong() ?: 0L

class Poll(val id: String, val question: String, val options: List<PollChoice>, val allowMultiple: Boolean, val expiresAt: String?)
class PollChoice(val id: String, val text: String, val imageUrl: String?, val order: Int) { val votes = mutableSetOf<String>() }

class Post(val id: String, val author: String, val type: String, val parent: String?) {
    var content: String? = null
    var title: String? = null
    var visibility = "public"
    var communityId: String? = null
    var media: List<Map<String, Any?>> = emptyList()
    var poll: Poll? = null
    var location: Map<String, Any?>? = null
    var settings = mutableMapOf<String, Any?>()
    var anonymous = false
    var nsfw = false
    var edited = false
    var deleted = false
    var archived = false
    var pinned = false
    var sourceUrl: String? = null
    var createdAt: String = timestamp()
    val likes = linkedSetOf<String>()
    val saves = linkedSetOf<String>()
    val hiddenFor = mutableSetOf<String>()
    val notInterested = mutableSetOf<String>()
    val reports = mutableListOf<Map<String, Any?>>()
    /** Coins given on this post, by giver id. */
    val gifts = linkedMapOf<String, Long>()
    /** The answer to each gift sent, by its idempotency key: a retried send is not paid twice. */
    val giftsSent = mutableMapOf<String, Map<String, Any?>>()
    var views = 0

    fun allows(key: String) = settings[key] as? Boolean ?: true
    val tags: List<String> get() = Regex("#(\\w+)").findAll(content.orEmpty()).map { it.groupValues[1].lowercase() }.distinct().toList()
}

class FeedComment(val id: String, val feed: String, val user: String, val parent: String?, val content: String, val media: List<Map<String, Any?>>) {
    val createdAt: String = timestamp()
    val likes = linkedSetOf<String>()
}

class Scheduled(val id: String, val owner: String, var scheduledAt: String, var payload: Map<String, Any?>) {
    var status = "pending"
    var publishedFeed: String? = null
}

class FeedState {
    val posts = linkedMapOf<String, Post>()
    val comments = linkedMapOf<String, FeedComment>()
    val scheduled = linkedMapOf<String, Scheduled>()
}

val Store.feed: FeedState get() = area("feed") { FeedState() }

fun Store.post(id: String): Post = feed.posts[id]?.takeIf { !it.deleted } ?: notFound("Feed not found.")

/** Posts [viewer] may see, newest first: not deleted, archived or hidden for them; scheduled posts come out when due. */
fun Store.visiblePosts(viewer: Account?): List<Post> {
    publishDue()
    return feed.posts.values.filter {
        !it.deleted && !it.archived && (viewer == null || (viewer.id !in it.hiddenFor && viewer.id !in it.notInterested)) &&
            (it.visibility == "public" || viewer?.id == it.author || (viewer != null && it.author in following(viewer.id)))
    }.sortedByDescending { it.createdAt }
}

/** A list shows each post once: a repost stands for its original, so it is dropped when that already shows. */
fun List<Post>.shownOnce(): List<Post> = distinctBy { if (it.type == "repost") it.parent else it.id }

fun Store.reposts(p: Post) = feed.posts.values.filter { !it.deleted && it.parent == p.id && it.type == "repost" }
fun Store.quotes(p: Post) = feed.posts.values.filter { !it.deleted && it.parent == p.id && it.type == "quote" }
fun Store.commentCount(p: Post) = feed.comments.values.count { it.feed == p.id }

/** A post as `FeedCreateRequest` (or the payload of a scheduled post) describes it. */
fun Store.createPost(author: Account, b: Body): Post {
    val type = b.str("type") ?: "post"
    val parent = b.str("parent")?.let { post(it).id }
    val pollBody = b.obj("poll")
    val media = b.list("media").orEmpty().filterIsInstance<Map<*, *>>()
    if (type != "repost" && b.str("content").isNullOrBlank() && b.str("title").isNullOrBlank() && media.isEmpty() && pollBody == null) {
        fail(400, "empty_post", "A post needs text, media or a poll.")
    }
    if (type == "repost" && feed.posts.values.any { !it.deleted && it.type == "repost" && it.parent == parent && it.author == author.id }) {
        fail(400, "already_reposted", "You have already reposted this.")
    }
    return Post(newId(), author.id, type, parent).also { p ->
        p.content = b.str("content")
        p.title = b.str("title")
        p.visibility = b.str("visibility") ?: "public"
        p.communityId = b.str("community_id")
        p.anonymous = b.bool("is_user_anonymous") ?: false
        p.nsfw = b.bool("nsfw") ?: false
        p.sourceUrl = b.str("source_url")
        p.location = b.obj("location")?.map
        listOf("allow_comments", "allow_reposts", "allow_shares", "allow_downloads", "allow_likes", "allow_mentions", "allow_gifts")
            .forEach { key -> b.bool(key)?.let { p.settings[key] = it } }
        p.media = media.map { m ->
            val it = Body(m.mapKeys { e -> e.key.toString() })
            mapOf("id" to newId(), "type" to (it.str("type") ?: "image"), "url" to it.text("url"),
                "thumbnail_url" to (it.str("thumbnail_url") ?: it.str("url")), "width" to it.int("width"),
                "height" to it.int("height"), "duration" to it.long("duration")?.toDouble())
        }
        p.poll = pollBody?.let { poll ->
            val options = poll.list("options").orEmpty().filterIsInstance<Map<*, *>>().mapIndexed { i, o ->
                val option = Body(o.mapKeys { e -> e.key.toString() })
                PollChoice(newId(), option.text("text"), option.str("image_url"), option.int("order") ?: i)
            }
            if (options.size < 2) fail(400, "poll_options", "A poll needs at least two options.")
            Poll(newId(), poll.text("question"), options, poll.bool("allow_multiple") ?: false, poll.str("expires_at"))
        }
        feed.posts[p.id] = p
    }
}

/** Scheduled posts whose time has come are published as their owner. */
fun Store.publishDue() {
    val now = Instant.now()
    feed.scheduled.values.filter { it.status == "pending" && runCatching { Instant.parse(it.scheduledAt) }.getOrNull()?.isBefore(now) == true }
        .forEach { s ->
            try {
                s.publishedFeed = createPost(account(s.owner), Body(s.payload)).id
                s.status = "published"
            } catch (e: ApiError) {
                s.status = "failed"
            }
        }
}

fun Store.pollJson(p: Poll, viewer: Account?, camel: Boolean): Map<String, Any?> {
    val mine = p.options.firstOrNull { viewer != null && viewer.id in it.votes }
    val k = { snake: String, c: String -> if (camel) c else snake }
    return mapOf(
        "id" to p.id, "question" to p.question, k("allow_multiple", "allowMultiple") to p.allowMultiple,
        k("expires_at", "expiresAt") to p.expiresAt, k("is_active", "isActive") to true,
        k("total_votes", "totalVotes") to p.options.sumOf { it.votes.size }, k("updated_at", "updatedAt") to null,
        k("user_has_voted", "userHasVoted") to (mine != null), k("user_voted_option_id", "userVotedOptionId") to mine?.id,
        "options" to p.options.map {
            mapOf("id" to it.id, "text" to it.text, k("vote_count", "voteCount") to it.votes.size, k("image_url", "imageUrl") to it.imageUrl, "order" to it.order)
        },
    )
}

/** The `Feed` model of the REST endpoints, as [viewer] sees [p]. */
fun Store.feedJson(p: Post, viewer: Account?, nested: Boolean = false): Map<String, Any?> {
    val author = accounts[p.author]!!
    val me = viewer?.id
    return mapOf(
        "id" to p.id, "views" to p.views, "content" to p.content, "title" to p.title, "summary" to null, "type" to p.type,
        "visibility" to p.visibility, "tags" to p.tags, "location" to p.location,
        "is_user_anonymous" to p.anonymous, "allow_comments" to p.allows("allow_comments"),
        "allow_reposts" to p.allows("allow_reposts"), "allow_shares" to p.allows("allow_shares"),
        "allow_downloads" to p.allows("allow_downloads"), "allow_likes" to p.allows("allow_likes"),
        "allow_mentions" to p.allows("allow_mentions"), "allow_gifts" to p.allows("allow_gifts"),
        "gift_coins" to p.gifts.values.sum(), "has_liked" to (me in p.likes),
        "has_reposted" to reposts(p).any { it.author == me }, "is_saved" to (me in p.saves), "nsfw" to p.nsfw,
        "parent" to p.parent, "source_url" to p.sourceUrl, "published_at" to p.createdAt,
        "user" to (if (p.anonymous && me != p.author) null else userJson(author, viewer)),
        "media" to p.media, "poll" to p.poll?.let { pollJson(it, viewer, false) }, "community_id" to p.communityId,
        "likes" to p.likes.size, "saves" to p.saves.size, "reposts" to reposts(p).size, "quotes" to quotes(p).size,
        "shares" to 0, "is_edited" to p.edited, "created_at" to p.createdAt, "comments" to commentCount(p),
        "is_deleted" to p.deleted, "is_archived" to p.archived, "is_pinned" to p.pinned, "is_hidden" to (me in p.hiddenFor),
        "parent_feed" to if (nested) null else p.parent?.let { feed.posts[it] }?.let { feedJson(it, viewer, true) },
    )
}

/** [value] without its null fields: the generated adapters read an absent field as null, but some refuse a JSON null. */
@Suppress("UNCHECKED_CAST")
fun <T> compact(value: T): T = when (value) {
    is Map<*, *> -> value.filterValues { it != null }.mapValues { compact(it.value) } as T
    is List<*> -> value.map { compact(it) } as T
    else -> value
}

/**
 * The `FeedFieldsDiscovery` / `FeedFieldsFollowing` fragments of the GraphQL feed queries. The author is always
 * there (the adapters require it); the app hides it on an anonymous post.
 */
fun Store.feedGraph(p: Post, viewer: Account?, nested: Boolean = false): Map<String, Any?> = compact(feedGraphFields(p, viewer, nested))

private fun Store.feedGraphFields(p: Post, viewer: Account?, nested: Boolean): Map<String, Any?> {
    val author = accounts[p.author]!!
    val me = viewer?.id
    val user = mapOf(
        "__typename" to "UserType", "id" to author.id, "username" to author.username, "fullName" to author.fullName,
        "avatarUrl" to author.avatarUrl, "isVerified" to false, "verificationBadges" to emptyList<Any>(),
        "isFollowed" to (viewer != null && author.id in following(viewer.id)),
    )
    return mapOf(
        "__typename" to "FeedType", "id" to p.id, "type" to p.type, "title" to p.title, "content" to p.content,
        "createdAt" to p.createdAt, "likes" to p.likes.size, "comments" to commentCount(p), "views" to p.views,
        "isLiked" to (me in p.likes), "allowComments" to p.allows("allow_comments"), "allowReposts" to p.allows("allow_reposts"),
        "allowShares" to p.allows("allow_shares"), "allowDownloads" to p.allows("allow_downloads"),
        "allowGifts" to p.allows("allow_gifts"), "giftCoins" to p.gifts.values.sum(),
        "isReposted" to reposts(p).any { it.author == me }, "isSaved" to (me in p.saves), "isArchived" to p.archived,
        "isPinned" to p.pinned, "saves" to p.saves.size, "reposts" to reposts(p).size, "isUserAnonymous" to p.anonymous,
        "revealAt" to null, "isRevealed" to !p.anonymous, "user" to user,
        "poll" to p.poll?.let { pollJson(it, viewer, true) },
        "media" to p.media.map {
            mapOf("url" to it["url"], "hlsManifestUrl" to null, "type" to it["type"], "thumbnailUrl" to it["thumbnail_url"],
                "spriteSheetUrl" to null, "spriteVttUrl" to null, "duration" to it["duration"], "width" to it["width"],
                "height" to it["height"], "editorAudioTrackInfo" to null)
        },
        "parentFeed" to if (nested) null else p.parent?.let { feed.posts[it] }?.let { feedGraph(it, viewer, true) },
        "language" to null, "community" to p.communityId?.let { mapOf("id" to it, "name" to null) },
    )
}

/** A user in the GraphQL lists of who liked, reposted or quoted a post. */
fun Store.personGraph(a: Account, viewer: Account?): Map<String, Any?> = mapOf(
    "id" to a.id, "username" to a.username, "fullName" to a.fullName, "avatarUrl" to a.avatarUrl, "isVerified" to false,
    "isFollowed" to (viewer != null && a.id in following(viewer.id)), "isPrivate" to a.isPrivate, "bio" to a.bio,
    "verificationBadges" to emptyList<Any>(),
)

/** A cursor page of [items] (the cursor is the offset), in `FeedResponse`'s shape. */
fun Call.cursorPage(items: List<Any?>, limit: Int): Map<String, Any?> {
    val from = query("cursor")?.toIntOrNull()?.coerceIn(0, items.size) ?: 0
    val to = (from + limit).coerceAtMost(items.size)
    val next = if (to < items.size) to.toString() else null
    return mapOf(
        "results" to items.subList(from, to), "count" to items.size, "next" to next?.let { "${ctx.url()}?cursor=$it" },
        "previous" to null, "pagination" to mapOf("count" to items.size, "has_next" to (next != null), "next_cursor" to next),
    )
}

private fun <T> List<T>.window(offset: Int?, limit: Int?): List<T> {
    val from = (offset ?: 0).coerceIn(0, size)
    return subList(from, (from + (limit ?: 20)).coerceAtMost(size))
}

val Feed = Area { r ->
    val s = r.store

    fun Call.mine(id: String): Post = s.post(id).also { if (it.author != me.id) fail(403, "forbidden", "Only the author may do this.") }

    r.get("feed/feeds/") {
        val viewer = me
        var posts = s.visiblePosts(viewer)
        if (query("followed") == "true") posts = posts.filter { it.author in s.following(viewer.id) || it.author == viewer.id }
        query("user")?.let { u -> posts = posts.filter { it.author == u } }
        query("community_id")?.let { c -> posts = posts.filter { it.communityId == c } }
        query("q")?.let { q -> posts = posts.filter { it.content.orEmpty().contains(q, true) || it.title.orEmpty().contains(q, true) } }
        query("type")?.let { t -> posts = posts.filter { it.type == t } }
        query("exclude_type")?.let { t -> posts = posts.filter { it.type != t } }
        val json = posts.shownOnce().map { s.feedJson(it, viewer) }
        if (query("cursor") != null || query("q") != null) cursorPage(json, query("page_size")?.toIntOrNull() ?: 20) else page(json)
    }

    r.post("feed/feeds/") { Answer(201, s.feedJson(s.createPost(me, body), me)) }

    // The fixed paths under feed/feeds/ come before feed/feeds/{id}: the first route that matches answers.
    r.get("feed/feeds/trending") {
        val viewer = me
        cursorPage(s.visiblePosts(viewer).filter { it.type != "repost" }.sortedByDescending { it.likes.size + s.commentCount(it) + s.reposts(it).size }
            .map { s.feedJson(it, viewer) }, query("limit")?.toIntOrNull() ?: 10)
    }
    r.get("feed/feeds/hashtags") {
        val viewer = me
        val tag = (query("hashtag") ?: "").removePrefix("#").lowercase()
        cursorPage(s.visiblePosts(viewer).filter { tag in it.tags }.map { s.feedJson(it, viewer) }, query("limit")?.toIntOrNull() ?: 10)
    }
    r.get("feed/feeds/search") {
        val viewer = me
        val q = query("q").orEmpty().removePrefix("#")
        cursorPage(s.visiblePosts(viewer).filter { it.content.orEmpty().contains(q, true) || it.title.orEmpty().contains(q, true) }
            .map { s.feedJson(it, viewer) }, query("limit")?.toIntOrNull() ?: 10)
    }

    // Gifts on posts, paid in coins from the giver's balance; the author receives them.
    val offered = GIFTS
    r.get("feed/feeds/gifts/") {
        mapOf("gifts" to offered.map { (id, name, coins) ->
            mapOf("gift_id" to id, "name" to name, "points" to coins, "min_level" to 0, "thumb_url" to null, "min_coins_required" to null)
        }, "coins_balance" to me.coins())
    }
    // The account's own lists (settings): posts it saved, hid, or archived (moved to the bin) of its own.
    fun Call.ownList(keep: (Post) -> Boolean): Map<String, Any?> {
        val viewer = me
        return cursorPage(s.feed.posts.values.filter { !it.deleted && keep(it) }.sortedByDescending { it.createdAt }
            .map { s.feedJson(it, viewer) }, query("page_size")?.toIntOrNull() ?: 20)
    }
    r.get("feed/feed-saves/saved_feeds/") { ownList { me.id in it.saves && (!it.archived || it.author == me.id) } }
    r.get("feed/feeds/my-hidden-feeds/") { ownList { me.id in it.hiddenFor } }
    r.get("feed/feeds/my-archived-feeds/") { ownList { it.archived && it.author == me.id } }
    r.get("feed/feeds/{id}") { s.post(path("id")).also { it.views++ }.let { s.feedJson(it, meOrNull) } }

    r.patch("feed/feeds/{id}") {
        val p = mine(path("id"))
        body.str("content")?.let { p.content = it }
        body.str("title")?.let { p.title = it }
        body.bool("allow_comments")?.let { p.settings["allow_comments"] = it }
        body.bool("nsfw")?.let { p.nsfw = it }
        body.bool("is_user_anonymous")?.let { p.anonymous = it }
        p.edited = true
        s.feedJson(p, me)
    }

    r.post("feed/feeds/{id}/delete") { mine(path("id")).let { it.deleted = true; s.feedJson(it, me) } }
    r.delete("feed/feeds/{id}") { s.feed.posts.remove(mine(path("id")).id); Unit }
    r.post("feed/feeds/{id}/restore") {
        val p = s.feed.posts[path("id")]?.takeIf { it.author == me.id } ?: notFound("Feed not found.")
        p.deleted = false
        s.feedJson(p, me)
    }
    r.post("feed/feeds/{id}/archive") { mine(path("id")).archived = true; mapOf("detail" to "Archived.", "is_archived" to true) }
    r.post("feed/feeds/{id}/unarchive") {
        val p = s.feed.posts[path("id")]?.takeIf { it.author == me.id && !it.deleted } ?: notFound("Feed not found.")
        p.archived = false
        mapOf("detail" to "Unarchived.", "is_archived" to false)
    }
    r.post("feed/feeds/{id}/pin") { mine(path("id")).let { it.pinned = !it.pinned; mapOf("detail" to null, "is_pinned" to it.pinned) } }

    r.post("feed/feeds/{id}/hide") {
        val p = s.post(path("id"))
        if (query("hidden") == "false") p.hiddenFor -= me.id else p.hiddenFor += me.id
        Unit
    }
    r.post("feed/feeds/{id}/unhide") { s.post(path("id")).hiddenFor -= me.id; Unit }
    r.post("feed/feeds/{id}/not-interested") { s.post(path("id")).notInterested += me.id; Unit }
    r.post("feed/feeds/{id}/undo-not-interested") { s.post(path("id")).notInterested -= me.id; Unit }
    r.post("feed/feeds/{id}/report") {
        val p = s.post(path("id"))
        p.reports += mapOf("by" to me.id, "reason" to body.text("reason"), "category" to body.str("category"), "description" to body.str("description"))
        Answer(201, mapOf("detail" to "Reported."))
    }

    /** Like and save toggle: the app sends the same call to undo. */
    r.post("feed/feeds/{id}/like") {
        val p = s.post(path("id"))
        if (!p.likes.remove(me.id)) p.likes += me.id.also { s.notify(p.author, me, "liked_your_post", "liked your post", p.id, "feed") }
        mapOf("detail" to null, "likes" to p.likes.size, "has_liked" to (me.id in p.likes))
    }
    r.post("feed/feeds/{id}/save") {
        val p = s.post(path("id"))
        if (!p.saves.remove(me.id)) p.saves += me.id
        mapOf("detail" to null, "saves" to p.saves.size, "is_saved" to (me.id in p.saves))
    }
    r.post("feed/feeds/{id}/unrepost") {
        val p = s.post(path("id"))
        s.reposts(p).filter { it.author == me.id }.forEach { s.feed.posts.remove(it.id) }
        mapOf("detail" to null, "reposts" to s.reposts(p).size, "has_reposted" to false)
    }

    r.post("feed/polls/{id}/vote") {
        val poll = s.feed.posts.values.mapNotNull { it.poll }.firstOrNull { it.id == path("id") } ?: notFound("Poll not found.")
        val option = poll.options.firstOrNull { it.id == body.str("option_id") } ?: fail(400, "invalid_option", "Unknown option.")
        if (!poll.allowMultiple) poll.options.forEach { it.votes -= me.id }
        option.votes += me.id
        s.pollJson(poll, me, false)
    }

    // The GraphQL feed queries (monolith, discovery).
    r.graphql("DiscoverFeed") { v ->
        val viewer = me
        val limit = v.int("limit") ?: 20
        mapOf("discoveryFeed" to mapOf(
            "results" to s.visiblePosts(viewer).shownOnce().window(v.int("offset"), limit).map { s.feedGraph(it, viewer) },
            "pagination" to mapOf("limit" to limit),
        ))
    }
    r.graphql("GetFollowedFeeds") { v ->
        val viewer = me
        val followed = s.following(viewer.id)
        mapOf("followedFeeds" to s.visiblePosts(viewer).filter { it.author in followed }.shownOnce()
            .window(v.int("offset"), v.int("limit")).map { s.feedGraph(it, viewer) })
    }
    r.graphql("GetFollowersFeeds") { v ->
        val viewer = me
        val followers = s.followers(viewer.id)
        mapOf("followersFeeds" to s.visiblePosts(viewer).filter { it.author in followers }.shownOnce()
            .window(v.int("offset"), v.int("limit")).map { s.feedGraph(it, viewer) })
    }
    r.graphql("GetSingleFeed") { v -> mapOf("feed" to s.feedGraph(s.post(v.text("id")), meOrNull)) }
    r.graphql("GetUserFeeds") { v ->
        val viewer = meOrNull
        val type = v.str("feedType")
        val exclude = v.str("excludeType")
        mapOf("userFeeds" to s.visiblePosts(viewer).filter {
            it.author == v.text("userId") && (type == null || it.type == type) && (exclude == null || it.type != exclude)
        }.sortedByDescending { it.pinned }.window(v.int("offset"), v.int("limit")).map { s.feedGraph(it, viewer) })
    }
    r.graphql("GetUserMedia") { v ->
        val viewer = meOrNull
        mapOf("userMedia" to s.visiblePosts(viewer).filter { it.author == v.text("userId") && it.media.isNotEmpty() }
            .window(v.int("offset"), v.int("limit")).map { s.feedGraph(it, viewer) })
    }
    r.graphql("GetMeLiked") { v ->
        val viewer = me
        mapOf("meLikedFeeds" to s.visiblePosts(viewer).filter { viewer.id in it.likes }
            .window(v.int("offset"), v.int("limit")).map { s.feedGraph(it, viewer) })
    }

    fun Call.people(ids: List<String>, v: Body): Map<String, Any?> {
        val from = v.str("cursor")?.toIntOrNull() ?: 0
        val limit = v.int("limit") ?: 20
        val page = ids.mapNotNull { s.accounts[it] }.window(from, limit)
        val more = from + page.size < ids.size
        return mapOf("results" to page.map { s.personGraph(it, meOrNull) }, "nextCursor" to if (more) (from + page.size).toString() else null, "hasMore" to more)
    }
    r.graphql("GetFeedLikes") { v -> mapOf("feedLikes" to people(s.post(v.text("feedId")).likes.reversed(), v)) }
    r.graphql("GetFeedReposts") { v -> mapOf("feedReposts" to people(s.reposts(s.post(v.text("feedId"))).map { it.author }.distinct(), v)) }
    r.graphql("GetFeedQuotes") { v -> mapOf("feedQuotes" to people(s.quotes(s.post(v.text("feedId"))).map { it.author }.distinct(), v)) }

    // Shorts: posts with a video, newest first; feed_id puts that post first (and only its author's, when asked).
    r.graphql("ShortsFeedQuery") { v ->
        val viewer = meOrNull
        var videos = s.visiblePosts(viewer).filter { p -> p.media.any { it["type"] == "video" } }
        v.str("feedId")?.let { id ->
            val first = videos.firstOrNull { it.id == id }
            if (first != null) {
                if (v.bool("authorFromFeed") == true) videos = videos.filter { it.author == first.author }
                videos = listOf(first) + (videos - first)
            }
        }
        val from = v.str("cursor")?.toIntOrNull() ?: 0
        val limit = v.int("limit") ?: 10
        val page = videos.window(from, limit)
        val more = from + page.size < videos.size
        mapOf("ShortsFeed" to mapOf(
            "pagination" to mapOf("limit" to limit, "offset" to from, "count" to videos.size, "has_more" to more,
                "next_cursor" to if (more) (from + page.size).toString() else null),
            "results" to page.map { p ->
                val a = s.accounts[p.author]!!
                compact(mapOf("__typename" to "ShortsFeedItem", "id" to p.id, "type" to p.type, "title" to p.title, "summary" to null,
                    "content" to p.content, "likes" to p.likes.size, "comments" to s.commentCount(p), "shares" to 0,
                    "saves" to p.saves.size, "views" to p.views, "reposts" to s.reposts(p).size, "quotes" to s.quotes(p).size,
                    "has_liked" to (viewer?.id in p.likes), "has_reposted" to s.reposts(p).any { it.author == viewer?.id },
                    "is_saved" to (viewer?.id in p.saves), "is_user_anonymous" to p.anonymous,
                    "allow_downloads" to p.allows("allow_downloads"), "allow_gifts" to p.allows("allow_gifts"),
                    "gift_coins" to p.gifts.values.sum(), "created_at" to p.createdAt,
                    "media" to p.media.map { m -> mapOf("type" to m["type"], "url" to m["url"], "hls_manifest_url" to null,
                        "thumbnail_url" to m["thumbnail_url"], "width" to m["width"], "height" to m["height"]) },
                    "user" to mapOf("id" to a.id, "username" to a.username, "full_name" to a.fullName, "avatar_url" to a.avatarUrl,
                        "is_verified" to false, "is_followed" to (viewer != null && a.id in s.following(viewer.id)),
                        "verification_badges" to emptyList<Any>())))
            },
        ))
    }

    // Scheduled posts: a payload (a `FeedCreateRequest`) published as its owner once its time has come.
    fun Scheduled.json() = mapOf(
        "id" to id, "scheduled_at" to scheduledAt, "status" to status, "feed_type" to (payload["type"] ?: "text"),
        "payload" to payload, "media_preview" to (payload["media"] as? List<*>).orEmpty(), "failure_reason" to null,
        "published_feed" to publishedFeed,
    )
    fun Call.scheduled(): Scheduled = s.feed.scheduled[path("id")]?.takeIf { it.owner == me.id } ?: notFound("Scheduled post not found.")
    fun Call.checkSchedule(): Pair<String, Map<String, Any?>> {
        val at = body.text("scheduled_at")
        val instant = runCatching { java.time.OffsetDateTime.parse(at).toInstant() }.getOrNull() ?: fail(400, "invalid_date", "scheduled_at: Enter a valid date/time.")
        if (instant.isBefore(Instant.now())) fail(400, "in_the_past", "scheduled_at: The time must be in the future.")
        val payload = body.obj("payload")?.map ?: fail(400, "payload_required", "payload: This field is required.")
        if ((payload["content"] as? String).isNullOrBlank() && (payload["media"] as? List<*>).isNullOrEmpty() && payload["poll"] == null) {
            fail(400, "empty_post", "A post needs text, media or a poll.")
        }
        return instant.toString() to payload
    }
    r.post("feed/scheduled-posts/") {
        val (at, payload) = checkSchedule()
        val item = Scheduled(s.newId(), me.id, at, payload)
        s.feed.scheduled[item.id] = item
        Answer(201, item.json())
    }
    r.get("feed/scheduled-posts/") {
        s.publishDue()
        page(s.feed.scheduled.values.filter { it.owner == me.id }.sortedBy { it.scheduledAt }.map { it.json() })
    }
    r.get("feed/scheduled-posts/{id}") { scheduled().json() }
    r.patch("feed/scheduled-posts/{id}") {
        val item = scheduled()
        if (item.status != "pending" && item.status != "failed") fail(400, "not_editable", "This post was already published.")
        val (at, payload) = checkSchedule()
        item.scheduledAt = at
        item.payload = payload
        item.status = "pending"
        item.json()
    }
    r.delete("feed/scheduled-posts/{id}") {
        val item = scheduled()
        if (item.status != "pending" && item.status != "failed") fail(400, "not_cancellable", "This post was already published.")
        item.status = "cancelled"
        Unit
    }

    fun gifters(p: Post) = p.gifts.entries.sortedByDescending { it.value }.map { (id, coins) ->
        val a = s.accounts[id]!!
        mapOf("coins" to coins, "user" to mapOf("id" to a.id, "username" to a.username,
            "full_name" to a.fullName, "avatar_url" to a.avatarUrl.orEmpty()))
    }
    r.get("feed/feeds/{id}/gifts") {
        val p = s.post(path("id"))
        mapOf("gift_coins" to p.gifts.values.sum(), "can_receive_gifts" to p.allows("allow_gifts"), "gifters" to gifters(p),
            "unlock_creator_coins" to null, "is_mine" to (p.author == me.id))
    }
    r.post("feed/feeds/{id}/gifts") {
        val p = s.post(path("id"))
        val giver = me
        val key = giver.id + ":" + body.text("idempotency_key")
        p.giftsSent[key]?.let { return@post Answer(201, it) }
        // A refusal carries its code at the top too, under the names `PostGiftsController` reads.
        fun refuse(code: String, message: String): Nothing = fail(400, code, message, mapOf("code" to code))
        if (p.author == giver.id) refuse("self_gift", "You can't send a gift to your own post.")
        if (!p.allows("allow_gifts")) refuse("gifts_not_accepted", "This post does not take gifts.")
        val coins = offered.firstOrNull { it.first == body.text("gift_id") }?.third ?: refuse("gift_not_offered", "Unknown gift.")
        // A gift beyond the balance: 402 with the code and the balance at the top (`PostGiftRefusal`).
        if (giver.coins() < coins) fail(402, "insufficient_coins", "Not enough coins.", mapOf("code" to "insufficient_coins", "coins_balance" to giver.coins()))
        giver.extra[COINS] = giver.coins() - coins
        s.record(giver, "gift", coins, body.text("gift_id"))
        s.account(p.author).let { it.extra[COINS] = it.coins() + coins }
        p.gifts[giver.id] = (p.gifts[giver.id] ?: 0L) + coins
        val answer = mapOf("gift_coins" to p.gifts.values.sum(), "coins_balance" to giver.coins(), "coins_spent" to coins,
            "gifter" to mapOf("level" to (p.gifts[giver.id]!! / 100 + 1)))
        p.giftsSent[key] = answer
        Answer(201, answer)
    }
}
