/*
 * Resets four untyped Compose states in one no-argument action, with the constructor's mode
 * deciding which values are written.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * The states are raw MutableState, so nothing here checks value types, and code reading them must
 * accept whatever its mode writes.
 */
public final class ResetStateAction2 implements Function0 {
    public final MutableState $duration$delegate;
    public final int mode;
    public final MutableState $show$delegate;
    public final MutableState $position$delegate;
    public final MutableState $seeking$delegate;

    // Each mode resets the four states to its own set of default values
    public ResetStateAction2(MutableState duration, MutableState show, MutableState position, MutableState seeking, int mode) {
        this.mode = mode;
        this.$duration$delegate = duration;
        this.$show$delegate = show;
        this.$position$delegate = position;
        this.$seeking$delegate = seeking;
    }

    @Override
    public final Object invoke() {
        // Mode 0 clears the first three states and sets the last one to 0.
        switch (this.mode) {
            case 0: {
                this.$duration$delegate.setValue(null);
                this.$show$delegate.setValue(null);
                this.$position$delegate.setValue(null);
                this.$seeking$delegate.setValue(0);
                return Unit.INSTANCE;
            }
            case 1: {
                // Mode 1 writes an empty list, an empty string, 0 and null, in the order of the
                // states.
                List list = CollectionsKt.emptyList();
                this.$duration$delegate.setValue(list);
                this.$show$delegate.setValue("");
                this.$position$delegate.setValue(0);
                this.$seeking$delegate.setValue(null);
                return Unit.INSTANCE;
            }
            default: {
                // Any mode other than 0 or 1 writes false, null and two empty strings.
                this.$duration$delegate.setValue(Boolean.FALSE);
                this.$show$delegate.setValue(null);
                this.$position$delegate.setValue("");
                this.$seeking$delegate.setValue("");
                return Unit.INSTANCE;
            }
        }
    }
}
