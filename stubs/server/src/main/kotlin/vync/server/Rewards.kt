/*
 * Rewards for the replacement of the app's server (not the real service): the points balance (`Account.extra["points"]`),
 * earned by the daily check-in, the catalogue of reward items, redeeming one (points spent once per idempotency key),
 * the inventory and its history, My boosts (turning a boost off, applying a cosmetic, showing a badge), the streak
 * achievements that days of check-ins in a row earn and a claim pays, and the rewards summary (`RewardsApi`).
 */
package vync.server

const val POINTS = "points"

fun Account.points(): Long = (extra[POINTS] as? Number)?.toLong() ?: 0L

private class RewardsState {
    /** Account id to what it redeemed, newest first. */
    val inventory = mutableMapOf<String, MutableList<MutableMap<String, Any?>>>()
    /** Account id and idempotency key to the answer given. */
    val redeemed = mutableMapOf<String, Map<String, Any?>>()
    /** Account id to the days it checked in, and all it has earned. */
    val checkIns = mutableMapOf<String, MutableSet<java.time.LocalDate>>()
    val earned = mutableMapOf<String, Long>()
    /** Account id to its streak achievements: achievement id to the day it was earned, and those it claimed. */
    val achieved = mutableMapOf<String, MutableMap<String, String>>()
    val claimed = mutableMapOf<String, MutableSet<String>>()
}

private fun Store.rewards() = area("rewards") { RewardsState() }

/** Adds [points] to [a]'s balance and to what it has earned. */
fun Store.award(a: Account, points: Long) {
    a.extra[POINTS] = a.points() + points
    rewards().earned[a.id] = (rewards().earned[a.id] ?: 0L) + points
}

