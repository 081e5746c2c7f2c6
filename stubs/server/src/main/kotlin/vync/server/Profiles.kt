/*
 * Profiles for the replacement of the app's server (not the real service): a user's profile, editing one's own,
 * following (with requests for private accounts), the followers and following lists, the people one follows among a
 * user's followers, the mention search and the update check (`ProfileApi`, `MentionApi`, `AppUpdateApi` and the
 * profile's GraphQL operations). Posts are the feed area's.
 */
package vync.server

/** Follow requests waiting on a private account, and whose new posts each user asked to hear of. */
private class Relations {
    /** Target id to the ids asking to follow it. */
    val requests = mutableMapOf<String, MutableSet<String>>()
    /** User id to the ids whose posts it is notified of. */
    val notify = mutableMapOf<String, MutableSet<String>>()
}

private fun Store.relations() = area("relations") { Relations() }
fun Store.followRequests(id: String): MutableSet<String> = relations().requests.getOrPut(id) { mutableSetOf() }
fun Store.postNotifications(id: String): MutableSet<String> = relations().notify.getOrPut(id) { mutableSetOf() }

/** A user by id, else by username (the profile route carries either). */
fun Store.accountByIdOrName(key: String): Account =
    accounts[key]?.takeIf { !it.deleted } ?: accounts.values.firstOrNull { !it.deleted && it.username.equals(key, true) }
    ?: notFound("User not found.")

/**
 * The GraphQL user shape (every field the profile, list and `me` selections name) as [viewer] sees [a]. On a profile
 * `isFollowing` is whether the viewer follows [a] and `isFollowed` whether [a] follows the viewer; the lists read
 * `isFollowed` as the first ([listed]).
 */
fun Store.userNode(a: Account, viewer: Account?, listed: Boolean = false): Map<String, Any?> {
    val user = userJson(a, viewer)
    return mapOf(
        "__typename" to "UserType", "id" to a.id, "username" to a.username, "fullName" to a.fullName, "bio" to a.bio,
        "avatarUrl" to a.avatarUrl, "coverUrl" to a.coverUrl, "location" to a.location, "website" to a.website,
        "email" to a.email, "phoneNumber" to a.phone, "isPhoneVerified" to a.phoneVerified,
        "hasUsablePassword" to (a.password != null), "dateOfBirth" to a.dateOfBirth, "birthday" to user["birthday"],
        "gender" to a.gender, "isPrivate" to a.isPrivate, "isVerified" to false, "role" to "user",
        "createdAt" to a.createdAt, "followersCount" to user["followers_count"], "followingCount" to user["following_count"],
        "postsCount" to user["posts_count"], "isFollowing" to user["is_following"],
        "isFollowed" to if (listed) user["is_following"] else (viewer != null && viewer.id in following(a.id)),
        "isFollowPending" to user["is_follow_pending"], "hasPendingRequest" to (viewer != null && a.id in followRequests(viewer.id)),
        "notifyPosts" to user["notify_posts"], "canMessage" to mapOf("canMessage" to true, "reason" to null),
        "verificationBadges" to emptyList<Any>(), "gifterLevel" to null, "gifterBadgeTier" to null,
        "hostLevel" to null, "hostBadgeTier" to null,
    )
}

