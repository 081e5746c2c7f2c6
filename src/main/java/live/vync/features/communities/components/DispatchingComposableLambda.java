/*
 * Sends one stored int, one String and a change flag to one of four composables chosen by variant.
 * Variant 0 renders a stat in the about section, 1 the event sheet's counter, 2 the poll sheet's
 * counter, and any other value an invite step row. Both constructors fill the same fields and
 * differ only in whether text or value comes first.
 */
package live.vync.features.communities.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.messaging.events.CreateEventSheetKt;
import live.vync.features.messaging.polls.CreatePollSheetKt;
import live.vync.features.rewards.screens.InviteEarnScreenKt;

public final class DispatchingComposableLambda implements Function2 {
    public final int changed;
    public final int value;
    public final String text;
    public final int variant;

    public DispatchingComposableLambda(String text, int value, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        switch (this.variant) {
            case 0:
                // Each branch returns the callee's result directly and passes changed without
                // modifying it.
                return AboutContentSectionKt.renderStat(this.value, this.text, composer, this.changed);
            case 1:
                return CreateEventSheetKt.byteCounter(this.value, this.text, composer, this.changed);
            case 2:
                return CreatePollSheetKt.showByteCounter(this.value, this.text, composer, this.changed);
            default:
                return InviteEarnScreenKt.invokeInviteStepRow(this.value, this.text, composer, this.changed);
        }
    }

    public DispatchingComposableLambda(int value, String text, int changed, int variant) {
        this.variant = variant;
        this.value = value;
        this.text = text;
        this.changed = changed;
    }
}
