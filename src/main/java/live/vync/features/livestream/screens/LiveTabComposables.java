/*
 * Holds five composable lambda singletons for fixed items of the live tab's lazy list: the top
 * rooms, happening now and upcoming section headers, a feed divider and a 16 dp spacer. Each
 * public xxxItem method forwards straight to a private body. Every body follows one pattern: ask
 * the composer whether to run, open a trace event when tracing is on, emit its one piece of UI and
 * close the trace, or else skip to the end of its group. Each body's FunctionKeyMeta key equals
 * the key of the singleton with the matching name.
 */
package live.vync.features.livestream.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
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
import live.vync.features.home.components.FeedDividerKt;
import live.vync.features.livestream.components.organisms.ComposableBodyLambda;

public abstract class LiveTabComposables {
    /**
     * composableLambdaInstance takes the key, a tracked flag and the block. Every singleton here
     * passes false for tracked and a ComposableBodyLambda built with a distinct number from 3 to
     * 7.
     */
    public static final ComposableLambda topRoomsLambda = ComposableLambdaKt.composableLambdaInstance(1995258259,
            false, new ComposableBodyLambda(3));
    public static final ComposableLambda happeningNowLambda = ComposableLambdaKt.composableLambdaInstance(
            -1815072206, false, new ComposableBodyLambda(4));
    public static final ComposableLambda feedDividerLambda = ComposableLambdaKt.composableLambdaInstance(-127308837,
            false, new ComposableBodyLambda(5));
    public static final ComposableLambda upcomingLambda = ComposableLambdaKt.composableLambdaInstance(1338820310,
            false, new ComposableBodyLambda(6));
    public static final ComposableLambda spacerLambda = ComposableLambdaKt.composableLambdaInstance(-1821261651,
            false, new ComposableBodyLambda(7));

    /**
     * These forwarders add no logic and pass the scope, composer and flags through unchanged, so
     * any change to an item belongs in the private body it calls.
     */
    public static Unit feedDividerItem(LazyItemScope scope, Composer composer, int changed) {
        return feedDividerContent$lambda$2$0(scope, composer, changed);
    }

    public static Unit happeningNowItem(LazyItemScope scope, Composer composer, int changed) {
        return happeningNowContent$lambda$1$0(scope, composer, changed);
    }

    public static Unit topRoomsItem(LazyItemScope scope, Composer composer, int changed) {
        return topRoomsContent$lambda$0$0(scope, composer, changed);
    }

    public static Unit spacerItem(LazyItemScope scope, Composer composer, int changed) {
        return spacerContent$lambda$6$0(scope, composer, changed);
    }

    public static Unit upcomingItem(LazyItemScope scope, Composer composer, int changed) {
        return upcomingContent$lambda$5$0(scope, composer, changed);
    }

    /**
     * Draws the upcoming header from the live_section_upcoming string; like every body here, it
     * ignores the LazyItemScope it receives.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7594, key = 1338820310, startOffset = 7458)
    private static final Unit upcomingContent$lambda$5$0(LazyItemScope scope, Composer composer, int changed) {
        // Masking changed with 0x11 keeps bit 0 and bit 4. When that reads exactly 16, the
        // composer may skip the body; any other value, such as one with the low bit set, makes it
        // run. The low bit is also passed on its own as the second argument.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            // traceEventStart and traceEventEnd each sit behind their own isTraceInProgress check,
            // so with tracing off the body does no trace work.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1338820310, changed, -1,
                        "live.vync.features.livestream.screens.ComposableSingletons$LiveTabContentKt.lambda$1338820310.<anonymous> (LiveTabContent.kt:165)");
            }
            LiveTabContentKt.renderSectionHeaderDefault(0, false,
                    StringResources_androidKt.stringResource(R.string.live_section_upcoming, composer, 0), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // skipToGroupEnd leaves in place what this group emitted last time, so a skipped
            // header stays on screen unchanged.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the top rooms header from live_top_rooms. It passes 384, true and flags 2, where the
     * upcoming and happening now headers pass 0, false and 6.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6360, key = 1995258259, startOffset = 6125)
    private static final Unit topRoomsContent$lambda$0$0(LazyItemScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1995258259, changed, -1,
                        "live.vync.features.livestream.screens.ComposableSingletons$LiveTabContentKt.lambda$1995258259.<anonymous> (LiveTabContent.kt:140)");
            }
            LiveTabContentKt.renderSectionHeaderDefault(384, true,
                    StringResources_androidKt.stringResource(R.string.live_top_rooms, composer, 0), composer, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Emits a single FeedDivider, with a null first argument, as the whole item.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7159, key = -127308837, startOffset = 7142)
    private static final Unit feedDividerContent$lambda$2$0(LazyItemScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-127308837, changed, -1,
                        "live.vync.features.livestream.screens.ComposableSingletons$LiveTabContentKt.lambda$-127308837.<anonymous> (LiveTabContent.kt:158)");
            }
            FeedDividerKt.FeedDivider(null, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same as the upcoming header, but with the live_happening_now string.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6805, key = -1815072206, startOffset = 6680)
    private static final Unit happeningNowContent$lambda$1$0(LazyItemScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1815072206, changed, -1,
                        "live.vync.features.livestream.screens.ComposableSingletons$LiveTabContentKt.lambda$-1815072206.<anonymous> (LiveTabContent.kt:152)");
            }
            LiveTabContentKt.renderSectionHeaderDefault(0, false,
                    StringResources_androidKt.stringResource(R.string.live_happening_now, composer, 0), composer, 6);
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
    @FunctionKeyMeta(endOffset = 7728, key = -1821261651, startOffset = 7683)
    private static final Unit spacerContent$lambda$6$0(LazyItemScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1821261651, changed, -1,
                        "live.vync.features.livestream.screens.ComposableSingletons$LiveTabContentKt.lambda$-1821261651.<anonymous> (LiveTabContent.kt:168)");
            }
            // An empty Spacer whose only modifier sets a height of 16 dp; Dp.constructor_impl
            // wraps the raw 16 as a Dp.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16)), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
