/*
 * Communities for the replacement of the app's server (not the real service): discovery by category (with its chips
 * and the trending community posts) and its trending and recommended lists (GraphQL), creating one
 * (details, description, photo through an upload URL on this replacement), following (joining) and leaving, the people
 * and their roles, moderation (join requests, removing a post or a member, who is then banned) and the settings
 * (`CommunitiesApi`). A community's posts are feed posts with its `community_id`.
 */
package vync.server

class Community(val id: String, val creator: String) {
    val fields = linkedMapOf<String, Any?>()
    /** Member id to role: `owner`, `moderator` or `member`. */
    val members = linkedMapOf<String, String>()
    /** Who asked to join (when approval is required), and when. */
    val requests = linkedMapOf<String, String>()
    val banned = mutableSetOf<String>()
    val createdAt: String = timestamp()
    fun setting(key: String) = fields[key] as? Boolean ?: false
}

private class CommunitiesState {
    val communities = linkedMapOf<String, Community>()
}

private fun Store.communities() = area("communities") { CommunitiesState() }

/** The community of [id], or null (its chat room in Messaging takes its name and roles). */
fun Store.communityOrNull(id: String): Community? = communities().communities[id]

/** The fields of the create and update bodies that a community keeps as given. */
private val COMMUNITY_FIELDS = listOf(
    "name", "description", "short_name", "overview", "purpose", "website", "email", "image", "cover", "x_handle",
    "facebook_url", "instagram_handle", "discord_invite_url", "arattai_channel_url", "location_url", "bluesky_handle",
    "category", "visibility", "allow_new_members", "require_approval", "post_approval", "allow_anonymous_posts",
)

