/*
 * Holds five ComposableLambda instances that are created once when the class loads, alongside the
 * composable bodies they pair with. The bodies render a not-scheduled label and four button
 * labels: next, cancel, ok and a second cancel. Each key matches the FunctionKeyMeta key of one
 * body. Each public method only forwards its composer and change flags to a private body, which
 * either composes one Text or skips its group when the flags let Compose reuse the previous
 * result. Text comes from string resources and colour from the MaterialTheme color scheme, so the
 * bodies must run inside a composition.
 */
package live.vync.features.home.components.atoms;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;

import live.social.R;
import live.vync.core.theme.AppTypography;

/**
 * Holds the five cached {@link ComposableLambda} singletons of the schedule date picker
 * and the composable bodies they render.
 */
public abstract class ScheduleDatePickerSingletons {

    /**
     * Created with tracking off. Its key, -244534730, equals the FunctionKeyMeta key of
     * notScheduledLabelBody, and the four fields below pair with their own bodies in the same way.
     */
    public static final ComposableLambda notScheduledLambda =
            ComposableLambdaKt.composableLambdaInstance(-244534730,
                    false,
                    new live.vync.features.editor.ComposableIndexLambda(16));

    /**
     * Keyed like nextButtonBody. Only the dispatcher argument, 8, differs from the three fields
     * after it, which use 9, 10 and 11.
     */
    public static final ComposableLambda nextButtonLambda =
            ComposableLambdaKt.composableLambdaInstance(-2084538713,
                    false,
                    new live.vync.features.explore.screens.ComposableDispatcher(8));

    public static final ComposableLambda cancelButtonLambda =
            ComposableLambdaKt.composableLambdaInstance(802702633,
                    false,
                    new live.vync.features.explore.screens.ComposableDispatcher(9));

    public static final ComposableLambda okButtonLambda =
            ComposableLambdaKt.composableLambdaInstance(-639242658,
                    false,
                    new live.vync.features.explore.screens.ComposableDispatcher(10));

    public static final ComposableLambda cancelDialogButtonLambda =
            ComposableLambdaKt.composableLambdaInstance(-549182368,
                    false,
                    new live.vync.features.explore.screens.ComposableDispatcher(11));

    // ---- "not scheduled" label ----

