/*
 * Binds a session list, a title, a selection callback and a dismiss callback to a two-argument
 * composable call. caseIndex 0 runs rerenderSessionsList and any other value runs
 * updateSessionsList, both in ActiveSessionsScreenKt and both with the same stored arguments.
 */
package live.vync.features.settings.screens;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActiveSessionsContentLambda implements Function2 {
    public final int caseIndex;
    public final List items;
    public final String title;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    /**
     * Changed-flags value captured at construction; invoke forwards this value, not the one it
     * receives.
     */
    public final int changedFlags;

    public ActiveSessionsContentLambda(List items, String title, Function1 onSelect, Function0 onDismiss, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.items = items;
        this.title = title;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // In both branches the incoming changed argument is only type-checked: a non-Integer
        // throws ClassCastException and null throws NullPointerException, but its number is never
        // used.
        switch (caseIndex) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                return ActiveSessionsScreenKt.rerenderSessionsList(items, title, onSelect, onDismiss, composer, changedFlags);
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                return ActiveSessionsScreenKt.updateSessionsList(items, title, onSelect, onDismiss, composer2, changedFlags);
        }
    }
}