val Profiles = Area { r ->
    val s = r.store

    /** [me] follows [target], or asks to when the account is private; the resulting status. */
    fun follow(me: Account, target: Account): String {
        if (target.id == me.id) fail(400, "cannot_follow_self", "You cannot follow yourself.")
        return when {
            target.id in s.following(me.id) -> "following"
            target.isPrivate -> "requested".also { s.followRequests(target.id) += me.id; s.notify(target.id, me, "follow_request", "asked to follow you") }
            else -> "following".also { s.following(me.id) += target.id; s.notify(target.id, me, "followed_you", "followed you") }
        }
    }

    fun unfollow(me: Account, target: Account) {
        s.following(me.id) -= target.id
        s.followRequests(target.id) -= me.id
        s.postNotifications(me.id) -= target.id
    }

    fun relationship(follower: Account, followed: Account, status: String) = mapOf(
        "id" to follower.id + ":" + followed.id, "follower_profile" to s.userJson(follower, follower),
        "following_profile" to s.userJson(followed, follower), "status" to status,
        "created_at" to s.now(), "updated_at" to s.now(),
    )

    // Before `auth/users/{id}/`, which would take this path too (the first route that matches answers).
    r.get("auth/users/mention-search/") {
        val q = query("q").orEmpty().removePrefix("@").trim().lowercase()
        val limit = query("limit")?.toIntOrNull()?.coerceIn(1, 50) ?: 10
        val viewer = meOrNull
        s.accounts.values.asSequence()
            .filter { !it.deleted && it.id != viewer?.id }
            .filter { q.isEmpty() || it.username.lowercase().contains(q) || it.fullName.lowercase().contains(q) }
            // Those one follows first, then names that start with the query.
            .sortedWith(compareBy({ viewer == null || it.id !in s.following(viewer.id) }, { !it.username.lowercase().startsWith(q) }, { it.username }))
            .take(limit)
            .map { mapOf("id" to it.id, "username" to it.username, "full_name" to it.fullName, "avatar_url" to it.avatarUrl,
                "is_verified" to false, "verification_badges" to emptyList<Any>()) }
            .toList()
    }

    r.get("auth/users/{id}/") { s.userJson(s.accountByIdOrName(path("id")), meOrNull) }

    r.patch("auth/users/update_me/") {
        val a = me
        body.str("username")?.trim()?.let { name ->
            if (!name.matches(Regex("[A-Za-z0-9_.]{3,30}"))) fail(400, "invalid_username", "Username: Use 3 to 30 letters, digits, dots or underscores.")
            if (s.accounts.values.any { it !== a && it.username.equals(name, true) }) fail(400, "username_taken", "Username: This username is taken.")
            a.username = name
        }
        body.str("full_name")?.let { if (it.isBlank()) fail(400, "full_name_blank", "Full name: This field may not be blank.") else a.fullName = it.trim() }
        if (body.has("bio")) a.bio = body.str("bio")
        if (body.has("date_of_birth")) a.dateOfBirth = body.str("date_of_birth")
        if (body.has("gender")) a.gender = body.str("gender")
        if (body.has("avatar_url")) a.avatarUrl = body.str("avatar_url")
        if (body.has("cover_url")) a.coverUrl = body.str("cover_url")
        if (body.has("location")) a.location = body.str("location")
        if (body.has("website")) a.website = body.str("website")
        body.bool("is_private")?.let { private ->
            a.isPrivate = private
            // Going public lets everyone who asked in.
            if (!private) s.followRequests(a.id).toList().forEach { s.following(it) += a.id; s.followRequests(a.id) -= it }
        }
        mapOf("message" to "Profile updated.", "user" to s.userJson(a, a))
    }

    r.post("auth/relationships/follow/") {
        val target = s.account(body.text("user_id"))
        val status = follow(me, target)
        mapOf("message" to if (status == "requested") "Follow request sent." else "You now follow ${target.username}.",
            "status" to status, "relationship_created" to true, "relationship" to relationship(me, target, status))
    }

    r.post("auth/relationships/unfollow/") {
        unfollow(me, s.account(body.text("user_id")))
        mapOf("message" to "Unfollowed.")
    }

    r.post("auth/relationships/accept_request/") {
        val from = s.account(body.text("user_id"))
        if (!s.followRequests(me.id).remove(from.id)) notFound("No follow request from this user.")
        s.following(from.id) += me.id
        mapOf("message" to "Follow request accepted.", "status" to "following", "relationship_created" to true,
            "relationship" to relationship(from, me, "following"))
    }

    r.post("auth/relationships/reject_request/") {
        if (!s.followRequests(me.id).remove(body.text("user_id"))) notFound("No follow request from this user.")
        mapOf("message" to "Follow request declined.")
    }

    r.post("auth/relationships/post-notifications/") {
        val target = s.account(body.text("user_id"))
        val on = body.bool("enabled") ?: fail(400, "enabled_required", "enabled: This field is required.")
        if (on && target.id !in s.following(me.id)) fail(400, "not_following", "Follow this user to hear of their posts.")
        if (on) s.postNotifications(me.id) += target.id else s.postNotifications(me.id) -= target.id
        mapOf("notify_posts" to on, "message" to if (on) "Post notifications on." else "Post notifications off.")
    }

    /** The releases this server knows (a run's seed may add some); none newer means no update. */
    r.get("app/update-check/") {
        val version = query("version") ?: fail(400, "version_required", "version: This field is required.")
        val newer = s.releases.filter { it.platform == (query("platform") ?: "android") && newer(it.version, version) }
        val latest = newer.maxWithOrNull { a, b -> if (newer(a.version, b.version)) 1 else -1 }
            ?: return@get mapOf("action" to "none", "latest_version" to version, "latest_released_at" to null,
                "store_url" to null, "release_notes" to null, "days_behind" to 0)
        val oldest = newer.minWithOrNull { a, b -> if (newer(a.version, b.version)) 1 else -1 }!!
        mapOf("action" to if (newer.any { it.required }) "force" else "soft", "latest_version" to latest.version,
            "latest_released_at" to latest.releasedAt, "store_url" to latest.storeUrl, "release_notes" to latest.notes,
            "days_behind" to java.time.Duration.between(java.time.Instant.parse(oldest.releasedAt), java.time.Instant.now()).toDays().toInt())
    }

    r.graphql("GetUserProfile") { v -> mapOf("userProfile" to s.userNode(s.accountByIdOrName(v.text("username")), meOrNull)) }

    r.graphql("GetMe") { mapOf("me" to s.userNode(me, me)) }

    r.graphql("FollowUser") { v ->
        val status = follow(me, s.account(v.text("userId")))
        mapOf("followUser" to mapOf("success" to true, "status" to status,
            "message" to if (status == "requested") "Follow request sent." else "Following."))
    }

    r.graphql("UnfollowUser") { v ->
        unfollow(me, s.account(v.text("userId")))
        mapOf("unfollowUser" to mapOf("success" to true, "status" to "none", "message" to "Unfollowed."))
    }

    /** A cursor page (the cursor is the offset) of [ids] as [viewer] sees them. */
    fun Call.people(ids: List<String>, v: Body): Map<String, Any?> {
        val from = v.str("cursor")?.toIntOrNull() ?: 0
        val limit = v.int("limit") ?: 20
        val users = ids.mapNotNull { s.accounts[it]?.takeIf { a -> !a.deleted } }
        val page = users.drop(from).take(limit)
        val next = from + page.size
        return mapOf("results" to page.map { s.userNode(it, meOrNull, listed = true) },
            "nextCursor" to if (next < users.size) next.toString() else null, "hasMore" to (next < users.size))
    }

    fun matches(id: String, search: String?) = search.isNullOrBlank() || s.accounts[id]?.let {
        it.username.contains(search, true) || it.fullName.contains(search, true)
    } == true

    r.graphql("UserFollowers") { v -> mapOf("userFollowers" to people(s.followers(s.account(v.text("userId")).id), v)) }

    r.graphql("UserFollowersYouFollow") { v ->
        val mine = s.following(me.id)
        mapOf("userFollowers" to people(s.followers(s.account(v.text("userId")).id).filter { it in mine }, v))
    }

    r.graphql("UserFollowing") { v -> mapOf("userFollowing" to people(s.following(s.account(v.text("userId")).id).toList(), v)) }

    r.graphql("UserFollowingSearch") { v ->
        val ids = s.following(s.account(v.text("userId")).id).filter { matches(it, v.str("search")) }
        mapOf("userFollowing" to people(ids, v))
    }

    r.graphql("FollowedByYouFollow") { v ->
        val mine = s.following(me.id)
        val known = s.followers(s.account(v.text("userId")).id).filter { it in mine }.map { s.account(it) }
        mapOf("followedByYouFollow" to mapOf("count" to known.size, "users" to known.take(3).map {
            mapOf("__typename" to "UserType", "id" to it.id, "username" to it.username, "fullName" to it.fullName, "avatarUrl" to it.avatarUrl)
        }))
    }
}

/** The releases of the app the update check knows: none, unless a run adds some. */
val Store.releases: MutableList<Release> get() = area("releases") { java.util.concurrent.CopyOnWriteArrayList<Release>() }

/** A release of the app that the update check knows. */
class Release(val platform: String, val version: String, val releasedAt: String, val required: Boolean,
    val storeUrl: String?, val notes: String?)

/** Whether dotted version [a] is later than [b]. */
private fun newer(a: String, b: String): Boolean {
    val x = a.split('.').map { it.toIntOrNull() ?: 0 }
    val y = b.split('.').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) {
        val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
        if (d != 0) return d > 0
    }
    return false
}
