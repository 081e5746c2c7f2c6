/*
 * Turns rewards API responses into app model objects. Each public method sends one api call
 * through RetrofitCalls.safeApiCall. On success it maps the response DTO into a model; ApiError2
 * is handed back as it came, and NetworkLoading is returned again. Three methods instead return
 * outcome types: buy, promotionUploadUrl and submitPromotion. These read the HTTP status and the
 * "code" field that parseErrorCode pulls from the error body, to tell an expected refusal from a
 * plain failure. Server strings that name enum values are matched against the enum entries, with
 * UNKNOWN as the fallback. The raw string is often kept next to the matched value.
 */
package live.vync.features.rewards.v2

import javax.inject.Inject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkLoading
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.RetrofitCalls
import live.vync.features.rewards.v2.api.ActiveMinuteRequest
import live.vync.features.rewards.v2.api.BuyRequest
import live.vync.features.rewards.v2.api.GoalDto
import live.vync.features.rewards.v2.api.InventoryItemDto
import live.vync.features.rewards.v2.api.PromotionDto
import live.vync.features.rewards.v2.api.PromotionRequest
import live.vync.features.rewards.v2.api.ShareLinkRequest
import live.vync.features.rewards.v2.api.ShareOpenRequest
import live.vync.features.rewards.v2.api.UploadUrlRequest
import live.vync.features.rewards.v2.api.HistoryItemDto
import live.vync.features.rewards.v2.api.RewardsV2Api
import app.rewards.model.ActiveMinuteResult
import app.rewards.model.AuraColor
import app.rewards.model.Goal
import app.rewards.model.GoalState
import app.rewards.model.InventoryItem
import app.rewards.model.Promotion
import app.rewards.model.PromotionStatus
import app.rewards.model.RejectionReason
import app.rewards.model.AvatarLook
import app.rewards.model.BadgeCondition
import app.rewards.model.EarnItem
import app.rewards.model.HistoryDay
import app.rewards.model.HistoryItem
import app.rewards.model.HistoryPage
import app.rewards.model.HistoryQuery
import app.rewards.model.HistoryType
import app.rewards.model.HomeStreak
import app.rewards.model.Inventory
import app.rewards.model.InviteProgress
import app.rewards.model.LeaderboardEntry
import app.rewards.model.LeaderboardMe
import app.rewards.model.LeaderboardUser
import app.rewards.model.Mission
import app.rewards.model.MissionActionLookup
import app.rewards.model.NextBonus
import app.rewards.model.PromotionApp
import app.rewards.model.RewardsHome
import app.rewards.model.RuleKindLookup
import app.rewards.model.ShareLink
import app.rewards.model.Shop
import app.rewards.model.ShopItem
import app.rewards.model.ShopItemCategory
import app.rewards.model.ShopItemLookup
import app.rewards.model.ShopBlockState
import app.rewards.model.StreakBonus
import app.rewards.model.StreakDay
import app.rewards.model.StreakMonth
import app.rewards.model.StreakState
import app.rewards.model.UploadUrl
import app.rewards.model.WeekLeaderboard

/**
 * Holds no results between calls, so every method goes to the api again. Because api is internal,
 * code in the same module can reach the raw endpoints and skip the mapping here.
 */
