/*
 * The second rewards surface for the replacement of the app's server (not the real service): the home summary (with
 * today's earning rules), the streak (a day counts once its active minutes reach the target; streak bonuses are paid as
 * they are reached), the active-minute reports, the shop that spends points (`Account.extra["points"]`) and its
 * inventory (`RewardsV2Api`).
 */
package vync.server

import java.time.LocalDate

private class RewardsV2State {
    /** Account id to its active minutes by day. */
    val minutes = mutableMapOf<String, MutableMap<LocalDate, Int>>()
    /** Account id to the streak bonuses it was paid: bonus days to the day it was earned. */
    val bonuses = mutableMapOf<String, MutableMap<Int, LocalDate>>()
    val inventory = mutableMapOf<String, MutableList<Map<String, Any?>>>()
    val bought = mutableMapOf<String, Map<String, Any?>>()
    /** Points earned each day by activity. */
    val earned = mutableMapOf<String, MutableMap<LocalDate, Int>>()
}

private fun Store.rewardsV2() = area("rewards.v2") { RewardsV2State() }

val RewardsV2 = Area { r ->
    val s = r.store
    val target = 5
    val dayPoints = 10
    val ceiling = 100
    // Streak bonuses: days in a row to the points paid.
    val streakBonuses = listOf(3 to 30, 7 to 100)
    // The shop: code, price and how long it lasts.
    val shop = listOf(
        Triple("aura_ring", 200, "30d"), Triple("gold_frame", 300, "30d"), Triple("spotlight", 150, "24h"),
        Triple("badge_supporter", 500, "permanent"),
    )

    fun activeDays(a: Account) = s.rewardsV2().minutes[a.id].orEmpty().filterValues { it >= target }.keys.sorted()
    fun current(a: Account): Int {
        val days = activeDays(a).toSet()
        var day = LocalDate.now().let { if (it in days) it else it.minusDays(1) }
        var count = 0
        while (day in days) { count++; day = day.minusDays(1) }
        return count
    }
    fun longest(a: Account): Int {
        var best = 0
        var run = 0
        var previous: LocalDate? = null
        activeDays(a).forEach { run = if (previous?.plusDays(1) == it) run + 1 else 1; best = maxOf(best, run); previous = it }
        return best
    }
    fun bonusesJson(a: Account): List<Map<String, Any?>> {
        val paid = s.rewardsV2().bonuses[a.id].orEmpty()
        val now = current(a)
        return streakBonuses.map { (days, points) ->
            mapOf("days" to days, "points" to points, "state" to if (days in paid) "earned" else "upcoming",
                "earned_on" to paid[days]?.toString(), "days_to_go" to if (days in paid) null else (days - now).coerceAtLeast(0))
        }
    }
    fun inventory(a: Account) = s.rewardsV2().inventory.getOrPut(a.id) { mutableListOf() }

    r.post("rewards/v2/activity/minute/") {
        val today = LocalDate.now()
        val byDay = s.rewardsV2().minutes.getOrPut(me.id) { mutableMapOf() }
        if (body.bool("active") == true) {
            byDay[today] = (byDay[today] ?: 0) + 1
            if (byDay[today] == target) {
                s.award(me, dayPoints.toLong())
                val earned = s.rewardsV2().earned.getOrPut(me.id) { mutableMapOf() }
                earned[today] = (earned[today] ?: 0) + dayPoints
                val paid = s.rewardsV2().bonuses.getOrPut(me.id) { mutableMapOf() }
                streakBonuses.filter { (days, _) -> current(me) >= days && days !in paid }.forEach { (days, points) ->
                    paid[days] = today
                    s.award(me, points.toLong())
                }
            }
        }
        mapOf("active_minutes" to (byDay[today] ?: 0), "target" to target)
    }
    r.get("rewards/v2/streak/") {
        mapOf("current" to current(me), "longest" to longest(me), "days" to activeDays(me).map { it.toString() }
            .filter { day -> query("month")?.let { day.startsWith(it) } ?: true }, "bonuses" to bonusesJson(me))
    }
    r.get("rewards/v2/home/") {
        val today = LocalDate.now()
        val active = activeDays(me).toSet()
        val next = bonusesJson(me).firstOrNull { it["state"] == "upcoming" }
        mapOf(
            "verified" to false, "balance" to me.points(), "held" to 0, "held_until" to null,
            "today" to mapOf("earned" to (s.rewardsV2().earned[me.id]?.get(today) ?: 0), "ceiling" to ceiling),
            "streak" to mapOf(
                "current" to current(me),
                "week" to (6 downTo 0).map { today.minusDays(it.toLong()) }.map { mapOf("day" to it.toString(), "active" to (it in active)) },
                "next_bonus" to next?.let { mapOf("days" to it["days"], "points" to it["points"]) },
            ),
            // Today's earning rules: the active minutes that pay the day's points once they reach the target.
            "earn_today" to listOf((s.rewardsV2().minutes[me.id]?.get(today) ?: 0).let { minutes ->
                mapOf("rule" to "active_minutes", "points" to dayPoints, "done" to if (minutes >= target) 1 else 0, "cap" to 1,
                    "waiting" to 0, "progress" to minOf(minutes, target), "target" to target)
            }),
            "getting_started" to null, "milestones" to emptyList<Any>(), "week_rank" to null,
        )
    }
    fun itemJson(a: Account, code: String, price: Int, lasts: String) = mapOf(
        "code" to code, "price" to price, "lasts" to lasts, "owned" to inventory(a).lastOrNull { it["code"] == code },
        "conditions" to null, "locked" to false,
    )
    r.get("rewards/v2/shop/") {
        mapOf("balance" to me.points(), "held" to 0, "items" to shop.map { (code, price, lasts) -> itemJson(me, code, price, lasts) },
            "can_buy" to true, "buy_blocked_reason" to null, "available_on" to null)
    }
    r.get("rewards/v2/inventory/") { mapOf("items" to inventory(me)) }
    r.post("rewards/v2/shop/{code}/buy/") {
        val key = me.id + ":" + body.text("idempotency_key")
        s.rewardsV2().bought[key]?.let { return@post it }
        val (code, price, lasts) = shop.firstOrNull { it.first == path("code") } ?: notFound("Item not found.")
        if (me.points() < price) fail(400, "insufficient_points", "You don't have enough points.")
        me.extra[POINTS] = me.points() - price
        val seconds = when (lasts) { "30d" -> 30 * 86_400L; "24h" -> 86_400L; else -> null }
        val item = mapOf(
            "id" to s.newId(), "code" to code, "aura_color" to body.str("aura_color"), "points_spent" to price,
            "purchased_at" to s.now(), "expires_at" to seconds?.let { timestamp(java.time.Instant.now().plusSeconds(it)) },
            "days_left" to seconds?.let { it / 86_400 },
        )
        inventory(me) += item
        mapOf("inventory" to item, "balance" to me.points()).also { s.rewardsV2().bought[key] = it }
    }
}
