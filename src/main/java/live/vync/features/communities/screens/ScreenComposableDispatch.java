/*
 * Dispatches thirty stateless composable content routines through one Function3, serving community
 * settings, community creation, editor, animation, track and explore screens. The variant selects
 * the target, and invoke forwards the scope, Composer and Integer flags unchanged. The first
 * argument must match the target's scope type: a LazyItemScope for list items, a RowScope for
 * button content. Otherwise the cast throws ClassCastException.
 */
package live.vync.features.communities.screens;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import live.vync.features.communities.screens.create.CreateCommunityComposables;
import live.vync.features.editor.cinema.animation.AnimationComposables;
import live.vync.features.editor.cinema.panels.EmptyTracksStateKt;
import live.vync.features.editor.components.EditorActionBarComposables;
import live.vync.features.editor.components.EditorComposables;
import live.vync.features.editor.EditorScreenComposables;
import live.vync.features.explore.screens.ExploreCommunityCardSingletons;
import live.vync.features.explore.screens.ExploreScreenLambdas;
import live.vync.features.explore.screens.ExploreUserCardSingletons;

public final class ScreenComposableDispatch implements Function3 {
    /**
     * The variant is the only field and nothing is captured, so two instances with the same
     * variant behave identically.
     */
    public final int variant;

    public ScreenComposableDispatch(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                // Variants 0 to 2 are community settings list items and need a LazyItemScope.
                return CommunitySettingsComposables.rulesReadOnlyContent((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return CommunitySettingsComposables.rolesLabelContent((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return CommunitySettingsComposables.dangerLabelContent((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                // Variants 3 to 5 are community settings button content and need a RowScope.
                return CommunitySettingsComposables.leaveButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return CommunitySettingsComposables.cancelButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return CommunitySettingsComposables.cancelDialogButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                // Variant 6 is the create-community button content.
                return CreateCommunityComposables.createButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                // Variants 7 to 12 are editor screen button contents, all taking a RowScope.
                return EditorScreenComposables.backButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                return EditorScreenComposables.exportButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 9:
                return EditorScreenComposables.saveButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 10:
                return EditorScreenComposables.discardButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 11:
                return EditorScreenComposables.cancelButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 12:
                return EditorScreenComposables.confirmButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 13:
                // Variants 13 and 14 are the animation panel's apply and reset contents.
                return AnimationComposables.applyButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 14:
                return AnimationComposables.resetButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 15:
                // Variant 15 is the only editor target that takes a LazyItemScope.
                return EmptyTracksStateKt.emptyTracksItem((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 16:
                // Variants 16 to 18 are editor action contents taking a RowScope.
                return EditorActionBarComposables.primaryActionContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 17:
                return EditorActionBarComposables.secondaryActionContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 18:
                return EditorComposables.actionButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 19:
                // Variants 19 and 20 are the explore community card's join and joined contents.
                return ExploreCommunityCardSingletons.joinButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 20:
                return ExploreCommunityCardSingletons.joinedButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 21:
                // Variants 21 to 25 are explore list headers and take a LazyItemScope.
                return ExploreScreenLambdas.communitiesHeaderItem((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 22:
                return ExploreScreenLambdas.creatorsHeaderItem((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 23:
                return ExploreScreenLambdas.trendingHeaderItem((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 24:
                return ExploreScreenLambdas.postsHeaderItem((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 25:
                return ExploreScreenLambdas.liveHeaderItem((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 26:
                // Variant 26 takes a RowScope, while 27 and 28 are list items.
                return ExploreScreenLambdas.seeAllButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 27:
                return ExploreScreenLambdas.emptyResultsItem((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 28:
                return ExploreScreenLambdas.loadingItem((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Variant 29 and any out-of-range value reach the follow button, so a wrong variant
            // renders it instead of failing.
            default:
                return ExploreUserCardSingletons.followButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
