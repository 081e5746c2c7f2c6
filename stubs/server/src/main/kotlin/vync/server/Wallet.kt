/*
 * The wallet for the replacement of the app's server (not the real service): the coin balance (`Account.extra["coins"]`,
 * which gifts spend), the coin packs, the purchase report, the ledger of what moved, the gifting summary and the
 * gifter level (`WalletApi`). Coin packs are bought through Play Billing, which is not here: a purchase token cannot be
 * verified with the store, so a reported purchase is refused and nothing is credited.
 */
package vync.server

/** The gifts on offer, which posts take and the gifts manifest lists: id, name and price in coins. */
val GIFTS = listOf(Triple("rose", "Rose", 10L), Triple("heart", "Heart", 50L), Triple("crown", "Crown", 200L))

/** The combo gifts on offer (sent press by press in combos): id, name and price in coins a press. */
val COMBO_GIFTS = listOf(Triple("kiss", "Kiss", 5L))

/** One line of an account's ledger (`TransactionDto`). */
class LedgerEntry(val id: String, val kind: String, val coins: Long, val giftId: String, val createdAt: String)

private class WalletState {
    val ledger = mutableMapOf<String, MutableList<LedgerEntry>>()
    val gifterStyle = mutableMapOf<String, Boolean>()
}

private fun Store.wallet() = area("wallet") { WalletState() }

/** Writes [coins] of [kind] (`gift`, `purchase` ...) into [account]'s ledger, newest first. */
fun Store.record(account: Account, kind: String, coins: Long, giftId: String = "") {
    wallet().ledger.getOrPut(account.id) { mutableListOf() }.add(0, LedgerEntry(newId(), kind, coins, giftId, now()))
}

/** The coins [account] has given in gifts, which make its gifter points. */
private fun Store.gifted(account: Account) = feed.posts.values.sumOf { it.gifts[account.id] ?: 0L }

val Wallet = Area { r ->
    val s = r.store
    // The packs the app offers through the store; prices are the store's to show.
    val packs = listOf(Triple("coins_100", 100L, 0L), Triple("coins_500", 500L, 25L), Triple("coins_1200", 1200L, 100L))
    val levelStep = 100L

    // The gifts manifest that the app's GiftCatalog reads. The app takes gift assets only from its media host, which
    // it names itself (cdn.media.example): each asset is named there, with the digest and size of a placeholder file
    // (`gift:<id>`); the animations themselves are not part of this replacement.
    r.get("/gifts/manifest.json") {
        mapOf(
            "version" to 1, "categories" to listOf(mapOf("id" to "popular", "name" to "Popular")),
            "gifts" to GIFTS.mapIndexed { i, (id, name, coins) ->
                val file = "gift:$id".toByteArray()
                val md5 = java.security.MessageDigest.getInstance("MD5").digest(file).joinToString("") { "%02x".format(it) }
                mapOf(
                    "gift_id" to id, "name" to name, "category" to "popular", "points" to coins, "asset_version" to 1,
                    "url" to "https://cdn.media.example/gifts/$id.mp4", "md5" to md5, "bytes" to file.size, "sort_order" to i,
                )
            },
            "combo_gifts" to COMBO_GIFTS.map { (id, name, coins) ->
                mapOf("gift_id" to id, "name" to name, "category" to "popular", "points" to coins)
            },
        )
    }

    r.get("wallet/") {
        mapOf(
            "coins" to me.coins(), "diamonds_pending" to 0, "diamonds_available" to 0, "gifting_suspended" to false,
            "diamond_policy" to null, "conversion" to null,
        )
    }
    r.get("wallet/packs/") {
        packs.map { (id, coins, bonus) ->
            mapOf("product_id" to id, "coins" to coins, "bonus_coins" to bonus, "total_coins" to coins + bonus, "price_label" to "")
        }
    }
    r.post("wallet/purchases/") {
        packs.firstOrNull { it.first == body.text("product_id") } ?: fail(400, "unknown_product", "Unknown coin pack.")
        fail(403, "purchase_unverified", "This purchase could not be verified with the store.")
    }
    r.get("wallet/transactions/") {
        val entries = s.wallet().ledger[me.id].orEmpty()
        val page = query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val from = ((page - 1) * 20).coerceAtMost(entries.size)
        val to = (from + 20).coerceAtMost(entries.size)
        mapOf(
            "count" to entries.size, "next" to if (to < entries.size) "${ctx.path()}?page=${page + 1}" else null,
            "results" to entries.subList(from, to).map {
                mapOf("id" to it.id, "kind" to it.kind, "coins" to it.coins, "diamonds" to 0, "gift_id" to it.giftId, "created_at" to it.createdAt)
            },
        )
    }

    fun standing(a: Account): Map<String, Any?> {
        val points = s.gifted(a)
        val level = (points / levelStep + 1).toInt()
        return mapOf(
            "level" to level, "points" to points, "next_level" to level + 1, "next_level_points" to level * levelStep,
            "level_points" to (level - 1) * levelStep, "badge_tier" to level / 5, "banner_tier" to level / 10,
            "ladder" to (1..10).map { mapOf("level" to it, "points_required" to (it - 1) * levelStep, "badge_tier" to it / 5, "banner_tier" to it / 10) },
            "style_enabled" to (s.wallet().gifterStyle[a.id] ?: true),
        )
    }
    r.get("wallet/gifter-level/") { standing(me) }
    r.patch("wallet/gifter-level/") {
        s.wallet().gifterStyle[me.id] = body.bool("style_enabled") ?: fail(400, "style_enabled_required", "style_enabled: This field is required.")
        standing(me)
    }
    r.get("wallet/gifting/") {
        val given = s.feed.posts.values.filter { me.id in it.gifts }
        val received = s.feed.posts.values.filter { it.author == me.id }
        mapOf(
            "coins_gifted" to s.gifted(me), "diamonds_earned" to 0,
            "gifts_sent" to given.size, "gifts_received" to received.sumOf { it.gifts.size },
            "top_recipients" to emptyList<Any>(), "top_supporters" to emptyList<Any>(),
        )
    }
}
