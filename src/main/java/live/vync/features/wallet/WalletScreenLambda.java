/*
 * Replays a composable call that takes a title, a content lambda and two flag ints. Kind 0 goes to
 * WalletHistoryScreenKt.updateMessage and any other kind to WalletScreenKt.noticeWithFlags, each
 * receiving the stored values and returning the callee's result.
 */
package live.vync.features.wallet;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class WalletScreenLambda implements Function2 {

    public final int kind;

    public final String title;
    public final Function2 content;
    public final int changedFlags;
    public final int flags;

    public WalletScreenLambda(String title, Function2 content, int changedFlags, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.content = content;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        Composer $composer = (Composer) p0;
        ((Integer) p1).getClass();
        switch (kind) {

            case 0: {
                return WalletHistoryScreenKt.updateMessage(
                        title,
                        content,
                        $composer, changedFlags,
                        flags);
            }
            default: {
                return WalletScreenKt.noticeWithFlags(
                        title,
                        content,
                        $composer, changedFlags,
                        flags);
            }
        }
    }
}
