/*
 * Holds the fixed composable content used inside the media picker sheet: a close icon, a done
 * label, two select-more labels and a camera card. Each slot is a ComposableLambda built once when
 * the class loads. Each body follows the same shape: test the changed flags, trace when tracing is
 * on, then emit its content or skip to the group end. The public content methods are static entry
 * points that forward straight to the private bodies, which capture no state and read only
 * resources, theme and typography.
 */
package live.vync.features.home.components.mediapicker;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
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
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.R;
import live.vync.core.theme.AppTypography;
import live.vync.features.editor.ComposableIndexLambda;
import live.vync.features.editor.components.ActionCallback;
import live.vync.features.explore.screens.ComposableDispatcher;

/**
 * MediaPickerComposables — composable slot lambdas used by MediaPickerBottomSheet.kt.
 */
public abstract class MediaPickerComposables {

    /**
     * Built once at class load and shared by every use. The key here matches the key in
     * closeIconBody's trace call, and false is passed as the tracked argument.
     */
    public static final ComposableLambda closeIconSlot = ComposableLambdaKt.composableLambdaInstance(-1541901023, false, new ComposableIndexLambda(21));
    /**
     * The key matches doneTextBody's trace key; the block is a ComposableDispatcher with index 18.
     */
    public static final ComposableLambda doneTextSlot = ComposableLambdaKt.composableLambdaInstance(2047079805, false, new ComposableDispatcher(18));

    /**
     * The key matches selectMoreTileBody's trace key, and the key on the next field matches
     * selectMoreTextBody's; keep each pair equal when editing either side.
     */
    public static final ComposableLambda selectMoreTileSlot = ComposableLambdaKt.composableLambdaInstance(654121071, false, new ComposableDispatcher(19));
    public static final ComposableLambda selectMoreTextSlot = ComposableLambdaKt.composableLambdaInstance(1271167484, false, new ComposableDispatcher(20));

    /**
     * The key matches cameraCardBody's trace key; this slot's content takes a grid item scope,
     * unlike the row-scoped labels.
     */
    public static final ComposableLambda cameraCardSlot = ComposableLambdaKt.composableLambdaInstance(1507561866, false, new ComposableDispatcher(21));

    /**
     * Forwards the composer and flags unchanged to closeIconBody and returns its Unit; this slot
     * takes no receiver.
     */
    public static Unit closeIconContent(Composer composerOverload, int i) {
        return closeIconBody(composerOverload, i);
    }

    /**
     * Row-scoped forwarder that passes the receiver, composer and flags straight to doneTextBody.
     */
    public static Unit doneTextContent(RowScope rowScope, Composer composerOverload, int i) {
        return doneTextBody(rowScope, composerOverload, i);
    }

    public static Unit selectMoreTileContent(RowScope rowScope, Composer composerOverload, int i) {
        return selectMoreTileBody(rowScope, composerOverload, i);
    }

    public static Unit selectMoreTextContent(RowScope rowScope, Composer composerOverload, int i) {
        return selectMoreTextBody(rowScope, composerOverload, i);
    }

    /**
     * Grid-scoped forwarder to cameraCardBody.
     */
    public static Unit cameraCardContent(LazyGridItemScope lazyGridItemScope, Composer composerOverload, int i) {
        return cameraCardBody(lazyGridItemScope, composerOverload, i);
    }

