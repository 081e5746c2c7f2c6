/*
 * Bundles the restart callbacks that Compose invokes to recompose a composable with the same
 * arguments it received before. Each instance captures four arguments in untyped slots plus two
 * int flag words. invoke receives the Composer and a flag value from the runtime, casts the slots
 * back to the types the chosen composable expects, and calls it again. kind picks among ten
 * composables covering follow tabs, rewards, shop, search, settings, gifts, room levels and live
 * filters. Kind 9 and any other value go to the default branch.
 */
package live.vync.features.profile.screens;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.cylara.level.RoomLevelLadder;
import live.vync.features.livestream.gift.GiftColors;
import live.vync.features.profile.viewmodel.FollowViewModel;
import live.vync.features.rewards.components.organisms.UnlockRewardsKt;
import live.vync.features.rewards.v2.home.RewardsHomeScreenKt;
import live.vync.features.rewards.v2.shop.ShopScreenKt;
import live.vync.features.rewards.v2.shop.ShopViewModel;
import live.vync.features.search.components.molecules.SearchCommunityCardKt;
import live.vync.features.search.components.molecules.SearchTabsKt;
import live.vync.features.search.models.SearchResultItem;
import live.vync.features.search.viewmodel.SearchTab;
import live.vync.features.settings.screens.SettingsScreenKt;
import live.vync.features.settings.viewmodel.SettingsViewModel;
import live.vync.features.wallet.HostStanding;
import live.vync.features.wallet.gifts.GiftsAndLevelScreenKt;
import live.vync.features.wallet.gifts.GiftsAndLevelViewModel;
import live.vync.features.wallet.gifts.GiftsScreen;
import live.vync.features.wallet.gifts.LevelTabKt;
import androidx.navigation.NavController;
import livestream.atoms.LiveTabRoomViews;
import app.content.LiveFilter;

/** Recompose callbacks of several composables; {@code kind} selects which composable is re-invoked. */
public final class ScreenContentLambda implements Function2<Object, Object, Object> {
    public final int kind;

    /**
     * The four slots hold the chosen composable's arguments in order, and their meaning depends on
     * kind, so changing a kind means checking both the constructor call and the matching case.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * changedFlags is the caller's changed-flag word. Most branches set its lowest bit and pass it
     * through updateChangedFlags, while kinds 0 and 2 pass it raw.
     */
    public final int changedFlags;
    /**
     * changedFlagsNext is forwarded unchanged in every branch, though its position in the call
     * differs per composable.
     */
    public final int changedFlagsNext;

    /**
     * General constructor: the caller must place the arguments in the slot order the chosen case
     * reads them.
     */
    public ScreenContentLambda(Object first, Object second, Object third, Object fourth, int changedFlags, int changedFlagsNext, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
        this.changedFlagsNext = changedFlagsNext;
    }

