/*
 * Stateless three-argument callback shared by many composable slots across chat and community
 * screens: the classId chosen at construction picks which static body invoke forwards to. Most ids
 * pass a layout scope, a composer and the boxed change flags straight through. The scope type
 * differs per id (RowScope, LazyItemScope, ColumnScope or LazyGridItemScope), so the caller must
 * pair each id with matching argument types. Ids 5 and 18 draw nothing and only cast their
 * arguments.
 */
package live.vync.features.chat.components;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import live.vync.features.communities.components.CommunitiesDiscoveryTemplateSingletons;
import live.vync.features.communities.components.CommunityMediaGridComposables;
import live.vync.features.communities.components.bottomsheets.ContentLambdas;
import live.vync.features.communities.screens.CommunityActionComposables;
import live.vync.features.communities.screens.CommunityInfoComposables;
import live.vync.features.communities.screens.CommunityModerationSingletons;
import live.vync.features.communities.screens.CommunitySettingsComposables;

public final class ChatLambda3 implements Function3 {
    /**
     * The only field, so two instances with the same id behave identically; it is not changed
     * after construction.
     */
    public final int classId;

    public ChatLambda3(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Ids 0 to 28 are matched explicitly, and any other value, negatives included, falls to
        // the default branch, which calls CommunitySettingsComposables._init_$lambda$3.
        switch (this.classId) {
            case 0:
                // Ids 0 to 4 take RowScope content: 0 goes to ChatRowComposables, and 1 to 4 go to
                // the confirm, dismiss, action and icon bodies of ChatButtonComposables.
                return ChatRowComposables.rowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return ChatButtonComposables.confirmContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                return ChatButtonComposables.dismissContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 3:
                return ChatButtonComposables.actionContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 4:
                return ChatButtonComposables.iconContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 5:
                {
                    // Id 5 expects a String, a Boolean and a String; it casts them and returns
                    // Unit. A wrong type still throws ClassCastException, and a null second
                    // argument throws NullPointerException when unboxed.
                    String first = (String) obj;
                    ((Boolean) obj2).booleanValue();
                    String second = (String) obj3;
                    return Unit.INSTANCE;
                }
            case 6:
                // Ids 6 to 14 take a LazyItemScope and go to the list headers, dividers, spacers
                // and empty states of CommunitiesDiscoveryTemplateSingletons.
                return CommunitiesDiscoveryTemplateSingletons.trendingNowHeader$lambda$34$lambda$33((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 7:
                return CommunitiesDiscoveryTemplateSingletons.allCommunitiesHeader$lambda$37$lambda$36((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 8:
                return CommunitiesDiscoveryTemplateSingletons.exploreByInterestHeader$lambda$40$lambda$39((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 9:
                return CommunitiesDiscoveryTemplateSingletons.secondDivider$lambda$43$lambda$42((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 10:
                return CommunitiesDiscoveryTemplateSingletons.categoryEmptyState$lambda$46$lambda$45((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 11:
                return CommunitiesDiscoveryTemplateSingletons.firstSpacer$lambda$49$lambda$48((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 12:
                return CommunitiesDiscoveryTemplateSingletons.firstDivider$lambda$52$lambda$51((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 13:
                return CommunitiesDiscoveryTemplateSingletons.discoveryEmptyState$lambda$55$lambda$54((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 14:
                return CommunitiesDiscoveryTemplateSingletons.secondSpacer$lambda$58$lambda$57((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 15:
                // Id 15 is the only ColumnScope case and id 16 the only LazyGridItemScope case,
                // both in CommunityMediaGridComposables.
                return CommunityMediaGridComposables.emptyMediaContent$lambda$3((ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            case 16:
                return CommunityMediaGridComposables.CommunityMediaScreen$lambda$1$lambda$0((LazyGridItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 17:
                return ContentLambdas.actionButtonContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 18:
                {
                    // Id 18 expects three Strings and, like id 5, only casts them before returning
                    // Unit; null arguments pass these casts without error.
                    String first = (String) obj;
                    String second = (String) obj2;
                    String third = (String) obj3;
                    return Unit.INSTANCE;
                }
            case 19:
                // Ids 19 to 27 go to community screen bodies: 19 and 21 to 26 take RowScope, while
                // 20 and 27 take LazyItemScope.
                return CommunityActionComposables.CommunityCreatePostSheet$lambda$12$lambda$11((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 20:
                return CommunityModerationSingletons.CommunityModerationSheet$lambda$25$lambda$24$lambda$14((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 21:
                return CommunityModerationSingletons.CommunityModerationSheet$lambda$28$lambda$27$lambda$21((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 22:
                return CommunityModerationSingletons.CommunityModerationSheet$lambda$28$lambda$27$lambda$23((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 23:
                return CommunityInfoComposables.StartVoiceRoomSheet$lambda$26$lambda$25((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 24:
                return CommunityInfoComposables.CommunityInfoViewScreen$lambda$9$lambda$80((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 25:
                return CommunityInfoComposables.CommunityInfoViewScreen$lambda$9$lambda$51((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 26:
                return CommunityInfoComposables.CommunityInfoViewScreen$lambda$9$lambda$59((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 27:
                return CommunityInfoComposables.CommunityInfoViewScreen$lambda$9$lambda$66((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 28:
                // Id 28 and the default both land in CommunitySettingsComposables with a
                // LazyItemScope, so an out-of-range id draws that settings item.
                return CommunitySettingsComposables._init_$lambda$2((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                return CommunitySettingsComposables._init_$lambda$3((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
