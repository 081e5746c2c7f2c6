/*
 * Holds three composable lambdas, each created once at class load with composableLambdaInstance
 * under a fixed key and a dispatcher object. Alongside them sit three private content functions: a
 * tinted chevron icon, a cancel label, and a kick-confirm label in the theme error colour. Each
 * function carries the same key as one of the lambdas. Public static bridges forward to the
 * private content functions. Every content function follows one pattern: skip when the composer
 * allows it; otherwise optionally open a trace section, emit its element and close the trace.
 */
package live.vync.features.cylara.game.ludo.ui;

import androidx.compose.foundation.layout.RowScope;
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
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;

import app.core.PlayerColor;
import cards.compose.CardPalette;
import live.social.R;
import live.vync.features.cylara.components.molecules.ScopedContentDispatcher;
import live.vync.features.cylara.game.ludo.screens.LudoComposableDispatcher;

public abstract class LudoLobbySingletons {
    /**
     * Key 1564446967 equals the FunctionKeyMeta key of chevronIconContent; the false argument
     * creates the lambda untracked.
     */
    public static final ComposableLambda chevronIconLambda = ComposableLambdaKt.composableLambdaInstance(1564446967, false, new LudoComposableDispatcher(3));

    /**
     * Key -1133214583 matches the FunctionKeyMeta key of kickConfirmTextContent.
     */
    public static final ComposableLambda kickConfirmLambda = ComposableLambdaKt.composableLambdaInstance(-1133214583, false, new ScopedContentDispatcher(26));

    /**
     * Key -1017250037 matches the FunctionKeyMeta key of cancelTextContent.
     */
    public static final ComposableLambda cancelLambda = ComposableLambdaKt.composableLambdaInstance(-1017250037, false, new ScopedContentDispatcher(27));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 12264, key = 1564446967, startOffset = 12012)
    private static final Unit chevronIconContent(Composer composer, int i) {
        // With no parameters of its own, only the low two mask bits are tested. For i = 0 or 3 the
        // first argument is true. For i = 2 it is false, and shouldExecute decides together with
        // bit 1 of the mask.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Tracing calls happen only while a trace is active, and each traceEventStart is
            // paired with the traceEventEnd below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1564446967, i, -1, "live.vync.features.cylara.game.ludo.ui.ComposableSingletons$LudoLobbyScreenKt.lambda$1564446967.<anonymous> (LudoLobbyScreen.kt:250)");
            }
            // Loads the chevron drawable; the trailing 0 is the change mask for this nested call.
            Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.ic_chevron_down_outline, composer, 0);
            int paletteStable = CardPalette.stable;
            // The tint is the palette colour for PlayerColor.WILD, held as a packed colour long.
            long tint = CardPalette.factionColor(PlayerColor.WILD);
            // Passing null as the content description means accessibility services get no label
            // for this icon.
            IconKt.Icon_ww6aTOc_3(painterResource, null, null, tint, composer, Painter.$stable | 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped, skipToGroupEnd keeps what this group emitted last time.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 14283, key = -1017250037, startOffset = 14235)
    private static final Unit cancelTextContent(RowScope rowScope, Composer composer, int i) {
        // The RowScope receiver adds a mask bit, so the check uses 17. For example, i = 16 allows
        // skipping, while i = 0 or i = 17 runs the body.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1017250037, i, -1, "live.vync.features.cylara.game.ludo.ui.ComposableSingletons$LudoLobbyScreenKt.lambda$-1017250037.<anonymous> (LudoLobbyScreen.kt:296)");
            }
            // Shows the common cancel string with Text's default colour and style.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.common_cancel, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Each public bridge calls its private content function directly with the same Composer and
     * change mask.
     */
    public static Unit chevronIcon(Composer composer, int i) {
        return chevronIconContent(composer, i);
    }

    public static Unit kickConfirmText(RowScope rowScope, Composer composer, int i) {
        return kickConfirmTextContent(rowScope, composer, i);
    }

    public static Unit cancelText(RowScope rowScope, Composer composer, int i) {
        return cancelTextContent(rowScope, composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 14122, key = -1133214583, startOffset = 14011)
    private static final Unit kickConfirmTextContent(RowScope rowScope, Composer composer, int i) {
        // Same skip rule as cancelTextContent: the body runs unless i & 17 equals 16.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1133214583, i, -1, "live.vync.features.cylara.game.ludo.ui.ComposableSingletons$LudoLobbyScreenKt.lambda$-1133214583.<anonymous> (LudoLobbyScreen.kt:293)");
            }
            // The text colour is read from MaterialTheme's current colour scheme during
            // composition, so the error colour follows the active theme.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.cylara_cards_kick_confirm_action, composer, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer, 6).getError_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
