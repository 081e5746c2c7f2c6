/*
 * Maps a variant number to one of thirty composable content functions, each taking a scope or
 * value, a Composer and an Integer, so one three-argument Kotlin function type can stand for any
 * of them. Beyond the variant no state is held; each call casts its three arguments and forwards
 * them. Variants 0 to 3 go to AspectRatioRowPolicy, 4 to 7 to FeedComponents, 8 and 9 to
 * FeedCardSkeletonUpdater, and 10 to 13 to TwoFactorStatusComposables. Variant 14 goes to
 * VerificationSubmitLambdas and 15 to 22 to VerificationComponentsKt. Variants 23 to 25 go to
 * ShortsCommentsSheetSingletons, 26 to VideoFeedControlsComposables, 27 and 28 to
 * VideoFeedItemLambdas, and the default to WalletComposablesKt.
 */
package live.vync.features.settings.screens;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import live.vync.features.verification.screens.VerificationComponentsKt;
import live.vync.features.verification.screens.VerificationSubmitLambdas;
import live.vync.features.video.components.ShortsCommentsSheetSingletons;
import live.vync.features.video.components.VideoFeedControlsComposables;
import live.vync.features.video.components.VideoFeedItemLambdas;
import live.vync.features.wallet.WalletComposablesKt;

public final class RowScopeRouter implements Function3 {
    /**
     * The only state. It is set once in the constructor and only read afterward, so an instance
     * always forwards to the same function.
     */
    public final int variant;

    public RowScopeRouter(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Most branches cast p1 to RowScope. The exceptions are variant 3, which casts it to
        // LazyItemScope, variant 26, which casts it to Boolean, and variants 27 and 28, which cast
        // it to AnimatedVisibilityScope. The caller must pass the type its variant expects, or the
        // cast throws ClassCastException.
        switch (this.variant) {
            case 0:
                return AspectRatioRowPolicy.aspectRatioRow$lambda$2((RowScope) p1, (Composer) p2, (Integer) p3);
            case 1:
                return AspectRatioRowPolicy.aspectRatioLabel$lambda$6((RowScope) p1, (Composer) p2, (Integer) p3);
            case 2:
                return AspectRatioRowPolicy.aspectRatioIcon$lambda$16((RowScope) p1, (Composer) p2, (Integer) p3);
            case 3:
                // Variant 3 is the only aspect-ratio entry that runs as lazy-list item content.
                return AspectRatioRowPolicy.aspectRatioItems$lambda$9((LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 4:
                return FeedComponents.feedCardActions$lambda$25((RowScope) p1, (Composer) p2, (Integer) p3);
            case 5:
                return FeedComponents.feedCardTitle$lambda$17((RowScope) p1, (Composer) p2, (Integer) p3);
            case 6:
                return FeedComponents.feedCardBody$lambda$21((RowScope) p1, (Composer) p2, (Integer) p3);
            case 7:
                return FeedComponents.feedCardFooter$lambda$23((RowScope) p1, (Composer) p2, (Integer) p3);
            case 8:
                return FeedCardSkeletonUpdater.skeletonRow$lambda$18((RowScope) p1, (Composer) p2, (Integer) p3);
            case 9:
                return FeedCardSkeletonUpdater.skeletonShimmer$lambda$17((RowScope) p1, (Composer) p2, (Integer) p3);
            case 10:
                return TwoFactorStatusComposables.retryButtonContent$lambda$23((RowScope) p1, (Composer) p2, (Integer) p3);
            case 11:
                return TwoFactorStatusComposables.offCtaContent$lambda$22((RowScope) p1, (Composer) p2, (Integer) p3);
            case 12:
                return TwoFactorStatusComposables.regenerateButtonContent$lambda$27((RowScope) p1, (Composer) p2, (Integer) p3);
            case 13:
                return TwoFactorStatusComposables.disableButtonContent$lambda$33((RowScope) p1, (Composer) p2, (Integer) p3);
            case 14:
                // Variant 14 is the only one routed to VerificationSubmitLambdas. Variants 15 to
                // 22 all go to VerificationComponentsKt.
                return VerificationSubmitLambdas.invokeSubmitText((RowScope) p1, (Composer) p2, (Integer) p3);
            case 15:
                return VerificationComponentsKt.verificationBadge$lambda$42((RowScope) p1, (Composer) p2, (Integer) p3);
            case 16:
                return VerificationComponentsKt.verificationHeader$lambda$35((RowScope) p1, (Composer) p2, (Integer) p3);
            case 17:
                return VerificationComponentsKt.verificationStatus$lambda$17((RowScope) p1, (Composer) p2, (Integer) p3);
            case 18:
                return VerificationComponentsKt.verificationNote$lambda$23((RowScope) p1, (Composer) p2, (Integer) p3);
            case 19:
                return VerificationComponentsKt.verificationField$lambda$11((RowScope) p1, (Composer) p2, (Integer) p3);
            case 20:
                return VerificationComponentsKt.verificationButton$lambda$31((RowScope) p1, (Composer) p2, (Integer) p3);
            case 21:
                return VerificationComponentsKt.verificationTitle$lambda$2((RowScope) p1, (Composer) p2, (Integer) p3);
            case 22:
                return VerificationComponentsKt.verificationSubtitle$lambda$8((RowScope) p1, (Composer) p2, (Integer) p3);
            case 23:
                return ShortsCommentsSheetSingletons.deleteActionText$lambda$25((RowScope) p1, (Composer) p2, (Integer) p3);
            case 24:
                return ShortsCommentsSheetSingletons.cancelText$lambda$23((RowScope) p1, (Composer) p2, (Integer) p3);
            case 25:
                return ShortsCommentsSheetSingletons.creatorBadge$lambda$4((RowScope) p1, (Composer) p2, (Integer) p3);
            case 26:
                // Here the first argument is a Boolean value, not a layout scope, and it is passed
                // straight to muteIcon.
                return VideoFeedControlsComposables.muteIcon$lambda$10((Boolean) p1, (Composer) p2, (Integer) p3);
            case 27:
                // Variants 27 and 28 receive an AnimatedVisibilityScope, so they must be invoked
                // as content of an animated visibility block.
                return VideoFeedItemLambdas.speedBadgeContent$lambda$10((AnimatedVisibilityScope) p1, (Composer) p2, (Integer) p3);
            case 28:
                return VideoFeedItemLambdas.pauseIconContent$lambda$7((AnimatedVisibilityScope) p1, (Composer) p2, (Integer) p3);
            default:
                // Every value not matched above, including negatives and anything past 28, goes to
                // the wallet actions content.
                return WalletComposablesKt.walletActions$lambda$3((RowScope) p1, (Composer) p2, (Integer) p3);
        }
    }
}
