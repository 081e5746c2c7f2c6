/*
 * Wraps one composable call as a two-argument function of a Composer and an Integer, so it can be
 * run again later with the int and click callback captured at construction. The index chosen in
 * the constructor picks which composable runs. Each branch ignores the Integer's value, marks the
 * stored changed flags and passes the Composer straight through, and every branch returns Unit.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.messaging.components.molecules.GroupInvitesEntryRowKt;
import live.vync.features.messaging.components.molecules.MessageRequestsEntryRowKt;

public final class CallbackComposableFunction2 implements Function2 {
    /**
     * Changed bitmask of the original call; it is never updated in place, and each invocation
     * derives a new value from it.
     */
    public final int changedFlags;
    public final int index;
    /**
     * Click callback forwarded unchanged to whichever composable the index selects.
     */
    public final Function0 onClick;
    public final int value;

    public CallbackComposableFunction2(int value, Function0 onClick, int changedFlags, int index) {
        this.index = index;
        this.value = value;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Indices 2 and 3 call the same composable, as do 4 and every value outside 0 to 4, so any
        // index still results in a call.
        switch (this.index) {
            case 0: {
                ((Integer)p1).intValue();
                // OR-ing in 1 sets bit 0 whatever was stored, so stored flags 6 become 7 before
                // updateChangedFlags adjusts them.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PointsPillHolder.CatalogScreenTopBar(this.value, this.onClick, (Composer)p0, changed);
                return (Object)Unit.INSTANCE;
            }
            case 1: {
                ((Integer)p1).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PointsPillHolder.RewardsEmptyState(this.value, this.onClick, (Composer)p0, changed);
                return (Object)Unit.INSTANCE;
            }
            case 2: {
                ((Integer)p1).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                GroupInvitesEntryRowKt.GroupInvitesEntryRow(this.value, this.onClick, (Composer)p0, changed);
                return (Object)Unit.INSTANCE;
            }
            case 3: {
                ((Integer)p1).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                GroupInvitesEntryRowKt.GroupInvitesEntryRow(this.value, this.onClick, (Composer)p0, changed);
                return (Object)Unit.INSTANCE;
            }
            case 4: {
                ((Integer)p1).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MessageRequestsEntryRowKt.MessageRequestsEntryRow(this.value, this.onClick, (Composer)p0, changed);
                return (Object)Unit.INSTANCE;
            }
            default: {
                ((Integer)p1).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MessageRequestsEntryRowKt.MessageRequestsEntryRow(this.value, this.onClick, (Composer)p0, changed);
                return (Object)Unit.INSTANCE;
            }
        }
    }
}