val Communities = Area { r ->
    val s = r.store

    fun community(id: String) = s.communities().communities[id] ?: notFound("Community not found.")

    fun json(c: Community, viewer: Account?): Map<String, Any?> {
        val creator = s.accounts[c.creator]
        val role = viewer?.let { c.members[it.id] }
        return COMMUNITY_FIELDS.associateWith { c.fields[it] } + mapOf(
            "id" to c.id, "slug" to c.id, "followers_count" to c.members.size, "member_count" to c.members.size,
            "feeds_count" to s.feed.posts.values.count { it.communityId == c.id && !it.deleted },
            "is_followed" to (role != null), "is_owner" to (role == "owner"),
            "sample_members" to c.members.keys.take(3).mapNotNull { s.accounts[it] }.map {
                mapOf("id" to it.id, "username" to it.username, "avatar_url" to it.avatarUrl)
            },
            "creator" to creator?.let { mapOf("id" to it.id, "username" to it.username, "full_name" to it.fullName, "avatar_url" to it.avatarUrl) },
            "created_at" to c.createdAt, "nsfw" to c.setting("is_nsfw"), "my_role" to role,
            "owner_count" to c.members.values.count { it == "owner" }, "pending_count" to c.requests.size,
            "join_requested" to (viewer != null && viewer.id in c.requests),
        )
    }

    fun visible(viewer: Account?) = s.communities().communities.values.filter { it.fields["visibility"] != "private" || viewer?.id in it.members }

    /** [a] runs [c]: its owner or a moderator. */
    fun moderator(c: Community, a: Account) {
        if (c.members[a.id] !in listOf("owner", "moderator")) fail(403, "not_moderator", "Only the community's moderators can do this.")
    }

    r.get("community/communities/") {
        val category = query("category")
        val all = visible(meOrNull).filter { category == null || category == "all" || it.fields["category"] == category }.reversed()
        page(all.map { json(it, meOrNull) })
    }
    r.get("community/communities/featured/") {
        mapOf("source" to "members", "results" to visible(meOrNull).sortedByDescending { it.members.size }.take(10).map { json(it, meOrNull) })
    }
    // Discovery's lists (`CommunityDiscovery`, ten each): trending, most members first, and recommended, those the
    // viewer hasn't joined; newest first among equals.
    r.graphql("CommunityDiscovery") {
        val viewer = meOrNull?.id
        fun tile(c: Community): Map<String, Any?> {
            val joined = viewer != null && viewer in c.members
            return mapOf(
                "id" to c.id, "name" to c.fields["name"], "slug" to c.id, "avatarUrl" to c.fields["image"],
                "followersCount" to c.members.size, "isJoined" to joined, "isMember" to joined,
                "memberAvatars" to c.members.keys.mapNotNull { s.accounts[it]?.avatarUrl }.take(5),
            )
        }
        val shown = visible(meOrNull).reversed()
        mapOf(
            "trendingCommunities" to shown.sortedByDescending { it.members.size }.take(10).map(::tile),
            "recommendedCommunities" to shown.filter { viewer == null || viewer !in it.members }.take(10).map(::tile),
        )
    }
    r.get("community/communities/categories/") {
        mapOf("results" to visible(meOrNull).groupBy { it.fields["category"] as? String ?: "general" }.map { (slug, list) ->
            mapOf("slug" to slug, "label" to slug.replaceFirstChar { it.uppercase() }, "name" to slug, "count" to list.size, "community_count" to list.size)
        })
    }
    // Discovery's chips: the categories that communities use, and the hashtags of their posts, most used first.
    fun posts(viewer: Account, category: String?) = s.visiblePosts(viewer).filter { p ->
        val c = p.communityId?.let { s.communities().communities[it] }
        c != null && c in visible(viewer) && (category == null || c.fields["category"] == category)
    }
    r.get("feed/community-filters/") {
        val tags = posts(me, null).flatMap { Regex("#(\\w+)").findAll(it.content.orEmpty()).map { m -> m.groupValues[1] }.toList() }
        mapOf(
            "categories" to visible(me).mapNotNull { it.fields["category"] as? String }.distinct()
                .map { mapOf("slug" to it, "label" to it.replaceFirstChar { c -> c.uppercase() }) },
            "trending_hashtags" to tags.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.map { mapOf("hashtag" to "#${it.key}") },
        )
    }
    // Community posts, most liked first, of one category or with one hashtag.
    r.get("feed/topic-feeds/") {
        val tag = query("hashtag")?.removePrefix("#")
        val shown = posts(me, query("category")).filter { tag == null || it.content.orEmpty().contains("#$tag", true) }
        cursorPage(shown.sortedByDescending { it.likes.size }.map { s.feedJson(it, me) }, query("page_size")?.toIntOrNull() ?: 20)
    }
    r.get("community/communities/my_communities/") {
        s.communities().communities.values.filter { me.id in it.members }.map { json(it, me) }
    }
    // The communities a user is in, each with that user's own role (a profile's Groups tab).
    r.get("community/communities/user_communities/") {
        val user = s.account(query("user_id").orEmpty())
        page(visible(me).filter { user.id in it.members }.map { json(it, user) })
    }
    r.post("community/communities/") {
        val name = body.text("name").trim()
        if (s.communities().communities.values.any { it.fields["name"].toString().equals(name, true) }) {
            fail(400, "name_taken", "A community with this name already exists.")
        }
        val c = Community(s.newId(), me.id)
        COMMUNITY_FIELDS.forEach { key -> if (body.has(key)) c.fields[key] = body.map[key] }
        c.fields["name"] = name
        c.fields["is_nsfw"] = body.bool("is_nsfw") ?: false
        c.fields.putIfAbsent("visibility", "public")
        c.fields.putIfAbsent("allow_new_members", true)
        c.members[me.id] = "owner"
        s.communities().communities[c.id] = c
        Answer(201, json(c, me))
    }
    r.get("community/communities/{id}/") { json(community(path("id")), meOrNull) }
    r.patch("community/communities/{id}/") {
        val c = community(path("id"))
        moderator(c, me)
        COMMUNITY_FIELDS.forEach { key -> if (body.map[key] != null) c.fields[key] = body.map[key] }
        json(c, me)
    }
    r.delete("community/communities/{id}/") {
        val c = community(path("id"))
        if (c.members[me.id] != "owner") fail(403, "not_owner", "Only the owner can delete the community.")
        s.communities().communities.remove(c.id)
        Unit
    }

    // The photo and the cover: uploaded to this replacement's storage, then set as the community's address for it.
    r.post("community/communities/{id}/generate_upload_url/") {
        val c = community(path("id"))
        moderator(c, me)
        val id = s.newId()
        val file = StoredFile(id, "uploads/$id/community-${body.text("upload_type")}", me.id, "image", body.text("content_type"), "community-${body.text("upload_type")}")
        s.media.files[id] = file
        val url = "${ctx.scheme()}://${ctx.host()}/${file.key}"
        mapOf("presigned_url" to url, "final_url" to url, "object_key" to file.key)
    }
    r.post("community/communities/{id}/update_media_url/") {
        val c = community(path("id"))
        moderator(c, me)
        val field = if (body.text("media_type") == "cover") "cover" else "image"
        c.fields[field] = body.text("url")
        json(c, me)
    }

    r.post("community/communities/{id}/follow/") {
        val c = community(path("id"))
        when {
            me.id in c.banned -> fail(403, "banned", "You can't join this community.")
            me.id in c.members -> mapOf("status" to "joined", "message" to "You are already a member.")
            c.setting("require_approval") -> {
                c.requests[me.id] = s.now()
                mapOf("status" to "requested", "message" to "Your request to join was sent.")
            }
            c.fields["allow_new_members"] == false -> fail(403, "closed", "This community is not taking new members.")
            else -> { c.members[me.id] = "member"; mapOf("status" to "joined", "message" to "You joined the community.") }
        }
    }
    r.post("community/communities/{id}/unfollow/") {
        val c = community(path("id"))
        if (c.members[me.id] == "owner" && c.members.values.count { it == "owner" } == 1) {
            fail(400, "last_owner", "The only owner can't leave the community.")
        }
        c.members.remove(me.id)
        c.requests.remove(me.id)
        mapOf("status" to "left", "message" to "You left the community.")
    }
    r.post("community/communities/{id}/report/") { community(path("id")); Unit }

    r.get("community/communities/{id}/members/") {
        val c = community(path("id"))
        val role = query("role")
        val search = query("search")
        val people = c.members.filter { role == null || it.value == role }.keys.mapNotNull { s.accounts[it] }
            .filter { !it.deleted && (search == null || it.username.contains(search, true) || it.fullName.contains(search, true)) }
        page(people.map { s.userJson(it, meOrNull) + ("community_role" to c.members[it.id]) })
    }
    r.post("community/communities/{id}/members/role/") {
        val c = community(path("id"))
        if (c.members[me.id] != "owner") fail(403, "not_owner", "Only an owner can change roles.")
        val user = body.text("user_id")
        if (user !in c.members) notFound("Not a member.")
        c.members[user] = body.text("role")
        Unit
    }
    r.post("community/communities/{id}/members/remove/") {
        val c = community(path("id"))
        moderator(c, me)
        val user = body.text("user_id")
        if (c.members[user] == "owner") fail(403, "owner", "An owner can't be removed.")
        c.members.remove(user) ?: notFound("Not a member.")
        c.banned += user
        Unit
    }

    r.get("community/communities/{id}/join-requests/") {
        val c = community(path("id"))
        moderator(c, me)
        page(c.requests.mapNotNull { (id, at) ->
            s.accounts[id]?.let { mapOf("user_id" to it.id, "username" to it.username, "avatar_url" to it.avatarUrl, "requested_at" to at) }
        })
    }
    r.post("community/communities/{id}/join-requests/approve/") {
        val c = community(path("id"))
        moderator(c, me)
        val user = body.text("user_id")
        c.requests.remove(user) ?: notFound("No such request.")
        c.members[user] = "member"
        Unit
    }
    r.post("community/communities/{id}/join-requests/decline/") {
        val c = community(path("id"))
        moderator(c, me)
        c.requests.remove(body.text("user_id")) ?: notFound("No such request.")
        Unit
    }
    r.get("community/communities/{id}/post-submissions/") { moderator(community(path("id")), me); page(emptyList()) }
    r.get("community/communities/{id}/reported-posts/") {
        val c = community(path("id"))
        moderator(c, me)
        page(s.feed.posts.values.filter { it.communityId == c.id && !it.deleted }.flatMap { p ->
            p.reports.mapIndexed { i, report ->
                val author = s.accounts[p.author]
                mapOf(
                    "report_id" to "${p.id}:$i", "feed_id" to p.id, "content" to p.content, "category" to report["category"],
                    "reason" to report["reason"], "author" to author?.let { mapOf("id" to it.id, "username" to it.username, "avatar_url" to it.avatarUrl) },
                    "is_user_anonymous" to false, "reported_at" to null, "media_preview" to null,
                )
            }
        })
    }
    r.post("community/communities/{id}/reported-posts/dismiss/") {
        val c = community(path("id"))
        moderator(c, me)
        val p = s.post(body.text("feed_id"))
        if (p.communityId != c.id) notFound("Post not found.")
        p.reports.clear()
        Unit
    }
    r.post("community/communities/{id}/remove_feed/") {
        val c = community(path("id"))
        moderator(c, me)
        val p = s.post(body.text("feed_id"))
        if (p.communityId != c.id) notFound("Post not found.")
        p.deleted = true
        Unit
    }
}
