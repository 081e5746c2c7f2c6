/*
 * Holds three shared composable lambdas for the conversation picker sheet: a close icon, the
 * search field's placeholder text and a search icon. Each lambda is created once with a fixed key
 * and a ComposableDispatch2 built from a distinct integer (10, 11 and 12). That key is also
 * carried by one of the private bodies. The public static closeIcon, searchIcon and
 * searchPlaceholder methods each forward to the matching private body, which does the drawing.
 * Each body runs only when its flags call for it, otherwise it skips its group, and it brackets
 * its work with trace start and end calls while tracing is active.
 */
package live.vync.features.messaging.components.bottomsheets;

import androidx.compose.foundation.layout.SizeKt;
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
import live.vync.core.theme.AppTypography;
import live.vync.features.livestream.components.organisms.ComposableDispatch2;

public abstract class ConversationPickerSingletons {

    /**
     * Uses key -1276716916, the same key closeIconContent declares, and the dispatch built from
     * 10.
     */
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-1276716916, false, new ComposableDispatch2(10));

    /**
     * Uses key 1264289603, matching searchPlaceholderContent, and the dispatch built from 11.
     */
    public static final ComposableLambda searchPlaceholderLambda = ComposableLambdaKt.composableLambdaInstance(1264289603, false, new ComposableDispatch2(11));

    /**
     * Uses key 1835518946, matching searchIconContent, and the dispatch built from 12.
     */
    public static final ComposableLambda searchIconLambda = ComposableLambdaKt.composableLambdaInstance(1835518946, false, new ComposableDispatch2(12));


    /**
     * Returns the body's Unit, so these forwarders fit wherever a value-returning function is
     * expected.
     */
    public static Unit closeIcon(Composer composer, int i) {
        return closeIconContent(composer, i);
    }

    public static Unit searchIcon(Composer composer, int i) {
        return searchIconContent(composer, i);
    }

    public static Unit searchPlaceholder(Composer composer, int i) {
        return searchPlaceholderContent(composer, i);
    }

    public static ComposableLambda getCloseIconLambda() {
        return closeIconLambda;
    }

    public static ComposableLambda getSearchPlaceholderLambda() {
        return searchPlaceholderLambda;
    }

    public static ComposableLambda getSearchIconLambda() {
        return searchIconLambda;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1264289603, startOffset = 7581, endOffset = 7895)
    private static final Unit searchPlaceholderContent(Composer composer, int i) {
        // Passes false only when the two low flag bits are exactly 2. For example, i = 2 gives 2 &
        // 3 = 2 and allows a skip, while i = 0 or i = 3 runs the body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1264289603, i, -1, "live.vync.features.messaging.components.bottomsheets.ComposableSingletons$ConversationPickerBottomSheetKt.lambda$1264289603.<anonymous> (ConversationPickerBottomSheet.kt:166)");
            }
            // Shows the messaging_search_placeholder string in the theme's onSurfaceVariant color
            // with the app typography's bodyMedium style. Every other Text parameter is left as
            // null or zero.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.messaging_search_placeholder, composer, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.INSTANCE.currentTypography().getBodyMedium(), composer, 0, 0, 131066);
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
    @FunctionKeyMeta(key = 1835518946, startOffset = 7927, endOffset = 8281)
    private static final Unit searchIconContent(Composer composer, int i) {
        // The same flag test as the placeholder: the body is skippable only when i & 3 equals 2.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1835518946, i, -1, "live.vync.features.messaging.components.bottomsheets.ComposableSingletons$ConversationPickerBottomSheetKt.lambda$1835518946.<anonymous> (ConversationPickerBottomSheet.kt:173)");
            }
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_search, composer, 0);
            long onSurfaceVariant_0d7_KjU = MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant_0d7_KjU();
            // Draws a 20 dp icon with a null content description, so the search icon carries no
            // accessible label of its own.
            IconKt.Icon_ww6aTOc_3(painter, null, SizeKt.size_3ABfNKs(Modifier.Companion_3, Dp.constructor_impl(20)), onSurfaceVariant_0d7_KjU, composer, Painter.$stable | 0x1b0, 0);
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
    @FunctionKeyMeta(key = -1276716916, startOffset = 7015, endOffset = 7375)
    private static final Unit closeIconContent(Composer composer, int i) {
        // The same two-bit flag test as the other bodies in this class.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1276716916, i, -1, "live.vync.features.messaging.components.bottomsheets.ComposableSingletons$ConversationPickerBottomSheetKt.lambda$-1276716916.<anonymous> (ConversationPickerBottomSheet.kt:152)");
            }
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_close_alt, composer, 0);
            long onSurfaceVariant_0d7_KjU = MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant_0d7_KjU();
            // Draws a 24 dp close icon whose content description is the fixed text "Close" rather
            // than a string resource, so that label is not localized.
            IconKt.Icon_ww6aTOc_3(painter, "Close", SizeKt.size_3ABfNKs(Modifier.Companion_3, Dp.constructor_impl(24)), onSurfaceVariant_0d7_KjU, composer, Painter.$stable | 0x1b0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the previously drawn icon when the composer skips.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}
