/*
 * Discovery for the replacement of the app's server (not the real service): global search and its trending list
 * (`SearchApi`) over the store's users, hashtags and posts, the searches a user made (`auth/search-history/`, kept on the account), explore (`ExploreApi`: trending hashtags and topics, suggested users),
 * news (`NewsApi`: the posts that link a source), view impressions, and translation (`TranslationApi`,
 * `FeedApi.translateText`). No translation service is here: the stand-in hands the text back marked as translated
 * into the target language.
 */
package vync.server

import java.time.Instant
import java.time.temporal.ChronoUnit

fun Store.userHit(a: Account, viewer: Account?): Map<String, Any?> = mapOf(
    "document_id" to "user_${a.id}", "item_type" to "user", "user_id" to a.id, "username" to a.username,
    "full_name" to a.fullName, "avatar_url" to a.avatarUrl, "bio" to a.bio, "is_private" to a.isPrivate,
    "is_followed" to (viewer != null && a.id in following(viewer.id)),
)

fun Store.feedHit(p: Post, viewer: Account?): Map<String, Any?> {
    val a = accounts[p.author]!!.takeIf { !p.anonymous || viewer?.id == p.author }
    return mapOf(
        "document_id" to "feed_${p.id}", "item_type" to "feed", "feed_id" to p.id, "user_id" to a?.id,
        "user_username" to a?.username, "user_full_name" to a?.fullName, "user_avatar_url" to a?.avatarUrl,
        "user_is_private" to a?.isPrivate, "is_user_anonymous" to p.anonymous, "user_verification_badges" to emptyList<Any>(),
        "title" to p.title, "content" to p.content, "body" to null, "summary" to null,
        "media_urls" to p.media.map { it["url"] }, "created_at" to p.createdAt,
        "media_info" to p.media.map { mapOf("type" to it["type"], "url" to it["url"], "thumbnail_url" to it["thumbnail_url"]) },
    )
}

/** Hashtags of the visible posts with how many posts carry each, most used first. */
fun Store.hashtagCounts(viewer: Account?, since: Instant? = null): List<Pair<String, Int>> =
    visiblePosts(viewer).filter { since == null || Instant.parse(it.createdAt).isAfter(since) }
        .flatMap { it.tags }.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.map { it.key to it.value }