class RewardsV2Repository @Inject constructor(
    internal val api: RewardsV2Api,
) {

    /**
     * Flattens the nested home response into one RewardsHome. today.earned and today.ceiling
     * become top-level fields, grow.invites becomes InviteProgress, and grow.promotion.available
     * becomes a boolean. A null gettingStarted stays null, while milestones is always mapped.
     */
    suspend fun home(): BaseResult<RewardsHome> =
        when (val result = RetrofitCalls.safeApiCall { api.home() }) {
            is NetworkSuccess -> {
                val dto = result.value
                NetworkSuccess(
                    RewardsHome(
                        verified = dto.verified,
                        balance = dto.balance,
                        held = dto.held,
                        heldUntil = dto.heldUntil,
                        todayEarned = dto.today.earned,
                        todayCeiling = dto.today.ceiling,
                        streak = with(dto.streak) {
                            // The week days are mapped one for one. A missing nextBonus leaves
                            // nextBonus null rather than producing an empty bonus.
                            HomeStreak(
                                current = current,
                                week = week.map { StreakDay(day = it.day, active = it.active) },
                                nextBonus = nextBonus?.let { NextBonus(it.days, it.points) },
                            )
                        },
                        mission = with(dto.mission) {
                            // Each of the three mission actions goes through
                            // MissionActionLookup.findAction. completed and resetsAt are copied
                            // without change.
                            Mission(
                                postOrVideo = MissionActionLookup.findAction(postOrVideo),
                                comment = MissionActionLookup.findAction(comment),
                                share = MissionActionLookup.findAction(share),
                                completed = completed,
                                resetsAt = resetsAt,
                            )
                        },
                        earnToday = dto.earnToday.map { e ->
                            EarnItem(
                                rule = RuleKindLookup.findRule(e.rule),
                                rawRule = e.rule,
                                points = e.points,
                                done = e.done,
                                cap = e.cap,
                                waiting = e.waiting,
                                progress = e.progress,
                                target = e.target,
                            )
                        },
                        gettingStarted = dto.gettingStarted?.map { it.toGoal() },
                        invites = InviteProgress(
                            dto.grow.invites.qualified,
                            dto.grow.invites.bonusAt,
                            dto.grow.invites.bonusPaid,
                        ),
                        promotionAvailable = dto.grow.promotion.available,
                        milestones = dto.milestones.map { it.toGoal() },
                        weekRank = dto.weekRank,
                    )
                )
            }
            is ApiError2 -> result
            is NetworkLoading -> NetworkLoading
        }

    /**
     * The caller drives paging. query.apiValue and the cursor are passed to the api as they are,
     * and the page's nextCursor is returned unchanged for the caller to pass on a later call.
     */
    suspend fun history(query: HistoryQuery, cursor: String?): BaseResult<HistoryPage> =
        when (val result = RetrofitCalls.safeApiCall { api.history(query.apiValue, cursor) }) {
            is NetworkSuccess -> {
                val dto = result.value
                NetworkSuccess(
                    HistoryPage(
                        nextCursor = dto.nextCursor,
                        days = dto.days.map { day ->
                            HistoryDay(
                                day = day.day,
                                items = day.items.map { it.toItem() },
                            )
                        },
                    )
                )
            }
            is ApiError2 -> result
            is NetworkLoading -> NetworkLoading
        }

    /**
     * UNKNOWN is skipped while matching, so the server type string can never match UNKNOWN's own
     * key. A type no entry knows still ends as UNKNOWN, while rawRule keeps the rule string that
     * findRule may not recognise.
     */
    private fun HistoryItemDto.toItem() = HistoryItem(
        id = id,
        rule = RuleKindLookup.findRule(rule),
        rawRule = rule,
        points = points,
        reason = reason,
        type = HistoryType.entries
            .firstOrNull { it != HistoryType.UNKNOWN && it.key == this@toItem.type }
            ?: HistoryType.UNKNOWN,
        createdAt = createdAt,
    )

    /**
     * A null month is passed to the api unchanged. Only active dates arrive, so every StreakDay
     * here has active set to true. Bonuses are collected into an ArrayList, and an unmatched state
     * becomes StreakState.UNKNOWN.
     */
    suspend fun streak(month: String?): BaseResult<StreakMonth> =
        when (val result = RetrofitCalls.safeApiCall { api.streak(month) }) {
            is NetworkSuccess -> {
                val dto = result.value
                NetworkSuccess(
                    StreakMonth(
                        current = dto.current,
                        longest = dto.longest,
                        // The month lists its active days by date.
                        days = dto.days.map { StreakDay(day = it, active = true) },
                        bonuses = dto.bonuses.mapTo(ArrayList()) { b ->
                            StreakBonus(
                                days = b.days,
                                points = b.points,
                                state = StreakState.entries
                                    .firstOrNull { it != StreakState.UNKNOWN && it.key == b.state }
                                    ?: StreakState.UNKNOWN,
                                earnedOn = b.earnedOn,
                                daysToGo = b.daysToGo,
                            )
                        },
                    )
                )
            }
            is ApiError2 -> result
            is NetworkLoading -> NetworkLoading
        }

    /**
     * The ids are sent as one comma-joined string, so ["a", "b"] becomes "a,b". The returned map
     * keeps the server's keys, and only each value is converted into an AvatarLook.
     */
    suspend fun looks(userIds: List<String>): BaseResult<Map<String, AvatarLook>> =
        when (val result = RetrofitCalls.safeApiCall { api.looks(userIds.joinToString(",")) }) {
            is NetworkSuccess -> NetworkSuccess(
                result.value.mapValues { (_, look) ->
                    AvatarLook(
                        aura = look.aura,
                        frame = look.frame,
                        badge = look.badge,
                    )
                }
            )
            is ApiError2 -> result
            is NetworkLoading -> NetworkLoading
        }

    /**
     * Every item goes through InventoryItemDto.toItem, the same mapping that buy and the shop's
     * owned items use.
     */
    suspend fun inventory(): BaseResult<Inventory> {
        return when (val result = RetrofitCalls.safeApiCall { api.inventory() }) {
            is NetworkSuccess -> NetworkSuccess(
                Inventory(items = result.value.items.map { it.toItem() })
            )
            is ApiError2 -> result
            is NetworkLoading -> NetworkLoading
        }
    }

    /**
     * Besides the items, it derives one buyBlock value that says whether buying is allowed and, if
     * not, why.
     */
    suspend fun shop(): BaseResult<Shop> {
        return when (val result = RetrofitCalls.safeApiCall { api.shop() }) {
            is NetworkSuccess -> {
                val dto = result.value
                NetworkSuccess(
                    Shop(
                        balance = dto.balance,
                        held = dto.held,
                        items = dto.items.map { item ->
                            ShopItem(
                                code = ShopItemLookup.findByCode(item.code),
                                rawCode = item.code,
                                price = item.price,
                                lasts = ShopItemCategory.entries
                                    .firstOrNull { it != ShopItemCategory.UNKNOWN && it.key == item.lasts }
                                    ?: ShopItemCategory.UNKNOWN,
                                owned = item.owned?.toItem(),
                                conditions = item.conditions?.map { c ->
                                    BadgeCondition(
                                        key = c.key,
                                        label = c.label,
                                        met = c.met,
                                        progress = c.progress,
                                        target = c.target,
                                    )
                                },
                                locked = item.locked,
                            )
                        },
                        buyBlock = when {
                            // canBuy is checked first, so when it is true the buyBlockedReason is
                            // ignored, whatever it holds.
                            dto.canBuy -> null
                            dto.buyBlockedReason == "phone_required" -> ShopBlockState.Phone
                            // Only this case carries a date: canBuy false with "account_too_new"
                            // gives DatedBlock(availableOn). Any other reason, null included,
                            // becomes OtherBlock.
                            dto.buyBlockedReason == "account_too_new" -> ShopBlockState.DatedBlock(dto.availableOn)
                            else -> ShopBlockState.OtherBlock
                        },
                    )
                )
            }
            is ApiError2 -> result
            is NetworkLoading -> NetworkLoading
        }
    }

    /**
     * The outcome (Bought, RefusedByCode or FailedPurchase) has no loading state, so a
     * NetworkLoading result is reported as a failed purchase wrapping a synthetic ApiError2.
     */
    suspend fun buy(code: String, idempotencyKey: String, auraColor: String?): RewardsRefusal =
        when (val result = RetrofitCalls.safeApiCall {
            // A null aura colour is passed into BuyRequest as is.
            api.buy(code, BuyRequest(idempotencyKey, auraColor))
        }) {
            is NetworkSuccess -> Bought(
                balance = result.value.balance,
                item = result.value.inventory.toItem(),
            )
            is ApiError2 -> when (result.httpStatus) {
                // Only a 409 is read as a refusal. Every other status becomes FailedPurchase,
                // which keeps the whole ApiError2.
                409 -> {
                    // This local code shadows the item code parameter. From here on it holds the
                    // server's error code, which is null when the body is missing or unreadable.
                    val code = parseErrorCode(result.errorBody)
                    // Entries with a null key are never matched. An unknown or null error code
                    // therefore gives RefusedByCode(PurchaseRefusal.UNKNOWN) and not a failure.
                    RefusedByCode(
                        PurchaseRefusal.entries
                            .firstOrNull { it.key != null && it.key == code }
                            ?: PurchaseRefusal.UNKNOWN
                    )
                }
                else -> FailedPurchase(result)
            }
            is NetworkLoading -> FailedPurchase(
                ApiError2(cause = IllegalStateException("loading"))
            )
        }

    /**
     * The top entries are collected into an ArrayList, each carrying its user's id, username,
     * fullName and avatarUrl. A null me means the response has no entry for the caller, and
     * LeaderboardMe is then left null.
     */
    suspend fun leaderboardWeek(): BaseResult<WeekLeaderboard> {
        return when (val result = RetrofitCalls.safeApiCall { api.leaderboardWeek() }) {
            is NetworkSuccess -> {
                val dto = result.value
                NetworkSuccess(
                    WeekLeaderboard(
                        weekStart = dto.weekStart,
                        resetsAt = dto.resetsAt,
                        top = dto.top.mapTo(ArrayList()) { entry ->
                            LeaderboardEntry(
                                rank = entry.rank,
                                user = LeaderboardUser(
                                    id = entry.user.id,
                                    username = entry.user.username,
                                    fullName = entry.user.fullName,
                                    avatarUrl = entry.user.avatarUrl,
                                ),
                                points = entry.points,
                            )
                        },
                        me = dto.me?.let {
                            LeaderboardMe(rank = it.rank, points = it.points, pointsToNext10 = it.pointsToNext10)
                        },
                    )
                )
            }
            is ApiError2 -> result
            is NetworkLoading -> NetworkLoading
        }
    }

    /**
     * The returned key, url and fields describe where to upload the file. The key is what
     * submitPromotion later sends back with the app.
     */
    suspend fun promotionUploadUrl(contentType: String): RewardsRefusalMarker =
        when (val result = RetrofitCalls.safeApiCall { api.promotionUploadUrl(UploadUrlRequest(contentType)) }) {
            is NetworkSuccess -> ReadyUpload(
                UploadUrl(result.value.key, result.value.url, result.value.fields)
            )
            is ApiError2 -> {
                // A 503 naming the upload path as unavailable is a refusal, not a failure.
                if (result.httpStatus == 503 &&
                    parseErrorCode(result.errorBody) == "upload_unavailable"
                ) {
                    UploadUnavailableRefusal()
                } else {
                    // This covers every other error, including a 503 whose code is anything other
                    // than "upload_unavailable".
                    FailedUploadUrl(result)
                }
            }
            is NetworkLoading -> FailedUploadUrl(
                ApiError2(cause = IllegalStateException("loading"))
            )
        }

    /**
     * The uploaded screenshot's key is sent with the app. As with buy, a NetworkLoading result is
     * reported as a failed submission because the outcome has no loading state.
     */
    suspend fun submitPromotion(app: PromotionApp, key: String): ShopRefusal =
        when (val result = RetrofitCalls.safeApiCall {
            // The app is sent as its value string, not as the enum name.
            api.submitPromotion(PromotionRequest(app.value, key))
        }) {
            is NetworkSuccess -> SubmittedPromotion(result.value.toPromotion())
            is ApiError2 -> when (result.httpStatus) {
                // A 409 is always a refusal, whatever its code: a 409 with an unknown code gives
                // RefusedByReason(UNKNOWN). A 503 with an unknown code maps to UNKNOWN, fails the
                // check below and becomes FailedSubmission.
                409, 503 -> {
                    val code = parseErrorCode(result.errorBody)
                    // As in buy, entries with a null key never match, so a missing code maps to
                    // RefusalReason.UNKNOWN.
                    val reason = RefusalReason.entries
                        .firstOrNull { it.key != null && it.key == code }
                        ?: RefusalReason.UNKNOWN
                    // A 503 is only a refusal when it names the unavailable upload path.
                    if (result.httpStatus != 503 ||
                        reason == RefusalReason.UPLOAD_UNAVAILABLE
                    ) {
                        RefusedByReason(reason)
                    } else {
                        FailedSubmission(result)
                    }
                }
                else -> FailedSubmission(result)
            }
            is NetworkLoading -> FailedSubmission(
                ApiError2(cause = IllegalStateException("loading"))
            )
        }

    /**
     * Each item goes through the same toPromotion mapping that submitPromotion uses for its single
     * result.
     */
    suspend fun promotions(): BaseResult<List<Promotion>> =
        when (val result = RetrofitCalls.safeApiCall { api.promotions() }) {
            is NetworkSuccess -> NetworkSuccess(result.value.items.map { it.toPromotion() })
            is ApiError2 -> result
            is NetworkLoading -> NetworkLoading
        }

    suspend fun createShareLink(feedId: String): BaseResult<ShareLink> =
        when (val result = RetrofitCalls.safeApiCall { api.createShareLink(ShareLinkRequest(feedId)) }) {
            is NetworkSuccess -> NetworkSuccess(
                ShareLink(token = result.value.token, url = result.value.url)
            )
            is ApiError2 -> result
            is NetworkLoading -> NetworkLoading
        }

    /**
     * Unlike the other methods, the safeApiCall result is returned directly, because a Unit
     * response has nothing to map.
     */
    suspend fun openShareLink(shareToken: String): BaseResult<Unit> =
        RetrofitCalls.safeApiCall { api.openShareLink(ShareOpenRequest(shareToken)) }

    /**
     * The screenOpen flag is sent with the request. The reply's activeMinutes and target are
     * copied into ActiveMinuteResult.
     */
    suspend fun activityMinute(screenOpen: Boolean): BaseResult<ActiveMinuteResult> =
        when (val result = RetrofitCalls.safeApiCall { api.activityMinute(ActiveMinuteRequest(screenOpen)) }) {
            is NetworkSuccess -> NetworkSuccess(
                ActiveMinuteResult(result.value.activeMinutes, result.value.target)
            )
            is ApiError2 -> result
            is NetworkLoading -> NetworkLoading
        }

    /**
     * The arguments are positional, so their order must follow Goal's constructor. The state is
     * matched on value, not key, and anything unmatched becomes GoalState.UNKNOWN.
     */
    private fun GoalDto.toGoal(): Goal = Goal(
        RuleKindLookup.findRule(rule),
        // The raw rule string is kept alongside the parsed rule, so a rule that findRule does not
        // know still keeps its name.
        rule,
        points,
        GoalState.entries.firstOrNull { it != GoalState.UNKNOWN && it.value == state } ?: GoalState.UNKNOWN,
        progress,
        target,
    )

    /**
     * A null auraColor stays null. Otherwise it is resolved with AuraColor.findStatus. The item
     * code is kept raw next to its ShopItemLookup result.
     */
    private fun InventoryItemDto.toItem(): InventoryItem = InventoryItem(
        id,
        ShopItemLookup.findByCode(code),
        code,
        auraColor?.let { AuraColor.findStatus(it) },
        pointsSpent,
        purchasedAt,
        expiresAt,
        daysLeft,
    )

    /**
     * The app is stored twice: once matched against PromotionApp and once as the raw string. A
     * null rejectionReason stays null, while a reason no entry knows becomes
     * RejectionReason.UNKNOWN.
     */
    private fun PromotionDto.toPromotion(): Promotion = Promotion(
        id,
        PromotionApp.entries.firstOrNull { it != PromotionApp.UNKNOWN && it.value == app } ?: PromotionApp.UNKNOWN,
        app,
        PromotionStatus.entries.firstOrNull { it != PromotionStatus.UNKNOWN && it.value == status }
            ?: PromotionStatus.UNKNOWN,
        rejectionReason?.let { reason ->
            RejectionReason.entries.firstOrNull { it != RejectionReason.UNKNOWN && it.value == reason }
                ?: RejectionReason.UNKNOWN
        },
        rewardMonth,
        createdAt,
        reviewedAt,
    )

    private companion object {
        // A single Json instance that parseErrorCode uses for every error body.
        val json = Json { ignoreUnknownKeys = true }

        /** Reads the error code from an error response body; null when absent or unreadable. */
        fun parseErrorCode(body: String?): String? {
            // A null or blank body is rejected before any parsing is tried.
            if (body.isNullOrBlank()) return null
            return try {
                // For a body such as {"code":"upload_unavailable"} this returns
                // "upload_unavailable". A JSON null code gives null through contentOrNull.
                json.parseToJsonElement(body).jsonObject["code"]?.jsonPrimitive?.contentOrNull
            } catch (e: Exception) {
                // Any parse failure returns null. Examples are a body that is not a JSON object,
                // or a "code" that is not a primitive. Callers then fall through to their UNKNOWN
                // or failure branches instead of throwing.
                null
            }
        }
    }
}