    public static Unit notScheduledLabel(Composer composer, int $dirty) {
        // Forwards the flags unchanged; the body decides whether to compose or skip.
        return notScheduledLabelBody(composer, $dirty);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3084, key = -244534730, startOffset = 2851)
    private static final Unit notScheduledLabelBody(Composer composer, int $changed) {
        // Only the two low flag bits are tested. A value of 2 lets the composer consider skipping,
        // and any other value forces the Text to be composed again.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Trace start and end are paired and run only while a system trace is active, so
            // normal composition pays just this check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -244534730, $changed, -1,
                        "live.vync.features.home.components.atoms.ComposableSingletons$ScheduleDatePickerKt.lambda$-244534730.<anonymous> (ScheduleDatePicker.kt:70)"
                );
            }
            // The label reads R.string.scheduled_not_scheduled for the current locale on each
            // composition that is not skipped.
            String text = StringResources_androidKt.stringResource(R.string.scheduled_not_scheduled, composer, 0);
            // Unlike the four button labels, this one passes an explicit bodySmall style taken
            // from AppTypography, and it uses the onSurfaceVariant colour.
            TextStyle bodySmall = AppTypography.currentTypography().getBodySmall();
            TextKt.Text_Nvy7gAk(
                    text,
                    null,
                    MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant_0d7_KjU(),
                    null, 0L, null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L, 0, false, 0, 0,
                    null,
                    bodySmall,
                    composer, 0, 0, 131066
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping moves the composer past this group without emitting anything, keeping the
            // slot table aligned with the last composition.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // ---- "next" button label ----

    public static Unit nextButtonContent(RowScope $this$TextButton, Composer composer, int $dirty) {
        // The RowScope receiver is passed along, but the body uses only its change bits and never
        // calls into it.
        return nextButtonBody($this$TextButton, composer, $dirty);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5643, key = -2084538713, startOffset = 5441)
    private static final Unit nextButtonBody(RowScope $this$TextButton, Composer composer, int $changed) {
        // Mask 17 combines bit 0 with the receiver's change bits; for example, flags 16 give 16
        // and permit skipping, while flags 17 give 17 and force the Text to compose.
        if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -2084538713, $changed, -1,
                        "live.vync.features.home.components.atoms.ComposableSingletons$ScheduleDatePickerKt.lambda$-2084538713.<anonymous> (ScheduleDatePicker.kt:126)"
                );
            }
            String text = StringResources_androidKt.stringResource(R.string.common_next, composer, 0);
            // The next label uses the primary colour, as does ok, while both cancel labels use
            // onSurfaceVariant.
            long color = MaterialTheme.INSTANCE.getColorScheme(composer, 6).getPrimary_0d7_KjU();
            // Style is passed as null here, so Text falls back to its default style instead of the
            // bodySmall used by the not-scheduled label.
            TextKt.Text_Nvy7gAk(
                    text,
                    null,
                    color,
                    null, 0L, null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L, 0, false, 0, 0,
                    null,
                    null,
                    composer, 0, 0, 262138
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // ---- "cancel" button label ----

    public static Unit cancelButtonContent(RowScope $this$TextButton, Composer composer, int $dirty) {
        // Forwards like the other wrappers. The cancel body and the second cancel body render
        // identically and differ only in their key and trace label.
        return cancelButtonBody($this$TextButton, composer, $dirty);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5967, key = 802702633, startOffset = 5754)
    private static final Unit cancelButtonBody(RowScope $this$TextButton, Composer composer, int $changed) {
        if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        802702633, $changed, -1,
                        "live.vync.features.home.components.atoms.ComposableSingletons$ScheduleDatePickerKt.lambda$802702633.<anonymous> (ScheduleDatePicker.kt:134)"
                );
            }
            // Uses the shared common_cancel string, which cancelDialogButtonBody reads as well.
            String text = StringResources_androidKt.stringResource(R.string.common_cancel, composer, 0);
            long color = MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant_0d7_KjU();
            TextKt.Text_Nvy7gAk(
                    text,
                    null,
                    color,
                    null, 0L, null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L, 0, false, 0, 0,
                    null,
                    null,
                    composer, 0, 0, 262138
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // ---- "ok" button label ----

    public static Unit okButtonContent(RowScope $this$TextButton, Composer composer, int $dirty) {
        // Forwards to okButtonBody, which mirrors nextButtonBody except for the common_ok string
        // and its key.
        return okButtonBody($this$TextButton, composer, $dirty);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8804, key = -639242658, startOffset = 8604)
    private static final Unit okButtonBody(RowScope $this$TextButton, Composer composer, int $changed) {
        if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -639242658, $changed, -1,
                        "live.vync.features.home.components.atoms.ComposableSingletons$ScheduleDatePickerKt.lambda$-639242658.<anonymous> (ScheduleDatePicker.kt:191)"
                );
            }
            // The common_ok string is resolved through the composer, so a locale change triggers
            // recomposition of this label.
            String text = StringResources_androidKt.stringResource(R.string.common_ok, composer, 0);
            long color = MaterialTheme.INSTANCE.getColorScheme(composer, 6).getPrimary_0d7_KjU();
            TextKt.Text_Nvy7gAk(
                    text,
                    null,
                    color,
                    null, 0L, null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L, 0, false, 0, 0,
                    null,
                    null,
                    composer, 0, 0, 262138
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // ---- second "cancel" button label ----

    public static Unit cancelDialogButtonContent(RowScope $this$TextButton, Composer composer, int $dirty) {
        // This cancel label has its own key, -549182368, and its own lambda instance, separate
        // from cancelButtonLambda.
        return cancelDialogButtonBody($this$TextButton, composer, $dirty);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9128, key = -549182368, startOffset = 8915)
    private static final Unit cancelDialogButtonBody(RowScope $this$TextButton, Composer composer, int $changed) {
        if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -549182368, $changed, -1,
                        "live.vync.features.home.components.atoms.ComposableSingletons$ScheduleDatePickerKt.lambda$-549182368.<anonymous> (ScheduleDatePicker.kt:199)"
                );
            }
            String text = StringResources_androidKt.stringResource(R.string.common_cancel, composer, 0);
            long color = MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant_0d7_KjU();
            TextKt.Text_Nvy7gAk(
                    text,
                    null,
                    color,
                    null, 0L, null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L, 0, false, 0, 0,
                    null,
                    null,
                    composer, 0, 0, 262138
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Unit is returned on both the compose and the skip branch, matching the function type the
        // lambda implements.
        return Unit.INSTANCE;
    }
}
