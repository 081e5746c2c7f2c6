/*
 * Holds the arguments of one of three composables that take a text value, an enabled flag, a
 * callback and a modifier, and replays that composable when invoked with a Composer. The
 * constructor used, told apart only by parameter order, fixes $type: 0 for the livestream chat
 * input row, 1 for the link preview card, and 2 for the time period selector. invoke casts its
 * first argument to Composer and unboxes the second without using its value. It then sets bit 0 of
 * the stored $changed, runs the result through updateChangedFlags and calls the chosen composable
 * with the stored values in that composable's own order, returning Unit.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.messaging.components.atoms.LinkPreviewCardKt;
import rewards.components.TimePeriodSelectorKt;

public final class ChatInputRowLambda implements Function2 {
    /**
     * Set only by the constructors to 0, 1 or 2; any value other than 0 and 1 reaches the default
     * TimePeriodSelector branch.
     */
    public final int $type;
    public final boolean $enabled;
    public final Function1 $onValueChange;
    public final int $changed;
    public final String $value;
    public final Modifier $modifier;
    public final int $variantCount;

    /**
     * The order (value, enabled, callback, modifier) selects type 1, the link preview card.
     */
    public ChatInputRowLambda(String value, boolean enabled, Function1 onValueChange, Modifier modifier, int changed, int variantCount) {
        this.$type = 1;
        this.$value = value;
        this.$enabled = enabled;
        this.$onValueChange = onValueChange;
        this.$modifier = modifier;
        this.$changed = changed;
        this.$variantCount = variantCount;
    }

    /**
     * The order (callback, modifier, value, enabled) selects type 0, the chat input row.
     */
    public ChatInputRowLambda(Function1 onValueChange, Modifier modifier, String value, boolean enabled, int changed, int variantCount) {
        this.$type = 0;
        this.$onValueChange = onValueChange;
        this.$modifier = modifier;
        this.$value = value;
        this.$enabled = enabled;
        this.$changed = changed;
        this.$variantCount = variantCount;
    }

    /**
     * The order (value, callback, enabled, modifier) selects type 2, the time period selector.
     */
    public ChatInputRowLambda(String value, Function1 onValueChange, boolean enabled, Modifier modifier, int changed, int variantCount) {
        this.$type = 2;
        this.$value = value;
        this.$onValueChange = onValueChange;
        this.$enabled = enabled;
        this.$modifier = modifier;
        this.$changed = changed;
        this.$variantCount = variantCount;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$type) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is set before conversion; for example, a stored $changed of 6 enters
                // updateChangedFlags as 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                LivestreamChatFooterKt.LivestreamChatInputRow(this.$onValueChange, this.$modifier, this.$value, this.$enabled, composer, updateChangedFlags, this.$variantCount);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                LinkPreviewCardKt.LinkPreviewCard(this.$value, this.$enabled, this.$onValueChange, this.$modifier, composer, updateChangedFlags, this.$variantCount);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                TimePeriodSelectorKt.TimePeriodSelector(this.$value, this.$onValueChange, this.$enabled, this.$modifier, composer, updateChangedFlags, this.$variantCount);
                return Unit.INSTANCE;
            }
        }
    }
}
