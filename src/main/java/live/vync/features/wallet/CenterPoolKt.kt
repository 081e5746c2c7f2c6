/*
 * Returns one value per call, picked by the integer selector fixed at construction, so a given
 * instance always yields the same kind of value. The values are serializers for wallet, feed,
 * profile, call and chat models, a Compose boolean state, OkHttp clients built from the shared
 * base builder, a regex, an empty map, Unit or null. Any selector outside 0 to 28, negatives
 * included, falls through to the reaction-request serializer.
 */
package live.vync.features.wallet

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import io.sentry.android.core.d_2
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import live.vync.features.auth.models.FollowedByYouFollow
import live.vync.features.calling.api.ActiveCallResponse
import live.vync.features.calling.api.CallParticipantsResponse
import live.vync.features.calling.api.StartCallRequest
import live.social.features.livestream.api.ChatHistoryResponse
import live.social.features.livestream.api.ChatUserInfo
import live.social.features.livestream.api.SendComboGiftRequest
import live.social.features.livestream.api.SendComboGiftResponse
import live.social.features.livestream.api.SendGiftRequest
import live.social.features.livestream.api.SendGiftResponse
import live.social.features.livestream.api.SendReactionsRequest
import live.vync.features.notifications.models.NotificationExtraData
import live.vync.features.profile.models.CommunityResponse
import live.vync.features.profile.models.FollowListResponse
import live.vync.features.profile.models.FollowUser
import live.vync.features.video.api.VideoFeedItem
import live.vync.features.video.api.VideoFeedResponse
import live.vync.features.video.api.VideoUser
import monitoring.MonitoringSetup
import navigation.LocalHashtagNavigator
import network.HttpClients
import okhttp3.OkHttpClient

/** Shared factory whose result is picked by [selector]. */
class CenterPoolKt(
    val selector: Int,
) : () -> Any? {

    /**
     * The result is typed Any?, so each caller must cast it to the type its selector yields, and a
     * wrong cast fails only at the caller.
     */
    override fun invoke(): Any? =
        when (selector) {
            0 -> kotlinx.serialization.builtins.ListSerializer(GifterLadderGift.serializer())
            1 -> Unit
            // Creates a new state starting at false on every call, so two calls never share it.
            2 -> mutableStateOf(false)
            3 -> NotificationExtraData.childSerializer()
            4 -> {
                // Throws ClassCastException if the shared base builder value is not an
                // OkHttpClient.Builder.
                val builder = HttpClients.baseBuilder.value as OkHttpClient.Builder
                val timeUnit = TimeUnit.MILLISECONDS
                // Both calls receive 60000 in milliseconds, which is 60 seconds.
                builder.a(60000L, timeUnit)
                builder.b(60000L, timeUnit)
                OkHttpClient(builder)
            }
            5 -> FollowedByYouFollow.usersSerializer()
            6 -> Unit
            7 -> {
                // Uses the same base builder as selector 4 but skips the two 60000 ms calls.
                val builder2 = HttpClients.baseBuilder.value as OkHttpClient.Builder
                OkHttpClient(builder2)
            }
            // Matches a single hyphen, slash or space, so splitting "a-b/c d" gives four parts.
            8 -> Pattern.compile("[-/ ]")
            9 -> emptyMap<Any, Any>()
            10 -> VideoFeedItem.mediaListSerializer()
            11 -> VideoFeedResponse.childSerializer()
            12 -> VideoUser.childSerializer()
            13 -> {
                // Only references the composition local; this branch still returns null.
                val navigator: ProvidableCompositionLocal<*> = LocalHashtagNavigator
                null
            }
            14 -> ActiveCallResponse.childSerializer()
            15 -> CallParticipantsResponse.participantsSerializer()
            16 -> StartCallRequest.stringListSerializer()
            17 -> CommunityResponse.createResultsSerializer()
            18 -> FollowListResponse.createResultsSerializer()
            19 -> FollowUser.childSerializer()
            20 -> Unit
            21 -> ChatHistoryResponse.childSerializer()
            22 -> ChatUserInfo.verificationBadgesSerializer()
            23 -> SendComboGiftRequest.childSerializer()
            24 -> SendComboGiftResponse.receiversSerializer()
            25 -> SendComboGiftResponse.skippedSerializer()
            26 -> SendGiftRequest.receiverIdsSerializer()
            27 -> SendGiftResponse.receiversSerializer()
            28 -> SendGiftResponse.skippedSerializer()
            else -> SendReactionsRequest.childSerializer()
        }

    /**
     * Ignores both arguments and uses selector 9, so such an instance always returns an empty map.
     */
    constructor(androidCore: d_2, setup: MonitoringSetup) : this(9)
}