val Search = Area { r ->
    val s = r.store

    r.get("search/global/") {
        val viewer = meOrNull
        val q = query("q").orEmpty().trim().removePrefix("@").removePrefix("#")
        if (q.isEmpty()) return@get mapOf("results" to emptyList<Any>())
        val users = s.accounts.values.filter {
            !it.deleted && (it.username.contains(q, true) || it.fullName.contains(q, true))
        }.map { s.userHit(it, viewer) }
        val posts = s.visiblePosts(viewer).filter {
            it.type != "repost" && (it.content.orEmpty().contains(q, true) || it.title.orEmpty().contains(q, true))
        }.map { s.feedHit(it, viewer) }
        val tags = s.hashtagCounts(viewer).filter { it.first.contains(q, true) }.map { (tag, n) ->
            mapOf("document_id" to "hashtag_$tag", "item_type" to "hashtag", "title" to "#$tag", "summary" to if (n == 1) "1 post" else "$n posts")
        }
        mapOf("results" to users + tags + posts)
    }

    fun Account.history(): MutableList<Map<String, Any?>> {
        @Suppress("UNCHECKED_CAST")
        return extra.getOrPut("search_history") { mutableListOf<Map<String, Any?>>() } as MutableList<Map<String, Any?>>
    }
    r.get("auth/search-history/") {
        val page = cursorPage(me.history().reversed(), 20)
        mapOf("results" to page["results"], "next" to page["next"])
    }
    r.post("auth/search-history/") {
        val q = body.text("query").trim()
        val history = me.history()
        history.removeIf { it["query"] == q }
        history += mapOf("id" to s.nextNumber(), "query" to q, "search_type" to (body.str("search_type") ?: "all"), "created_at" to s.now())
        Answer(201, history.last())
    }
    r.delete("auth/search-history/clear_history/") { me.history().clear(); Unit }
    r.delete("auth/search-history/{id}/") {
        if (!me.history().removeIf { it["id"].toString() == path("id") }) notFound("Search not found.")
        Unit
    }

    r.get("search/trending/") {
        val viewer = meOrNull
        val days = when (query("time_window")) { "1h" -> 0L; "7d", "week" -> 7L; "30d", "month" -> 30L; else -> 1L }
        val since = if (days == 0L) Instant.now().minus(1, ChronoUnit.HOURS) else Instant.now().minus(days, ChronoUnit.DAYS)
        mapOf("results" to s.visiblePosts(viewer).filter { it.type != "repost" && Instant.parse(it.createdAt).isAfter(since) }
            .sortedByDescending { it.likes.size + s.commentCount(it) + s.reposts(it).size }.take(20).map { s.feedHit(it, viewer) })
    }

    r.get("explore/") {
        val viewer = meOrNull
        val hidden = viewer?.extra?.get("explore_not_interested") as? MutableSet<*> ?: emptySet<String>()
        val tags = s.hashtagCounts(viewer)
        val posts = s.visiblePosts(viewer)
        mapOf(
            "live_now" to emptyList<Any>(), "suggested_communities" to emptyList<Any>(),
            "trending_hashtags" to tags.take(10).map { (tag, n) -> mapOf("tag" to tag, "feed_count" to n) },
            "suggested_users" to s.accounts.values.filter {
                !it.deleted && it.id != viewer?.id && (viewer == null || it.id !in s.following(viewer.id)) && it.id !in hidden
            }.sortedByDescending { s.followers(it.id).size }.take(10).map {
                mapOf("id" to it.id, "username" to it.username, "full_name" to it.fullName, "avatar" to it.avatarUrl, "is_following" to false)
            },
            "trending_topics" to tags.take(10).map { (tag, n) ->
                mapOf("name" to tag, "feed_count" to n, "author_count" to posts.filter { tag in it.tags }.map { it.author }.distinct().size)
            },
        )
    }
    r.post("explore/not-interested/") {
        @Suppress("UNCHECKED_CAST")
        (me.extra.getOrPut("explore_not_interested") { mutableSetOf<String>() } as MutableSet<String>) += body.text("user_id")
        mapOf("status" to "ok")
    }
    r.delete("explore/not-interested/") {
        (me.extra["explore_not_interested"] as? MutableSet<*>)?.remove(body.text("user_id"))
        mapOf("status" to "ok")
    }

    // News: the visible posts that link a source, newest first, for the asked country and city when given.
    r.get("news/") {
        val viewer = meOrNull
        val city = query("city")
        val country = query("country")
        val articles = s.visiblePosts(viewer).filter { p ->
            p.sourceUrl != null && (city == null || p.location?.get("city") == null || p.location?.get("city").toString().equals(city, true)) &&
                (country == null || p.location?.get("country") == null || p.location?.get("country").toString().equals(country, true))
        }.map { p ->
            mapOf("title" to (p.title ?: p.content.orEmpty().take(80)), "url" to p.sourceUrl,
                "source" to runCatching { java.net.URI(p.sourceUrl).host }.getOrNull(), "published_at" to p.createdAt,
                "image_url" to p.media.firstOrNull()?.get("url"), "snippet" to p.content)
        }
        mapOf("location" to mapOf("country" to country, "city" to city, "region" to null), "articles" to articles)
    }

    r.post("discover/impressions") {
        val items = body.list("impressions").orEmpty().filterIsInstance<Map<*, *>>()
        items.forEach { i -> s.feed.posts[i["feed_id"]?.toString()]?.let { it.views++ } }
        mapOf("tracked" to items.size, "message" to "Tracked.")
    }

    r.post("translation/translate/") {
        val target = body.text("target_language")
        mapOf("translated_text" to "[$target] ${body.text("text")}", "source_language" to (body.str("source_language") ?: "auto"),
            "target_language" to target)
    }
}
