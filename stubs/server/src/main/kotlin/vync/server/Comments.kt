/*
 * Comments on posts for the replacement of the app's server (not the real service): `CommentApi` (a post's comments,
 * replies to a comment, add, delete, like, unlike, report, and the viewer's own comments), kept with the posts in the
 * feed's state.
 */
package vync.server

fun Store.commentJson(c: FeedComment, viewer: Account?, withReplies: Boolean = true): Map<String, Any?> {
    val author = accounts[c.user]!!
    val replies = feed.comments.values.filter { it.parent == c.id }
    return mapOf(
        "id" to c.id, "feed" to c.feed, "user" to c.user, "user_details" to userJson(author, viewer),
        "username" to author.username, "user_name" to author.fullName, "user_profile_pic" to author.avatarUrl,
        "content" to c.content, "parent" to c.parent, "likes_count" to c.likes.size, "replies_count" to replies.size,
        "has_media" to c.media.isNotEmpty(), "media" to c.media, "created_at" to c.createdAt, "updated_at" to c.createdAt,
        "replies" to if (withReplies) replies.map { commentJson(it, viewer, false) } else null,
        "has_liked" to (viewer?.id in c.likes),
    )
}

val Comments = Area { r ->
    val s = r.store

    fun comment(id: String) = s.feed.comments[id] ?: notFound("Comment not found.")

    r.get("feed/comments/") {
        val viewer = meOrNull
        val parent = query("parent")
        val list = if (parent != null) s.feed.comments.values.filter { it.parent == comment(parent).id }
        else s.post(query("feed") ?: fail(400, "feed_required", "feed: This field is required.")).let { p ->
            s.feed.comments.values.filter { it.feed == p.id && it.parent == null }.reversed()
        }
        val page = cursorPage(list.map { s.commentJson(it, viewer, parent == null) }, 20)
        mapOf("results" to page["results"], "next" to page["next"], "previous" to null)
    }

    // The viewer's own comments (settings), newest first, each with its post and, for a reply, the comment it answers.
    r.get("feed/comments/mine/") {
        val viewer = me
        fun context(id: String, user: String?, content: String?) = mapOf("id" to id, "available" to (user != null),
            "content" to content, "author" to user?.let { s.accounts[it] }?.let {
                mapOf("id" to it.id, "username" to it.username, "full_name" to it.fullName, "avatar_url" to it.avatarUrl)
            })
        val mine = s.feed.comments.values.filter { it.user == viewer.id }.reversed().map { c ->
            val post = s.feed.posts[c.feed]?.takeIf { !it.deleted && (!it.archived || it.author == viewer.id) }
            val parent = c.parent?.let { s.feed.comments[it] }
            mapOf("id" to c.id, "content" to c.content, "created_at" to c.createdAt, "has_media" to c.media.isNotEmpty(),
                "post" to context(c.feed, post?.author, post?.content),
                "parent" to c.parent?.let { context(it, parent?.user, parent?.content) })
        }
        val page = cursorPage(mine, 20)
        mapOf("results" to page["results"], "next" to page["next"])
    }

    r.get("feed/comments/{id}") { s.commentJson(comment(path("id")), meOrNull) }

    r.post("feed/comments/") {
        val post = s.post(body.text("feed"))
        if (!post.allows("allow_comments")) fail(403, "comments_off", "Comments are turned off for this post.")
        val parent = body.str("parent")?.let { comment(it) }
        val media = body.list("media").orEmpty().filterIsInstance<Map<*, *>>().map { m ->
            m.mapKeys { it.key.toString() } + ("id" to s.newId())
        } + body.list("media_urls").orEmpty().mapIndexed { i, url ->
            mapOf("id" to s.newId(), "type" to (body.list("media_types")?.getOrNull(i) ?: "image"), "url" to url)
        }
        val content = body.str("content").orEmpty()
        if (content.isBlank() && media.isEmpty()) fail(400, "content_required", "content: This field may not be blank.")
        val c = FeedComment(s.newId(), post.id, me.id, parent?.id, content, media)
        s.feed.comments[c.id] = c
        s.notify(post.author, me, "commented_on_your_post", "commented on your post", post.id, "feed")
        Answer(201, s.commentJson(c, me))
    }

    r.delete("feed/comments/{id}") {
        val c = comment(path("id"))
        if (c.user != me.id && s.post(c.feed).author != me.id) fail(403, "forbidden", "You can't delete this comment.")
        s.feed.comments.values.removeIf { it.id == c.id || it.parent == c.id }
        Unit
    }

    r.post("feed/comments/{id}/like") {
        val c = comment(path("id"))
        c.likes += me.id
        mapOf("has_liked" to true, "likes_count" to c.likes.size)
    }
    r.post("feed/comments/{id}/unlike") {
        val c = comment(path("id"))
        c.likes -= me.id
        mapOf("has_liked" to false, "likes_count" to c.likes.size)
    }
    r.post("feed/comments/{id}/report") {
        comment(path("id"))
        body.text("reason")
        Answer(201, mapOf("detail" to "Reported."))
    }
}