    /**
     * Search-tabs constructor that fixes kind at 5. onTabSelected goes into second and pagerState
     * into third, swapped from the parameter order, which is exactly how case 5 reads them.
     */
    public ScreenContentLambda(SearchTab selectedTab, PagerState pagerState, Function1 onTabSelected, Modifier modifier, int changedFlags, int changedFlagsNext) {
        this.kind = 5;
        this.first = selectedTab;
        this.third = pagerState;
        this.second = onTabSelected;
        this.fourth = modifier;
        this.changedFlags = changedFlags;
        this.changedFlagsNext = changedFlagsNext;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                FollowViewModel viewModel = (FollowViewModel) this.first;
                CoroutineScope coroutineScope = (CoroutineScope) this.second;
                PagerState pagerState = (PagerState) this.third;
                State<Integer> pendingCount = (State<Integer>) this.fourth;
                int $composer = this.changedFlags;
                int $changed = this.changedFlagsNext;
                Composer $changed2 = (Composer) p1;
                int $actualParams2 = (Integer) p2;
                // Kind 0 hands FollowTabs both stored flag words, then the runtime's Composer and
                // flag value p2, unmodified, and returns FollowTabs' own result instead of Unit.
                return FollowScreenKt.FollowTabs(viewModel, coroutineScope, pagerState, pendingCount, $composer, $changed, (Composer) $changed2, $actualParams2);
            }
            case 1: {
                List rewards = (List) this.first;
                List followedCommunityIds = (List) this.second;
                Function1 onUnlockReward = (Function1) this.third;
                Modifier modifier = (Modifier) this.fourth;
                int $composer = this.changedFlags;
                Composer $changed = (Composer) p1;
                int $actualParams2 = (Integer) p2;
                // ORing in 1 sets the lowest bit of the caller's flags, then updateChangedFlags
                // adjusts the word for the restarted call; only the stored flags reach
                // UnlockRewards.
                UnlockRewardsKt.UnlockRewards(rewards, followedCommunityIds, onUnlockReward, modifier, (Composer) $changed, RecomposeScopeImplKt.updateChangedFlags($composer | 1), this.changedFlagsNext);
                return Unit.INSTANCE;
            }
            case 2: {
                PaddingValues padding = (PaddingValues) this.first;
                Function0 onDiscover = (Function0) this.second;
                String title = (String) this.third;
                Function3 content = (Function3) this.fourth;
                int $composer = this.changedFlags;
                int $changed2 = this.changedFlagsNext;
                Composer $changed3 = (Composer) p1;
                int $actualParams4 = ((Integer) p2).intValue();
                // Kind 2 returns updateHomeCard's result and passes the Composer before both flag
                // words, neither of which goes through updateChangedFlags.
                return RewardsHomeScreenKt.updateHomeCard(padding, onDiscover, title, content, $changed3, $composer, $changed2);
            }
            case 3: {
                Function0 onBack = (Function0) this.first;
                Function0 onOpenLevels = (Function0) this.second;
                Function0 onOpenMyStuff = (Function0) this.third;
                ShopViewModel viewModel = (ShopViewModel) this.fourth;
                int $composer = this.changedFlags;
                Composer $changed = (Composer) p1;
                int $actualParams2 = (Integer) p2;
                // Same restart pattern as kind 1, here for the shop screen with its three
                // navigation callbacks and its view model.
                ShopScreenKt.ShopScreen(onBack, onOpenLevels, onOpenMyStuff, viewModel, (Composer) $changed, RecomposeScopeImplKt.updateChangedFlags($composer | 1), this.changedFlagsNext);
                return Unit.INSTANCE;
            }
            case 4: {
                SearchResultItem community = (SearchResultItem) this.first;
                Function1<? super SearchResultItem, Unit> onCommunityJoin = (Function1<? super SearchResultItem, Unit>) this.second;
                Function1<? super SearchResultItem, Unit> onCommunityClick = (Function1<? super SearchResultItem, Unit>) this.third;
                Modifier modifier = (Modifier) this.fourth;
                int $composer = this.changedFlags;
                Composer $changed = (Composer) p1;
                int $actualParams2 = (Integer) p2;
                // Re-invokes the community card with its join and click callbacks. Both Function1
                // slots have the same type, so swapping them in the constructor call would still
                // compile.
                SearchCommunityCardKt.SearchCommunityCard(community, onCommunityJoin, onCommunityClick, modifier, (Composer) $changed, RecomposeScopeImplKt.updateChangedFlags($composer | 1), this.changedFlagsNext);
                return Unit.INSTANCE;
            }
            case 5: {
                SearchTab selectedTab = (SearchTab) this.first;
                PagerState pagerState = (PagerState) this.third;
                Function1<? super SearchTab, Unit> onTabSelected = (Function1<? super SearchTab, Unit>) this.second;
                Modifier modifier = (Modifier) this.fourth;
                int $composer = this.changedFlags;
                Composer $changed = (Composer) p1;
                int $actualParams2 = (Integer) p2;
                // Reads the slots as the dedicated constructor stored them: first, third, second,
                // then fourth, matching the SearchTabs parameter order.
                SearchTabsKt.SearchTabs(selectedTab, pagerState, onTabSelected, modifier, (Composer) $changed, RecomposeScopeImplKt.updateChangedFlags($composer | 1), this.changedFlagsNext);
                return Unit.INSTANCE;
            }
            case 6: {
                NavController nav = (NavController) this.first;
                SettingsViewModel viewModel = (SettingsViewModel) this.second;
                Function0 onDeleteAccount = (Function0) this.third;
                Function0 onAccountDeleted = (Function0) this.fourth;
                int $composer = this.changedFlags;
                Composer $changed = (Composer) p1;
                int $actualParams2 = (Integer) p2;
                // Restarts the settings screen with the NavController, the view model and the two
                // account-deletion callbacks.
                SettingsScreenKt.SettingsScreen(nav, viewModel, onDeleteAccount, onAccountDeleted, (Composer) $changed, RecomposeScopeImplKt.updateChangedFlags($composer | 1), this.changedFlagsNext);
                return Unit.INSTANCE;
            }
            case 7: {
                GiftsScreen screen = (GiftsScreen) this.first;
                Function0 onBack = (Function0) this.second;
                Function1 onGiftTap = (Function1) this.third;
                GiftsAndLevelViewModel vm = (GiftsAndLevelViewModel) this.fourth;
                int $composer = this.changedFlags;
                Composer $changed = (Composer) p1;
                int $actualParams2 = (Integer) p2;
                // Restarts the gifts and level screen with the GiftsScreen value, the back and
                // gift-tap callbacks, and the view model.
                GiftsAndLevelScreenKt.GiftsAndLevelScreen(screen, onBack, onGiftTap, vm, (Composer) $changed, RecomposeScopeImplKt.updateChangedFlags($composer | 1), this.changedFlagsNext);
                return Unit.INSTANCE;
            }
            case 8: {
                HostStanding standing = (HostStanding) this.first;
                RoomLevelLadder ladder = (RoomLevelLadder) this.second;
                GiftColors colors = (GiftColors) this.third;
                Function1 onTierClick = (Function1) this.fourth;
                int $composer = this.changedFlags;
                Composer $changed = (Composer) p1;
                int $actualParams2 = (Integer) p2;
                // Restarts the room level card from the host standing, the level ladder, the gift
                // colors and a tier-click callback.
                LevelTabKt.RoomLevelCard(standing, ladder, colors, onTierClick, (Composer) $changed, RecomposeScopeImplKt.updateChangedFlags($composer | 1), this.changedFlagsNext);
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 8 lands here, so an unexpected kind is read as live filter
            // chips and throws ClassCastException if the slots hold other types.
            default: {
                LiveFilter selected = (LiveFilter) this.first;
                Function1<? super LiveFilter, Unit> onSelected = (Function1<? super LiveFilter, Unit>) this.second;
                Modifier modifier = (Modifier) this.third;
                PaddingValues contentPadding = (PaddingValues) this.fourth;
                int $composer = this.changedFlags;
                Composer $changed = (Composer) p1;
                int $actualParams2 = (Integer) p2;
                // Unlike the search tabs, the modifier sits in the third slot and the content
                // padding in the fourth.
                LiveTabRoomViews.LiveFilterChips(selected, onSelected, modifier, contentPadding, (Composer) $changed, RecomposeScopeImplKt.updateChangedFlags($composer | 1), this.changedFlagsNext);
                return Unit.INSTANCE;
            }
        }
    }
}