    /**
     * Draws the select-more label in the theme's onPrimary colour. Bodies with a receiver test the
     * flags against mask 17: flags of 16 give 16 and skip, while 17, or any value whose masked
     * bits are not exactly 16, executes.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 28221, key = 1271167484, startOffset = 27884)
    private static final Unit selectMoreTextBody(RowScope rowScope, Composer composerOverload, int i) {
        if (composerOverload.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1271167484, i, -1, "live.vync.features.home.components.mediapicker.ComposableSingletons$MediaPickerBottomSheetKt.lambda$1271167484.<anonymous> (MediaPickerBottomSheet.kt:584)");
            }
            // No style argument is given here, unlike the tile label, so the text uses Text's
            // default style.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.media_select_more, composerOverload, 0), null, MaterialTheme.INSTANCE.getColorScheme(composerOverload, 6).getOnPrimary_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerOverload, 0, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerOverload.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Emits a CameraCard whose click action is an ActionCallback with index 19, created on first
     * composition and reused afterwards.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 31714, key = 1507561866, startOffset = 31686)
    private static final Unit cameraCardBody(LazyGridItemScope lazyGridItemScope, Composer composerOverload, int i) {
        if (composerOverload.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1507561866, i, -1, "live.vync.features.home.components.mediapicker.ComposableSingletons$MediaPickerBottomSheetKt.lambda$1507561866.<anonymous> (MediaPickerBottomSheet.kt:671)");
            }
            Object objRememberedValue = composerOverload.rememberedValue();
            // The remembered value has no keys, so it is built only while the slot is empty and is
            // never replaced for the life of this group.
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ActionCallback(19);
                composerOverload.updateRememberedValue(objRememberedValue);
            }
            CameraCardKt.CameraCard((Function0) objRememberedValue, null, composerOverload, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerOverload.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the localised done label in white with the app's labelLarge style.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 19804, key = 2047079805, startOffset = 19548)
    private static final Unit doneTextBody(RowScope rowScope, Composer composerOverload, int i) {
        if (composerOverload.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2047079805, i, -1, "live.vync.features.home.components.mediapicker.ComposableSingletons$MediaPickerBottomSheetKt.lambda$2047079805.<anonymous> (MediaPickerBottomSheet.kt:436)");
            }
            String strStringResource = StringResources_androidKt.stringResource(R.string.done, composerOverload, 0);
            // Typography comes from AppTypography rather than MaterialTheme, and the colour is a
            // fixed white, so this label does not follow the theme's colour scheme.
            TextStyle labelLarge = AppTypography.currentTypography().getLabelLarge();
            long whiteColor = Color.Companion.getWhite_0d7_KjU();
            TextKt.Text_Nvy7gAk(strStringResource, null, whiteColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelLarge, composerOverload, 384, 0, 131066);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerOverload.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the select-more label for the row form: the same string as selectMoreTextBody, but in
     * the theme's primary colour with the labelLarge style.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 21473, key = 654121071, startOffset = 21155)
    private static final Unit selectMoreTileBody(RowScope rowScope, Composer composerOverload, int i) {
        if (composerOverload.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(654121071, i, -1, "live.vync.features.home.components.mediapicker.ComposableSingletons$MediaPickerBottomSheetKt.lambda$654121071.<anonymous> (MediaPickerBottomSheet.kt:470)");
            }
            String strStringResource = StringResources_androidKt.stringResource(R.string.media_select_more, composerOverload, 0);
            TextStyle labelLarge = AppTypography.currentTypography().getLabelLarge();
            TextKt.Text_Nvy7gAk(strStringResource, null, MaterialTheme.INSTANCE.getColorScheme(composerOverload, 6).getPrimary_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelLarge, composerOverload, 0, 0, 131066);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerOverload.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the default close icon tinted with onSurfaceVariant and with a null content
     * description. With no receiver the mask is 3, so flags of 2 skip and flags of 3 execute.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 17487, key = -1541901023, startOffset = 17209)
    private static final Unit closeIconBody(Composer composerOverload, int i) {
        if (composerOverload.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1541901023, i, -1, "live.vync.features.home.components.mediapicker.ComposableSingletons$MediaPickerBottomSheetKt.lambda$-1541901023.<anonymous> (MediaPickerBottomSheet.kt:386)");
            }
            IconKt.Icon_ww6aTOc_2(CloseKt.getClose(Icons.INSTANCE.getDefault()), null, null, MaterialTheme.INSTANCE.getColorScheme(composerOverload, 6).getOnSurfaceVariant_0d7_KjU(), composerOverload, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping to the group end keeps what the last composition emitted for this group
            // when nothing changed.
            composerOverload.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
