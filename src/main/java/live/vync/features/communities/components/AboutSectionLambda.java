/*
 * Three-argument composable callback that renders one part of a community's about, stats, contact,
 * cover or settings UI for the captured Community. The kind chosen at construction decides both
 * which renderer runs and how the first argument is cast, so each kind must be paired with the
 * matching scope type. Every branch passes the Composer and the unboxed change flags on unchanged
 * and returns whatever the renderer returns.
 */
package live.vync.features.communities.components;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

import live.vync.features.communities.screens.CommunitySettingsScreenKt;
import live.vync.features.profile.models.Community;

public final class AboutSectionLambda implements Function3 {
    public final int kind;
    public final Community community;

    public AboutSectionLambda(Community community, int kind) {
        this.kind = kind;
        this.community = community;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // First-argument types by kind: 0, 1 and 5 take a ColumnScope, 6 takes a Modifier, and 2,
        // 3, 4 and any kind above 6 take a LazyItemScope. A mismatch throws ClassCastException,
        // and a null third argument fails on unboxing.
        switch (this.kind) {
            case 0: {
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return AboutContentSectionKt.renderCommunityInfoContent(community, columnScope, composer, intValue);
            }
            case 1: {
                ColumnScope columnScope2 = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                return AboutContentSectionKt.renderStatsContent(community, columnScope2, composer2, intValue2);
            }
            case 2: {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = (Integer) obj3;
                return AboutContentSectionKt.renderContactPanel(community, lazyItemScope, composer3, intValue3);
            }
            case 3: {
                LazyItemScope lazyItemScope2 = (LazyItemScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = (Integer) obj3;
                return AboutContentSectionKt.renderCommunityInfoPanel(community, lazyItemScope2, composer4, intValue4);
            }
            case 4: {
                LazyItemScope lazyItemScope3 = (LazyItemScope) obj;
                Composer composer5 = (Composer) obj2;
                int intValue5 = (Integer) obj3;
                return AboutContentSectionKt.renderStatsPanel(community, lazyItemScope3, composer5, intValue5);
            }
            case 5: {
                ColumnScope columnScope3 = (ColumnScope) obj;
                Composer composer6 = (Composer) obj2;
                int intValue6 = (Integer) obj3;
                return AboutContentSectionKt.renderContactContent(community, columnScope3, composer6, intValue6);
            }
            // Kind 6 is the only branch that calls into CommunityCollapsingBarComponents instead
            // of AboutContentSectionKt; it draws the cover bar with the passed Modifier.
            case 6: {
                Modifier modifier = (Modifier) obj;
                Composer composer7 = (Composer) obj2;
                int intValue7 = (Integer) obj3;
                return CommunityCollapsingBarComponents.renderCoverBarContent(community, modifier, composer7, intValue7);
            }
            // Every kind outside 0 through 6 lands here and renders the settings values from the
            // community settings screen.
            default: {
                LazyItemScope lazyItemScope4 = (LazyItemScope) obj;
                Composer composer8 = (Composer) obj2;
                int intValue8 = (Integer) obj3;
                return CommunitySettingsScreenKt.renderSettingsValues(community, lazyItemScope4, composer8, intValue8);
            }
        }
    }
}
