/*
 * Supplies the text shown inside the expiration date picker: a placeholder prompt plus Next, OK
 * and Cancel button labels. Each is a ComposableLambda built once when the class loads and keyed
 * by a fixed int, and the static invoke methods bridge those lambdas to private content methods
 * that each draw one Material3 Text. A content method checks its changed flags, opens a trace
 * section if tracing is on, resolves its string resource through the composer and draws it in a
 * theme color, or else skips to the end of its group. The two cancel labels have identical
 * content.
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
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.social.R;
import live.vync.core.theme.AppTypography;

/* Text lambdas shared by the expiration date picker dialogs. */
public abstract class ExpirationDatePickerComposables {
    /**
     * The key matches the one in placeholderTextContent's FunctionKeyMeta and trace call. The
     * block captures no state, and false is passed for change tracking.
     */
    public static final ComposableLambda placeholderText = ComposableLambdaKt.composableLambdaInstance(-1095980850, false,
            (Function2<Composer, Integer, Unit>) ExpirationDatePickerComposables::invokePlaceholderText);
    /**
     * Button labels take the three-argument form because they run in a RowScope. The method
     * reference is cast to Function3 to fix that shape.
     */
    public static final ComposableLambda nextButtonText = ComposableLambdaKt.composableLambdaInstance(1178220790, false,
            (Function3<RowScope, Composer, Integer, Unit>) ExpirationDatePickerComposables::invokeNextButtonText);
    public static final ComposableLambda nextCancelButtonText = ComposableLambdaKt.composableLambdaInstance(-745029640, false,
            (Function3<RowScope, Composer, Integer, Unit>) ExpirationDatePickerComposables::invokeNextCancelButtonText);
    public static final ComposableLambda okButtonText = ComposableLambdaKt.composableLambdaInstance(905784503, false,
            (Function3<RowScope, Composer, Integer, Unit>) ExpirationDatePickerComposables::invokeOkButtonText);
    public static final ComposableLambda okCancelButtonText = ComposableLambdaKt.composableLambdaInstance(-1017465927, false,
            (Function3<RowScope, Composer, Integer, Unit>) ExpirationDatePickerComposables::invokeOkCancelButtonText);

    /**
     * Bridges the shared lambda to its private content method, passing the scope, composer and
     * flags unchanged. The other four bridges below do the same for their own lambdas.
     */
    public static Unit invokeNextButtonText(RowScope scope, Composer composer, int i) {
        return nextButtonTextContent(scope, composer, i);
    }

    public static Unit invokeOkButtonText(RowScope scope, Composer composer, int i) {
        return okButtonTextContent(scope, composer, i);
    }

    public static Unit invokeNextCancelButtonText(RowScope scope, Composer composer, int i) {
        return nextCancelButtonTextContent(scope, composer, i);
    }

    public static Unit invokePlaceholderText(Composer composer, int i) {
        return placeholderTextContent(composer, i);
    }

    public static Unit invokeOkCancelButtonText(RowScope scope, Composer composer, int i) {
        return okCancelButtonTextContent(scope, composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5870, key = 1178220790, startOffset = 5641)
    private static final Unit nextButtonTextContent(RowScope scope, Composer composer, int i) {
        // The body may be skipped only when the flags masked with 0x11 equal 16, which also means
        // the force bit is clear. For example, i = 16 can skip, while i = 17 or i = 0 runs the
        // body.
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            // Tracing calls happen only while a trace is running, and this start must come before
            // the matching traceEventEnd after the Text.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1178220790, i, -1, "live.vync.features.home.components.atoms.ComposableSingletons$ExpirationDatePickerKt.lambda$1178220790.<anonymous> (ExpirationDatePicker.kt:138)");
            }
            // The label is looked up through the composer on each run, so a locale or
            // configuration change shows the new string. Next is drawn in the primary color,
            // unlike the cancel labels.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.common_next, composer, 0), null,
                    MaterialTheme.INSTANCE.getColorScheme(composer, 6).getPrimary_0d7_KjU(), null, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the Text drawn last time in place and leaves the composer's group
            // structure balanced.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7594, key = 905784503, startOffset = 7367)
    private static final Unit okButtonTextContent(RowScope scope, Composer composer, int i) {
        // Uses the same skip test as the Next label.
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(905784503, i, -1, "live.vync.features.home.components.atoms.ComposableSingletons$ExpirationDatePickerKt.lambda$905784503.<anonymous> (ExpirationDatePicker.kt:180)");
            }
            // Only the string differs from nextButtonTextContent: common_ok, also in the primary
            // color.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.common_ok, composer, 0), null,
                    MaterialTheme.INSTANCE.getColorScheme(composer, 6).getPrimary_0d7_KjU(), null, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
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
    @FunctionKeyMeta(endOffset = 7983, key = -1017465927, startOffset = 7743)
    private static final Unit okCancelButtonTextContent(RowScope scope, Composer composer, int i) {
        // Uses the same skip test as the other button labels.
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1017465927, i, -1, "live.vync.features.home.components.atoms.ComposableSingletons$ExpirationDatePickerKt.lambda$-1017465927.<anonymous> (ExpirationDatePicker.kt:190)");
            }
            // Draws the same text as nextCancelButtonTextContent, but under its own key for the OK
            // row.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.common_cancel, composer, 0), null,
                    MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant_0d7_KjU(), null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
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
    @FunctionKeyMeta(endOffset = 4306, key = -1095980850, startOffset = 4122)
    private static final Unit placeholderTextContent(Composer composer, int i) {
        // With no RowScope parameter, mask 3 is used instead: the body may be skipped only when (i
        // & 3) equals 2. For example, i = 2 can skip, while i = 3 runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1095980850, i, -1, "live.vync.features.home.components.atoms.ComposableSingletons$ExpirationDatePickerKt.lambda$-1095980850.<anonymous> (ExpirationDatePicker.kt:110)");
            }
            String stringResource = StringResources_androidKt.stringResource(R.string.feed_composer_expiration_placeholder, composer, 0);
            // Unlike the button labels, the placeholder passes an explicit style, bodySmall from
            // AppTypography.currentTypography(), read again on each run.
            TextStyle bodySmall = AppTypography.currentTypography().getBodySmall();
            TextKt.Text_Nvy7gAk(stringResource, null,
                    MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant_0d7_KjU(), null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodySmall, composer, 0, 0, 131066);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the previously drawn placeholder and the group balance.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6259, key = -745029640, startOffset = 6019)
    private static final Unit nextCancelButtonTextContent(RowScope scope, Composer composer, int i) {
        // Uses the same skip test as the other RowScope labels.
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-745029640, i, -1, "live.vync.features.home.components.atoms.ComposableSingletons$ExpirationDatePickerKt.lambda$-745029640.<anonymous> (ExpirationDatePicker.kt:148)");
            }
            // Cancel for the Next row: common_cancel in onSurfaceVariant, the same content
            // okCancelButtonTextContent draws.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.common_cancel, composer, 0), null,
                    MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant_0d7_KjU(), null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
