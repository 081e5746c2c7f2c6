/*
 * Holds four composable lambdas as shared static instances, together with the private bodies they
 * run. Each static field wraps a body under a fixed key equal to that body's FunctionKeyMeta key,
 * and the public invoke methods let outside classes reach the private bodies. Three bodies each
 * show one Text from a string resource, and the fourth hands drawing to showNoReportsCaughtUp.
 * Every body keeps the same order: a skip check, an optional trace start, the UI call, then the
 * matching trace end.
 */
package live.vync.features.communities.screens;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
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

import kotlin.Unit;

import live.social.R;

public abstract class EmptySlot {
    /**
     * Each field is created once when the class loads, with tracking off (false), so every caller
     * shares the same instance. The key -1768834773 equals lazyItemBody's FunctionKeyMeta key.
     */
    public static final ComposableLambda lazyItemLambda = ComposableLambdaKt.composableLambdaInstance(-1768834773, false, new live.vync.features.chat.components.ChatLambda3(20));
    public static final ComposableLambda removeFeedLambda = ComposableLambdaKt.composableLambdaInstance(315564890, false, new live.vync.features.chat.components.ChatLambda3(21));
    public static final ComposableLambda cancelLambda = ComposableLambdaKt.composableLambdaInstance(1206639512, false, new live.vync.features.chat.components.ChatLambda3(22));
    /**
     * Unlike the other three fields, this one takes its body from ComposableDispatcher rather than
     * ChatLambda3. Its key 2127964114 equals confirmBodyText's key.
     */
    public static final ComposableLambda confirmBodyLambda = ComposableLambdaKt.composableLambdaInstance(2127964114, false, new ComposableDispatcher(1));

    // Static entry points for the composable bodies below.
    public static Unit invokeLazyItem(LazyItemScope lazyItemScope, Composer composer, int i) {
        return lazyItemBody(lazyItemScope, composer, i);
    }

    public static Unit invokeConfirmBody(Composer composer, int i) {
        return confirmBodyText(composer, i);
    }

    public static Unit invokeCancel(RowScope rowScope, Composer composer, int i) {
        return cancelButtonBody(rowScope, composer, i);
    }

    public static Unit invokeRemoveFeed(RowScope rowScope, Composer composer, int i) {
        return removeFeedText(rowScope, composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8761, key = -1768834773, startOffset = 8701)
    private static final Unit lazyItemBody(LazyItemScope lazyItemScope, Composer composer, int i) {
        // The composer skips only when shouldExecute returns false. With i = 16, (16 & 17) == 16,
        // so false is passed and bit 0 is clear, which lets the composer skip. With i = 17 or i =
        // 1 the first argument is true and the body runs. skipToGroupEnd keeps whatever was
        // emitted last time.
        if (!composer.shouldExecute((i & 17) != 16, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Tracing is checked once at the start and again at the end. The skip path returns before
        // traceEventStart, so an end event is never emitted without a start.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1768834773, i, -1, "live.vync.features.communities.screens.ComposableSingletons$CommunityModerationScreenKt.lambda$-1768834773.<anonymous> (CommunityModerationScreen.kt:180)");
        }
        // Only the composer is passed on; the item scope and the flags are not forwarded.
        CommunityModerationScreenKt.showNoReportsCaughtUp(composer);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 10316, key = 315564890, startOffset = 10113)
    private static final Unit removeFeedText(RowScope rowScope, Composer composer, int i) {
        if (!composer.shouldExecute((i & 17) != 16, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(315564890, i, -1, "live.vync.features.communities.screens.ComposableSingletons$CommunityModerationScreenKt.lambda$315564890.<anonymous> (CommunityModerationScreen.kt:215)");
        }
        // The last argument is Text's defaults mask. 262138 is 262142 with bit 2 cleared, so the
        // text (bit 0) and the colour (third parameter) come from this call, and every other
        // parameter keeps its default. The colour is the theme's error colour.
        TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.community_remove_feed, composer, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer, 6).getError_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 10512, key = 1206639512, startOffset = 10428)
    private static final Unit cancelButtonBody(RowScope rowScope, Composer composer, int i) {
        if (!composer.shouldExecute((i & 17) != 16, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1206639512, i, -1, "live.vync.features.communities.screens.ComposableSingletons$CommunityModerationScreenKt.lambda$1206639512.<anonymous> (CommunityModerationScreen.kt:223)");
        }
        // Mask 262142 clears only bit 0, so only the text is supplied and the colour falls back to
        // Text's default, unlike in removeFeedText.
        TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.common_cancel, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9922, key = 2127964114, startOffset = 9857)
    private static final Unit confirmBodyText(Composer composer, int i) {
        // With no scope parameter, the skip check masks with 3 instead of 17. i = 2 allows a skip,
        // while i = 0, 1 or 3 makes the body run.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2127964114, i, -1, "live.vync.features.communities.screens.ComposableSingletons$CommunityModerationScreenKt.lambda$2127964114.<anonymous> (CommunityModerationScreen.kt:209)");
        }
        TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.moderation_remove_confirm_body, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
