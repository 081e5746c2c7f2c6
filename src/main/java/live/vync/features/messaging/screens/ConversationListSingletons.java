/*
 * Holds the fixed, state-free pieces of the conversation list UI as composable lambdas created
 * once when the class loads. These are the delete and cancel button labels, the delete
 * confirmation title and message, a clear icon, and the pinned, communities and recent section
 * headers. Each public static field wraps a content object under a fixed group key, and each
 * public static method forwards to a private body that renders one text, header or icon from
 * string and drawable resources. Every body follows the same pattern: ask the composer whether to
 * run, trace if tracing is on, emit the element, and otherwise skip the group so the last output
 * is kept.
 */
package live.vync.features.messaging.screens;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import live.social.R;

public abstract class ConversationListSingletons {
    /**
     * The int is the group key Compose uses to identify this lambda across recompositions, so it
     * must stay unique and stable. False means the lambda is not tracked for changes to captured
     * values. The button labels and section headers take a scope receiver and are built on
     * ScopedComposableContent; the dialog texts and the icon take none and use ComposableContent.
     */
    public static final ComposableLambda deleteLabelLambda = ComposableLambdaKt.composableLambdaInstance(-891902205, false,
            new ScopedComposableContent(9));
    public static final ComposableLambda cancelLabelLambda = ComposableLambdaKt.composableLambdaInstance(-1809173243, false,
            new ScopedComposableContent(10));
    public static final ComposableLambda deleteConfirmTitleLambda = ComposableLambdaKt.composableLambdaInstance(1319765130, false,
            new ComposableContent(10));
    public static final ComposableLambda deleteConfirmMessageLambda = ComposableLambdaKt.composableLambdaInstance(861129611, false,
            new ComposableContent(11));
    public static final ComposableLambda clearIconLambda = ComposableLambdaKt.composableLambdaInstance(-367579360, false,
            new ComposableContent(12));
    public static final ComposableLambda pinnedHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-1426995755, false,
            new ScopedComposableContent(11));
    public static final ComposableLambda communitiesHeaderLambda = ComposableLambdaKt.composableLambdaInstance(953963198, false,
            new ScopedComposableContent(12));
    public static final ComposableLambda recentHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-349985507, false,
            new ScopedComposableContent(13));

    /**
     * Each of these entry points only delegates to the matching private body. The LazyItemScope or
     * RowScope receiver is accepted so the signature fits the lambda type, but no body reads it.
     */
    public static Unit communitiesHeader(LazyItemScope scope, Composer composer, int i) {
        return lambda_953963198$lambda$0(scope, composer, i);
    }

    public static Unit deleteConfirmTitle(Composer composer, int i) {
        return lambda_1319765130$lambda$0(composer, i);
    }

    public static Unit pinnedHeader(LazyItemScope scope, Composer composer, int i) {
        return lambda__1426995755$lambda$0(scope, composer, i);
    }

    public static Unit deleteConfirmMessage(Composer composer, int i) {
        return lambda_861129611$lambda$0(composer, i);
    }

    public static Unit clearIcon(Composer composer, int i) {
        return lambda__367579360$lambda$0(composer, i);
    }

    public static Unit recentHeader(LazyItemScope scope, Composer composer, int i) {
        return lambda__349985507$lambda$0(scope, composer, i);
    }

    public static Unit cancelLabel(RowScope scope, Composer composer, int i) {
        return lambda__1809173243$lambda$0(scope, composer, i);
    }

    public static Unit deleteLabel(RowScope scope, Composer composer, int i) {
        return lambda__891902205$lambda$0(scope, composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6273, key = 1319765130, startOffset = 6205)
    private static final Unit lambda_1319765130$lambda$0(Composer composer, int i) {
        // (i & 3) != 2 is false only when the low two bits of the change flags equal 2, meaning
        // nothing changed; i & 1 is the force bit. Example: i = 2 lets the composer skip, while i
        // = 0 or i = 3 makes the body run.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Tracing runs only while a trace is being recorded, and each start is paired with the
            // traceEventEnd below it.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1319765130, i, -1,
                        "live.vync.features.messaging.screens.ComposableSingletons$ConversationListScreenKt.lambda$1319765130.<anonymous> (ConversationListScreen.kt:118)");
            }
            // The final 262142 mask tells Text that every optional argument after the string uses
            // its default, so only the resource text and the composer come from this call.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.conversation_delete_confirm_title,
                    composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, skipToGroupEnd keeps the previously emitted text instead of rendering
            // it again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6364, key = 861129611, startOffset = 6294)
    private static final Unit lambda_861129611$lambda$0(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(861129611, i, -1,
                        "live.vync.features.messaging.screens.ComposableSingletons$ConversationListScreenKt.lambda$861129611.<anonymous> (ConversationListScreen.kt:119)");
            }
            // The message uses the same all-defaults Text call as the title and differs only in
            // the string resource.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.conversation_delete_confirm_message,
                    composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 28066, key = 953963198, startOffset = 27912)
    private static final Unit lambda_953963198$lambda$0(LazyItemScope scope, Composer composer, int i) {
        // In the scoped bodies, the mask 0x11 keeps the force bit and bit 4, and only the value 16
        // (bit 4 set, no force) lets the composer skip. Example: i = 16 can skip, while i = 17 or
        // i = 0 runs the body.
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(953963198, i, -1,
                        "live.vync.features.messaging.screens.ComposableSingletons$ConversationListScreenKt.lambda$953963198.<anonymous> (ConversationListScreen.kt:554)");
            }
            // InboxSectionHeader receives only the localized title. The trailing mask 2 marks its
            // second argument as defaulted, so the null passed here is not used.
            live.vync.features.messaging.components.molecules.InboxSectionHeaderKt.InboxSectionHeader(StringResources_androidKt.stringResource(R.string.messaging_section_communities,
                    composer, 0), null, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 27583, key = -1426995755, startOffset = 27434)
    private static final Unit lambda__1426995755$lambda$0(LazyItemScope scope, Composer composer, int i) {
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1426995755, i, -1,
                        "live.vync.features.messaging.screens.ComposableSingletons$ConversationListScreenKt.lambda$-1426995755.<anonymous> (ConversationListScreen.kt:545)");
            }
            // Same header as the communities one, showing the pinned section title.
            live.vync.features.messaging.components.molecules.InboxSectionHeaderKt.InboxSectionHeader(StringResources_androidKt.stringResource(R.string.messaging_section_pinned,
                    composer, 0), null, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6981, key = -1809173243, startOffset = 6897)
    private static final Unit lambda__1809173243$lambda$0(RowScope scope, Composer composer, int i) {
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1809173243, i, -1,
                        "live.vync.features.messaging.screens.ComposableSingletons$ConversationListScreenKt.lambda$-1809173243.<anonymous> (ConversationListScreen.kt:133)");
            }
            // Cancel label with every Text option left at its default, unlike the delete label,
            // which colors its text.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.common_cancel, composer, 0), null, 0L,
                    null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 29021, key = -349985507, startOffset = 28872)
    private static final Unit lambda__349985507$lambda$0(LazyItemScope scope, Composer composer, int i) {
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-349985507, i, -1,
                        "live.vync.features.messaging.screens.ComposableSingletons$ConversationListScreenKt.lambda$-349985507.<anonymous> (ConversationListScreen.kt:571)");
            }
            // Recent section header; the three headers differ only in the string resource they
            // show.
            live.vync.features.messaging.components.molecules.InboxSectionHeaderKt.InboxSectionHeader(StringResources_androidKt.stringResource(R.string.messaging_section_recent,
                    composer, 0), null, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 15346, key = -367579360, startOffset = 14924)
    private static final Unit lambda__367579360$lambda$0(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-367579360, i, -1,
                        "live.vync.features.messaging.screens.ComposableSingletons$ConversationListScreenKt.lambda$-367579360.<anonymous> (ConversationListScreen.kt:306)");
            }
            // Draws the clear icon from a drawable at a fixed 16 dp square, tinted with the
            // theme's onSurfaceVariant color. The localized clear string serves as its content
            // description for accessibility.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_close_alt, composer, 0),
                    StringResources_androidKt.stringResource(R.string.messaging_clear, composer, 0),
                    SizeKt.size_3ABfNKs(Modifier.Companion_3, Dp.constructor_impl(16)),
                    MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant_0d7_KjU(), composer,
                    Painter.$stable | 0x180, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6776, key = -891902205, startOffset = 6568)
    private static final Unit lambda__891902205$lambda$0(RowScope scope, Composer composer, int i) {
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-891902205, i, -1,
                        "live.vync.features.messaging.screens.ComposableSingletons$ConversationListScreenKt.lambda$-891902205.<anonymous> (ConversationListScreen.kt:125)");
            }
            // The delete label is the only text here with a custom color: it takes the theme error
            // color. Its mask 262138 differs from 262142 by bit 2, which marks the color argument
            // as supplied instead of defaulted.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.conversation_delete, composer, 0),
                    null, MaterialTheme.INSTANCE.getColorScheme(composer, 6).getError_0d7_KjU(), null, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
