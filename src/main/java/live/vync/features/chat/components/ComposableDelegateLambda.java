/*
 * Two-argument composable callback that forwards two stored ints and the stored changed flags to
 * one of four composable functions chosen by mode. The Composer comes in as the first argument.
 * The second argument is only cast and its value is ignored, so the flags passed on are always the
 * ones captured at construction, not those supplied by the caller of invoke.
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.communities.components.AboutContentSectionKt;
import live.vync.features.communities.components.CommunityOverviewTabKt;
import live.vync.features.rewards.v2.shop.ShopScreenKt;

public final class ComposableDelegateLambda implements Function2 {
    public final int mode;
    public final int secondValue;
    public final int firstValue;
    public final int changedFlags;

    public ComposableDelegateLambda(int firstValue, int secondValue, int changedFlags, int mode) {
        this.mode = mode;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int first = this.firstValue;
        // Modes 0 to 2 pick a specific target. Every other mode, negative ones included, renders
        // the shop balance card with the same arguments.
        switch (kind) {
            case 0:
                return AssistantDrawerContentKt.drawerEmptyState(first, this.secondValue, composer, this.changedFlags);
            case 1:
                return AboutContentSectionKt.renderStatsSection(first, this.secondValue, composer, this.changedFlags);
            case 2:
                return CommunityOverviewTabKt.updateCountGlyph(first, this.secondValue, composer, this.changedFlags);
            default:
                return ShopScreenKt.balanceCardContent(first, this.secondValue, composer, this.changedFlags);
        }
    }
}
