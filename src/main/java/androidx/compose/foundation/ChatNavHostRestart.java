package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.messaging.activity.ChatArgs;
import live.vync.features.messaging.activity.ChatNavigationKt;

/** Composable call bodies with two arguments; {@link #a} selects the one {@link #invoke} runs. */
public final class ChatNavHostRestart implements Function2 {
    /** Index of the call to make. */
    public final int a;
    /**
     * Argument slots for the selected call. Each constructor fills c, d and e in its own order,
     * and each case reads them back in the layout its constructor used. A slot must hold the type
     * its case casts to, or invoke throws ClassCastException.
     */
    public final Object c;
    public final Object d;
    public final Object e;
    /** Changed flags handed to the call. */
    public final int b;

    /**
     * Stores first in c, second in d and third in e. Kind 28 reads its Function1 from e.
     */
    public ChatNavHostRestart(Object first, Function1 third, Function second, int flags, int caseIndex) {
        a = caseIndex;
        c = first;
        e = third;
        d = second;
        b = flags;
    }

    /**
     * Positional layout: first goes to c, second to d and third to e (AddAccountEvictionDialogKt's kind 11,
     * which stands in x_2Internals).
     */
    public ChatNavHostRestart(int flags, int caseIndex, Object first, Object second, Object third) {
        a = caseIndex;
        c = first;
        d = second;
        e = third;
        b = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // Kind 28 is the one the program constructs; the others stand in x_2Internals.java, which is
        // left out of the build, and return Unit here.
        switch (a) {
            case 28: {
                ChatArgs chatArgs = (ChatArgs) c;
                Function0<Unit> onBack = (Function0<Unit>) d;
                Function1 onNavigate = (Function1) e;
                Composer chatComposer = (Composer) composerArg;
                // The slots are passed in the order c, e, d: the navigation callback in e comes
                // before the back callback in d, so argument order differs from slot order.
                ChatNavigationKt.ChatNavHost(chatArgs, onNavigate, onBack, chatComposer, RecomposeScopeImplKt.updateChangedFlags(b | 1));
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
