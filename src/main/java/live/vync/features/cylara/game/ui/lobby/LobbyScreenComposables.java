/*
 * Holds three fixed row contents of the lobby screen: a chevron icon, a kick-confirm label and a
 * cancel label. Each one is wrapped in a ComposableLambda singleton with a fixed key when the
 * class initialises, and the public invoke methods forward to the private bodies. Every body
 * follows the same pattern: it tests the changed mask, starts a trace if one is running, emits its
 * content and ends the trace. If the test fails, it skips to the group end instead.
 */
package live.vync.features.cylara.game.ui.lobby;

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

import cards.compose.CardPalette;

import app.core.PlayerColor;

import kotlin.Unit;

import live.social.R;
import live.vync.features.cylara.game.ludo.screens.LudoComposableDispatcher;
import live.vync.features.cylara.game.screens.GameRowSlotAdapter;

/**
 * Capture-free composable lambdas of the lobby screen, created once and shared.
 */
public abstract class LobbyScreenComposables {

    /**
     * Each key equals the key in the matching body's FunctionKeyMeta and trace call, so changing a
     * key means changing it in both places.
     */
    public static final ComposableLambda chevronIconLambda = ComposableLambdaKt.composableLambdaInstance(1346946087, false, new LudoComposableDispatcher(10));
    public static final ComposableLambda kickConfirmTextLambda = ComposableLambdaKt.composableLambdaInstance(-1376071467, false, new GameRowSlotAdapter(2));
    public static final ComposableLambda cancelTextLambda = ComposableLambdaKt.composableLambdaInstance(966345875, false, new GameRowSlotAdapter(3));

    /**
     * These three forwarders call the private bodies with the same arguments and return their
     * Unit.
     */
    public static Unit invokeCancelText(RowScope rowScope, Composer composer, int i) {
        return cancelTextContent(rowScope, composer, i);
    }

    public static Unit invokeChevronIcon(Composer composer, int i) {
        return chevronIconContent(composer, i);
    }

    public static Unit invokeKickConfirmText(RowScope rowScope, Composer composer, int i) {
        return kickConfirmTextContent(rowScope, composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 18172, key = 1346946087, startOffset = 17622)
    private static final Unit chevronIconContent(Composer composer, int i) {
        // With mask 3 the result is 2 only when bit 2 is set and bit 1 is clear. For example, i =
        // 2 may skip, while i = 3 or i = 0 draws the icon.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1346946087, i, -1, "live.vync.features.cylara.game.ui.lobby.ComposableSingletons$LobbyScreenKt.lambda$1346946087.<anonymous> (LobbyScreen.kt:336)");
            }
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_chevron_down_outline, composer, 0);
            int stable = CardPalette.$stable;
            // The chevron has no content description and is tinted with the faction colour for
            // PlayerColor.WILD.
            IconKt.Icon_ww6aTOc_3(painter, null, null, CardPalette.factionColor(PlayerColor.WILD), composer, Painter.$stable | 48, 4);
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
    @FunctionKeyMeta(endOffset = 19702, key = 966345875, startOffset = 19654)
    private static final Unit cancelTextContent(RowScope rowScope, Composer composer, int i) {
        // This tests bits 1 and 16 the same way: i = 16 may skip, while i = 17 or i = 0 renders.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(966345875, i, -1, "live.vync.features.cylara.game.ui.lobby.ComposableSingletons$LobbyScreenKt.lambda$966345875.<anonymous> (LobbyScreen.kt:379)");
            }
            // Shows the common_cancel string, with every other text parameter left at its default.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.common_cancel, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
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
    @FunctionKeyMeta(endOffset = 19541, key = -1376071467, startOffset = 19430)
    private static final Unit kickConfirmTextContent(RowScope rowScope, Composer composer, int i) {
        // Uses the same 17/16 skip test as the cancel label.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1376071467, i, -1, "live.vync.features.cylara.game.ui.lobby.ComposableSingletons$LobbyScreenKt.lambda$-1376071467.<anonymous> (LobbyScreen.kt:376)");
            }
            // Same call shape as the cancel label, except that it passes the theme's error colour
            // as the third argument and uses a different final mask value.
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
