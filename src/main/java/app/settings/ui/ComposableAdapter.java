/*
 * Wraps one call to a composable that takes a label, a selected flag, a click callback and a
 * modifier as a Kotlin two-argument function that receives a Composer and a changed value. The
 * variant picks the target. The three constructors differ only in parameter order, and two of them
 * fix the variant at 0 or 6, so each one's order mirrors the call it leads to. Every field is
 * final and set once, so repeated invocations repeat the same call.
 */
package app.settings.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.communities.components.discovery.CategoryChips;
import live.vync.features.livestream.components.molecules.RoomInfoDialogComponents;
import live.vync.features.messaging.components.organisms.ChatStickerGifTrayKt;
import live.vync.features.notifications.components.NotificationFilterChipsKt;
import live.vync.features.rewards.components.organisms.RewardsHeaderKt;
import app.ui.footers.VyncStatePaneKt;

public final class ComposableAdapter implements Function2 {

    /**
     * 0 reaches LogoutButton, 1 to 5 reach the chip and tab items, and any other value, including
     * the 6 set by the second constructor, reaches VyncAppendStateFooter.
     */
    public final int variant;
    public final String label;
    public final boolean selected;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * These stored flags are what the target receives; no branch uses the incoming second argument
     * as flags.
     */
    public final int changed;
    public final int defaults;

    public ComposableAdapter(String label, boolean selected, Function0 onClick, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComposableAdapter(boolean selected, String label, Modifier modifier, Function0 onClick, int changed, int defaults) {
        this.variant = 6;
        this.selected = selected;
        this.label = label;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComposableAdapter(Function0 onClick, Modifier modifier, boolean selected, String label, int changed, int defaults) {
        this.variant = 0;
        this.onClick = onClick;
        this.modifier = modifier;
        this.selected = selected;
        this.label = label;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArgument, Object changedArgument) {
        int kind = this.variant;
        int defaultsValue = this.defaults;
        int changedValue = this.changed;
        String text = this.label;
        return switch (kind) {
            case 0 -> {
                ((Integer) changedArgument).intValue();
                // Sets the lowest bit of the stored flags before updateChangedFlags. The argument
                // order differs from cases 1 to 5: onClick comes first and label last.
                LogoutButtonKt.LogoutButton(this.onClick, this.modifier, this.selected, this.label, (Composer) composerArgument, RecomposeScopeImplKt.updateChangedFlags(changedValue | 1), defaultsValue);
                yield Unit.INSTANCE;
            }
            // Cases 1 to 5 pass the stored flags unchanged and return whatever the target returns,
            // with label first.
            case 1 -> CategoryChips.showCategoryChipItem(text, this.selected, this.onClick, this.modifier, (Composer) composerArgument, changedValue, defaultsValue);
            case 2 -> RoomInfoDialogComponents.updateProtocolTab(text, this.selected, this.onClick, this.modifier, (Composer) composerArgument, changedValue, defaultsValue);
            case 3 -> ChatStickerGifTrayKt.invokeTabLabel(text, this.selected, this.onClick, this.modifier, (Composer) composerArgument, changedValue, defaultsValue);
            case 4 -> NotificationFilterChipsKt.updateFilterChip(text, this.selected, this.onClick, this.modifier, (Composer) composerArgument, changedValue, defaultsValue);
            case 5 -> RewardsHeaderKt.updateRewardsTabItem(text, this.selected, this.onClick, this.modifier, (Composer) composerArgument, changedValue, defaultsValue);
            default -> {
                ((Integer) changedArgument).intValue();
                // Same handling as case 0, but selected leads and onClick comes after the
                // modifier, matching the second constructor.
                VyncStatePaneKt.VyncAppendStateFooter(this.selected, this.label, this.modifier, this.onClick, (Composer) composerArgument, RecomposeScopeImplKt.updateChangedFlags(changedValue | 1), defaultsValue);
                yield Unit.INSTANCE;
            }
        };
    }
}
