/*
 * Maps two-argument callbacks to per-screen behaviour by $kind, so one class can serve several
 * unrelated call sites.
 */
package live.vync.features.livestream.components.organisms;

import timber.log.Timber;
import reporting.ErrorReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.core.media.components.ComposeHelpers;
import live.social.features.livestream.api.TrendingRoom;

public final class ComposableDispatch2 implements Function2 {
    public final int $kind;

    public ComposableDispatch2(int i) {
        this.$kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 5 reports an error; kind 6 makes a trending room's row key.
        switch (this.$kind) {
            case 5:
                // The message is wrapped in a one-element array so it reaches the reporter as its
                // argument list, paired with the throwable.
                Object[] objArr = {(String) obj};
                Throwable th = (Throwable) obj2;
                Timber.tag("LivestreamScreen");
                ErrorReporter.report(objArr, th);
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj).getClass();
                return ComposeHelpers.concatStrings("row_", ((TrendingRoom) obj2).getId());
            // The other kinds are in ComposableDispatch2Internals.java (left out, README).
            default:
                // Any other kind ignores both arguments and returns Unit.
                return Unit.INSTANCE;
        }
    }
}
