/*
 * Holds six shared composable lambda instances and the private bodies that draw them: a message
 * skeleton row, plus texts from the delete-message title, delete-for-everyone, delete-for-me and
 * cancel string resources. Each public field is built once when the class loads, through
 * composableLambdaInstance with a fixed key. Each key equals the FunctionKeyMeta key of one
 * private body here. The public *Content methods only forward into those private bodies. Every
 * body follows one pattern: it reads the change bit mask, asks composer.shouldExecute whether to
 * emit UI or skip to the group end, and wraps the work in optional trace events.
 */
package live.vync.features.messaging.screens;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import live.social.R;
import live.vync.features.cylara.game.ui.table.LazyItemDispatcher;
import live.vync.features.livestream.components.organisms.ComposableDispatch3;
import live.vync.features.messaging.components.molecules.MessageListSkeletonKt;

public abstract class ChatScreenSingletonsKt {
    /**
     * Tracked is false and the key 1828793249 equals messageSkeletonBody's FunctionKeyMeta key.
     * The LazyItemDispatcher selector 6 picks the block this instance runs.
     */
    public static final ComposableLambda messageSkeletonLambda = ComposableLambdaKt.composableLambdaInstance(1828793249, false, new LazyItemDispatcher(6));
    public static final ComposableLambda deleteForEveryoneLambda = ComposableLambdaKt.composableLambdaInstance(-1233765395, false, new ComposableDispatch3(25));
    public static final ComposableLambda deleteForMeLambda = ComposableLambdaKt.composableLambdaInstance(-623494524, false, new ComposableDispatch3(26));
    public static final ComposableLambda deleteForMeAltLambda = ComposableLambdaKt.composableLambdaInstance(1679393963, false, new ComposableDispatch3(27));
    public static final ComposableLambda cancelLambda = ComposableLambdaKt.composableLambdaInstance(-2005302462, false, new ComposableDispatch3(28));
    /**
     * Unlike the other five fields, this one wraps a ComposableDispatcher. It is also the only
     * field with a getter, getDeleteTitleLambda.
     */
    public static final ComposableLambda deleteTitleLambda = ComposableLambdaKt.composableLambdaInstance(-1098646591, false, new ComposableDispatcher(7));

    /**
     * Forwarders like this one give code outside the class a way into the private body. The
     * RowScope is passed on, but the body never reads it.
     */
    public static final Unit deleteForMeContent(RowScope rowScope, Composer composer, int i) {
        return deleteForMeBody(rowScope, composer, i);
    }

    public static final Unit deleteForMeAltContent(RowScope rowScope, Composer composer, int i) {
        return deleteForMeAltBody(rowScope, composer, i);
    }

    public static final Unit deleteForEveryoneContent(RowScope rowScope, Composer composer, int i) {
        return deleteForEveryoneBody(rowScope, composer, i);
    }

    public static final Unit cancelContent(RowScope rowScope, Composer composer, int i) {
        return cancelBody(rowScope, composer, i);
    }

    /**
     * Takes the index first and the scope second, then swaps them to match messageSkeletonBody's
     * (scope, index) order. Mixing up the two int arguments would pass the change mask as the row
     * index.
     */
    public static final Unit messageSkeletonContent(int i, LazyItemScope lazyItemScope, Composer composer, int i2) {
        return messageSkeletonBody(lazyItemScope, i, composer, i2);
    }

    public static final Unit deleteTitleContent(Composer composer, int i) {
        return deleteTitleBody(composer, i);
    }

    public static final ComposableLambda getDeleteTitleLambda() {
        return deleteTitleLambda;
    }

    @FunctionKeyMeta(endOffset = 89722, key = 1828793249, startOffset = 89374)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit messageSkeletonBody(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        // When the index slot of the mask (bits 4 and 5, value 48) is empty, the caller gave no
        // change information. The composer then compares i with its last value and sets 32 if it
        // differs or 16 if it is the same.
        if ((i2 & 48) == 0) {
            i2 |= composer.changed(i) ? 32 : 16;
        }
        // Skips only when the masked bits equal 144, meaning the index is known to be unchanged
        // and bit 0 is clear. Example: an incoming 128 with the same index gives 128 | 16 = 144,
        // which skips. A new index gives 160, and 160 & 145 = 128, so the row is emitted.
        if (composer.shouldExecute((145 & i2) != 144, i2 & 1)) {
            // The trace calls come in pairs and only run while a composition trace is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1828793249, i2, -1, "live.vync.features.messaging.screens.ComposableSingletons$ChatScreenKt.lambda$1828793249.<anonymous> (ChatScreen.kt:1673)");
            }
            // Padding is 12 dp horizontal and 8 dp vertical. The flag argument shifts the index
            // bits down into the first slot and marks the modifier as static with 48. For i2 =
            // 160: 160 >> 3 = 20, 20 & 14 = 4, and 4 | 48 = 52.
            MessageListSkeletonKt.MessageSkeletonRow(i, PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(12), Dp.constructor_impl(8)), composer, (i2 >> 3) & 14 | 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Leaving the group untouched keeps the row from the last composition.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @FunctionKeyMeta(endOffset = 130063, key = -1098646591, startOffset = 129958)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit deleteTitleBody(Composer composer, int i) {
        // With no value parameters, only bits 0 and 1 matter. i = 2 skips, while 3 (force bit set)
        // or 0 (no skip hint) renders the title.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1098646591, i, -1, "live.vync.features.messaging.screens.ComposableSingletons$ChatScreenKt.lambda$-1098646591.<anonymous> (ChatScreen.kt:2447)");
            }
            // The final mask 262142 has bits 1 through 17 set and bit 0 clear. So only the string
            // is supplied and every other Text parameter keeps its default, which matches the
            // nulls and zeros passed.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.messaging_delete_message_title, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @FunctionKeyMeta(endOffset = 131415, key = -1233765395, startOffset = 131295)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit deleteForEveryoneBody(RowScope rowScope, Composer composer, int i) {
        // Skips only when bit 4 is set and bit 0 is clear: i = 16 skips, while i = 17 or i = 0
        // renders. The other RowScope bodies use the same test.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1233765395, i, -1, "live.vync.features.messaging.screens.ComposableSingletons$ChatScreenKt.lambda$-1233765395.<anonymous> (ChatScreen.kt:2473)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.messaging_delete_for_everyone, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @FunctionKeyMeta(endOffset = 132291, key = 1679393963, startOffset = 132177)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit deleteForMeAltBody(RowScope rowScope, Composer composer, int i) {
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1679393963, i, -1, "live.vync.features.messaging.screens.ComposableSingletons$ChatScreenKt.lambda$1679393963.<anonymous> (ChatScreen.kt:2494)");
            }
            // Shows the same messaging_delete_for_me text as deleteForMeBody. The two differ only
            // in their key, so each field keeps a group of its own.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.messaging_delete_for_me, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @FunctionKeyMeta(endOffset = 132495, key = -2005302462, startOffset = 132391)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit cancelBody(RowScope rowScope, Composer composer, int i) {
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2005302462, i, -1, "live.vync.features.messaging.screens.ComposableSingletons$ChatScreenKt.lambda$-2005302462.<anonymous> (ChatScreen.kt:2498)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.common_cancel, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @FunctionKeyMeta(endOffset = 131812, key = -623494524, startOffset = 131698)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit deleteForMeBody(RowScope rowScope, Composer composer, int i) {
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-623494524, i, -1, "live.vync.features.messaging.screens.ComposableSingletons$ChatScreenKt.lambda$-623494524.<anonymous> (ChatScreen.kt:2482)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.messaging_delete_for_me, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
