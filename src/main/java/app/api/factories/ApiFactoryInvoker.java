/*
 * Wraps one of a fixed set of lazy value factories as a no-argument Kotlin function, choosing the
 * factory by the index given at construction. Each call to invoke switches on that index: most
 * indices call a static createLazyValue or createSecondLazyValue on one DTO or request class,
 * several return Unit.INSTANCE, and two report through ErrorReporter first. Any index outside
 * 0..28 falls to the ChatHistoryResponse factory, so no call throws for an unknown index.
 * Instances hold no other state, so one instance per index can be shared.
 */
package app.api.factories;

import timber.log.Timber;
import reporting.ErrorReporter;
import com.giphy.sdk.ui.views.GPHTouchInterceptor;



import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.cylara.api.CameraSeatsBody;
import live.social.features.cylara.api.ChatHistoryResponse;
import live.vync.features.chat.models.LLMEvent;
import live.vync.features.chat.models.LLMSuggestionsEvent;
import live.vync.features.communities.api.CategoriesResponse;
import live.vync.features.communities.api.CommunityFilters;
import live.vync.features.communities.api.CommunityMediaResponse;
import live.vync.features.communities.api.CommunityMembersResponse;
import live.vync.features.communities.api.FeaturedCommunitiesResponse;
import live.social.features.livestream.api.SendReactionsResponse;
import live.vync.features.livestream.battle.api.BattleDto;
import live.vync.features.livestream.battle.api.BattleHostsPageDto;
import live.vync.features.livestream.battle.api.BattleScoreDto;
import live.vync.features.livestream.battle.api.BattleSnapshotDto;
import live.vync.features.livestream.models.LivestreamMessage;
import live.vync.features.livestream.models.LivestreamParticipant;
import live.vync.features.rewards.api.CatalogPreferencesUpdateRequest;
import live.vync.features.wallet.api.GiftingSummaryDto;
import live.vync.features.wallet.api.GiftingUserDto;
import live.vync.features.wallet.api.RecentGiftPage;
import live.vync.features.wallet.api.TransactionPage;

/**
 * Shared provider whose result is chosen by the index it was created with.
 */
public final class ApiFactoryInvoker implements Function0 {
    /**
     * Final and set once, so a given instance always takes the same branch of invoke on every
     * call.
     */
    public final int index;

    /**
     * Any int is accepted; there is no range check here, because invoke maps every value without a
     * case of its own to its default branch.
     */
    public ApiFactoryInvoker(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Example: an instance built with 8 returns GiftingSummaryDto.createLazyValue() on each
        // call, while 7 returns the second factory of the same class. Indices 2, 14, 15, 16 and 19
        // produce only Unit.INSTANCE.
        switch (this.index) {
            case 0:
                return SendReactionsResponse.createLazyValue();
            case 1:
                return CatalogPreferencesUpdateRequest.createLazyValue();
            case 2:
                return Unit.INSTANCE;
            case 3:
                return BattleDto.createLazyValue();
            case 4:
                return BattleHostsPageDto.createLazyValue();
            case 5:
                return BattleScoreDto.createLazyValue();
            case 6:
                return BattleSnapshotDto.createLazyValue();
            case 7:
                // Indices 7 and 8 (and likewise 21 and 22) reach two different factories on the
                // same class, so swapping them changes which value callers get.
                return GiftingSummaryDto.createSecondLazyValue();
            case 8:
                return GiftingSummaryDto.createLazyValue();
            case 9:
                return GiftingUserDto.createLazyValue();
            case 10:
                return RecentGiftPage.createLazyValue();
            case 11:
                return TransactionPage.createLazyValue();
            case 12:
                return LLMEvent.createLazyValue();
            case 13:
                return LLMSuggestionsEvent.createSecondLazyValue();
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                {
                    int interceptorState = GPHTouchInterceptor.w;
                    Timber.Forest reporter = Timber.Forest;
                    Object[] args = new Object[0];
                    // An empty argument array is handed to formatArgs before Unit is returned;
                    // case 18 runs the same steps.
                    ErrorReporter.formatArgs(args);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    int interceptorState = GPHTouchInterceptor.w;
                    Timber.Forest reporter = Timber.Forest;
                    Object[] args = new Object[0];
                    ErrorReporter.formatArgs(args);
                    return Unit.INSTANCE;
                }
            case 19:
                return Unit.INSTANCE;
            case 20:
                return CategoriesResponse.createLazyValue();
            case 21:
                return CommunityFilters.createSecondLazyValue();
            case 22:
                return CommunityFilters.createLazyValue();
            case 23:
                return CommunityMediaResponse.createLazyValue();
            case 24:
                return CommunityMembersResponse.createLazyValue();
            case 25:
                return FeaturedCommunitiesResponse.createLazyValue();
            case 26:
                return LivestreamMessage.createLazyValue();
            case 27:
                return LivestreamParticipant.createLazyValue();
            case 28:
                return CameraSeatsBody.createLazyValue();
            // Catches 29 and above as well as every negative index, for example -1 or 29, both
            // returning ChatHistoryResponse.createLazyValue().
            default:
                return ChatHistoryResponse.createLazyValue();
        }
    }
}