val Rewards = Area { r ->
    val s = r.store
    // The catalogue: id, name, category, type, cost in points and days it lasts.
    val items = listOf(
        listOf("gold-badge", "Gold badge", "badge", "badge", 100, null),
        listOf("profile-spotlight", "Profile spotlight", "visibility_boost", "boost", 150, 1),
        listOf("aura-colour", "Aura colour", "custom_color", "cosmetic", 250, 30),
    )
    val checkInPoints = 50L
    // The streak achievements: id, name, days of check-ins in a row, and the points its claim pays.
    val streaks = listOf(listOf("streak-1", "Streak starter", 1, 20), listOf("streak-7", "Week streak", 7, 100))

    fun inventory(a: Account) = s.rewards().inventory.getOrPut(a.id) { mutableListOf() }

    fun itemJson(i: List<Any?>, viewer: Account) = mapOf(
        "id" to i[0], "name" to i[1], "description" to "", "reward_type" to i[3], "points_cost" to i[4], "icon" to "",
        "image_url" to null, "catalog_category" to i[2], "duration_days" to i[5], "is_available" to true,
        "is_featured" to false, "featured_until" to null,
        "user_can_purchase" to (viewer.points() >= (i[4] as Int)), "user_owns" to inventory(viewer).any { it["reward_item_id"] == i[0] },
    )

    r.get("rewards/profile/me/") {
        mapOf("available_points" to me.points(), "total_points" to (s.rewards().earned[me.id] ?: 0L), "level" to null)
    }
    r.get("rewards/items/") {
        val category = query("catalog_category")
        page(items.filter { category == null || it[2] == category }.map { itemJson(it, me) })
    }
    r.post("rewards/items/{id}/redeem/") {
        val key = me.id + ":" + body.text("idempotency_key")
        s.rewards().redeemed[key]?.let { return@post it }
        val item = items.firstOrNull { it[0] == path("id") } ?: notFound("Reward not found.")
        val cost = (item[4] as Int).toLong()
        if (me.points() < cost) fail(400, "insufficient_balance", "You don't have enough points for this reward.")
        me.extra[POINTS] = me.points() - cost
        val start = body.str("start_at") ?: s.now()
        val redemption = mutableMapOf<String, Any?>(
            "id" to s.newId(), "reward_item_id" to item[0], "reward_item_name" to item[1], "reward_item_icon" to "",
            "reward_item_type" to item[3], "catalog_category" to item[2], "points_spent" to cost, "purchased_at" to s.now(),
            "activated_at" to start, "expires_at" to (item[5] as Int?)?.let { timestamp(java.time.Instant.parse(start).plusSeconds(it * 86_400L)) },
            "cancelled_at" to null, "is_active" to true, "is_displayed" to false, "is_applied" to false,
            "aura_color" to body.str("aura_color"), "kind" to item[3],
        )
        inventory(me).add(0, redemption)
        mapOf("redemption" to redemption, "balance_after" to me.points()).also { s.rewards().redeemed[key] = it }
    }
    r.get("rewards/inventory/history/") { mapOf("results" to inventory(me), "next_cursor" to null) }
    r.get("rewards/inventory/active_boosts/") { mapOf("results" to inventory(me).filter { it["kind"] == "boost" && it["is_active"] == true }) }
    // An entry as My boosts sorts it: a boost running, waiting for its start or turned off; a cosmetic applied or
    // ready; a badge shown or hidden.
    fun mine(e: Map<String, Any?>) = e + ("kind" to when (e["reward_item_type"]) {
        "boost" -> when {
            e["cancelled_at"] != null -> "cancelled_boost"
            java.time.Instant.parse(e["activated_at"].toString()).isAfter(java.time.Instant.now()) -> "scheduled_boost"
            else -> "active_boost"
        }
        "cosmetic" -> if (e["is_applied"] == true) "applied_cosmetic" else "ready_cosmetic"
        else -> if (e["is_displayed"] == true) "displayed_badge" else "hidden_badge"
    })
    fun entry(a: Account, id: String) = inventory(a).firstOrNull { it["id"] == id } ?: notFound("Not in your inventory.")
    r.get("rewards/inventory/my_boosts_and_perks/") { mapOf("results" to inventory(me).map(::mine)) }
    r.post("rewards/inventory/{id}/cancel/") {
        mine(entry(me, path("id")).apply { put("cancelled_at", s.now()); put("is_active", false) })
    }
    r.post("rewards/inventory/{id}/apply_cosmetic/") { mine(entry(me, path("id")).apply { put("is_applied", true) }) }
    r.post("rewards/inventory/{id}/unapply_cosmetic/") { mine(entry(me, path("id")).apply { put("is_applied", false) }) }
    r.post("rewards/inventory/{id}/set_displayed/") {
        mine(entry(me, path("id")).apply { put("is_displayed", body.bool("is_displayed") == true) })
    }
    fun achievementJson(a: List<Any?>, viewer: Account) = mapOf(
        "id" to a[0], "name" to a[1], "description" to "Check in ${a[2]} day${if (a[2] == 1) "" else "s"} in a row.",
        "points_value" to a[3], "category_name" to "Streaks", "icon" to "", "trigger_type" to "daily_streak",
        "user_earned" to (a[0] in s.rewards().achieved[viewer.id].orEmpty()), "is_available" to true,
    )
    fun group(list: List<Map<String, Any?>>, points: (Map<String, Any?>) -> Any?) =
        mapOf("count" to list.size, "total_points" to list.sumOf { (points(it) as Number).toInt() }, "rewards" to list)

    r.get("rewards/achievements/rewards_summary/") {
        val achieved = s.rewards().achieved[me.id].orEmpty()
        val claimed = s.rewards().claimed[me.id].orEmpty()
        val earned = streaks.filter { it[0] in achieved }.map {
            mapOf("id" to "${me.id}:${it[0]}", "achievement" to achievementJson(it, me), "points_earned" to it[3],
                "is_claimed" to (it[0] in claimed), "earned_at" to achieved[it[0]])
        }
        mapOf(
            "unclaimed_rewards" to group(earned.filter { it["is_claimed"] == false }) { it["points_earned"] },
            "locked_rewards" to group(streaks.filter { it[0] !in achieved }.map { achievementJson(it, me) }) { it["points_value"] },
            "completed_rewards" to group(earned.filter { it["is_claimed"] == true }) { it["points_earned"] },
            "summary" to mapOf(
                "total_available_points" to me.points(), "profile_total_points" to me.points(),
                "total_earned_points" to (s.rewards().earned[me.id] ?: 0L), "total_achievements" to earned.size,
            ),
        )
    }
    r.post("rewards/achievements/claim/") {
        val streak = streaks.firstOrNull { it[0] == body.text("achievement_id") } ?: notFound("Achievement not found.")
        if (streak[0] !in s.rewards().achieved[me.id].orEmpty()) fail(400, "not_earned", "This achievement is not earned yet.")
        if (!s.rewards().claimed.getOrPut(me.id) { mutableSetOf() }.add(streak[0] as String)) {
            fail(400, "already_claimed", "This reward was already claimed.")
        }
        s.award(me, (streak[3] as Int).toLong())
        mapOf("message" to "You claimed ${streak[1]}.", "points_earned" to streak[3])
    }
    r.post("rewards/dashboard/daily_checkin/") {
        val today = java.time.LocalDate.now()
        val days = s.rewards().checkIns.getOrPut(me.id) { mutableSetOf() }
        if (!days.add(today)) return@post mapOf("message" to "Already checked in today.")
        s.award(me, checkInPoints)
        // The days in a row up to today earn each streak they reach.
        val run = generateSequence(today) { it.minusDays(1) }.takeWhile { it in days }.count()
        val achieved = s.rewards().achieved.getOrPut(me.id) { mutableMapOf() }
        streaks.filter { run >= it[2] as Int }.forEach { achieved.putIfAbsent(it[0] as String, s.now()) }
        mapOf("message" to "You earned $checkInPoints points for today's visit.")
    }
}
