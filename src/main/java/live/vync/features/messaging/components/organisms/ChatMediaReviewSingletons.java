/*
 * Supplies three icon composables for the media review screen: discard, edit photo and remove
 * item. Each is stored once as a static ComposableLambda with its own key and dispatch argument,
 * and the public render methods call the private bodies directly. Every body loads a drawable and
 * a localized content description and draws them with a white tint through the Material3 Icon.
 * Every body skips when the composer reports its inputs unchanged.
 */
package live.vync.features.messaging.components.organisms;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;

import live.social.R;
import live.vync.features.livestream.components.organisms.ComposableDispatch2;

public abstract class ChatMediaReviewSingletons {
    /**
     * These keys pair with the traceEventStart keys in the bodies: 964299634 for discard,
     * -1136788668 for edit photo and 1749967877 for remove item. The dispatch arguments are 22, 23
     * and 24.
     */
    public static final ComposableLambda discardIcon = ComposableLambdaKt.composableLambdaInstance(964299634, false,
            new ComposableDispatch2(22));
    public static final ComposableLambda editPhotoIcon = ComposableLambdaKt.composableLambdaInstance(-1136788668, false,
            new ComposableDispatch2(23));
    public static final ComposableLambda removeItemIcon = ComposableLambdaKt.composableLambdaInstance(1749967877, false,
            new ComposableDispatch2(24));

    /**
     * The render methods are declared in a different order from the fields, so match them by the
     * numeric key in each body's name, not by position.
     */
    public static Unit renderRemoveItemIcon(Composer composer, int changed) {
        return lambda_1749967877$lambda$0(composer, changed);
    }

    public static Unit renderDiscardIcon(Composer composer, int changed) {
        return lambda_964299634$lambda$0(composer, changed);
    }

    public static Unit renderEditPhotoIcon(Composer composer, int changed) {
        return lambda__1136788668$lambda$0(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7199, key = 1749967877, startOffset = 6887)
    private static final Unit lambda_1749967877$lambda$0(Composer composer, int changed) {
        // With mask 3, only changed == 2 (bit 1 set, bit 0 clear) permits a skip; the values 0, 1
        // and 3 all draw the icon.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1749967877, changed, -1,
                        "live.vync.features.messaging.components.organisms.ComposableSingletons$ChatMediaReviewKt.lambda$1749967877.<anonymous> (ChatMediaReview.kt:161)");
            }
            // Default mask 4 sets only bit 2, so the null modifier takes its default while the
            // painter, the description and the tint are used as given. The flags word,
            // Painter.$stable ORed with 0xc00, describes these argument positions, so revisit it
            // if the order changes.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_delete, composer, 0),
                    StringResources_androidKt.stringResource(R.string.messaging_review_remove_item, composer, 0), null,
                    Color.Companion.getWhite_0d7_KjU(), composer, Painter.$stable | 0xc00, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the icon emitted in the previous composition.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5585, key = 964299634, startOffset = 5302)
    private static final Unit lambda_964299634$lambda$0(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(964299634, changed, -1,
                        "live.vync.features.messaging.components.organisms.ComposableSingletons$ChatMediaReviewKt.lambda$964299634.<anonymous> (ChatMediaReview.kt:129)");
            }
            // Same flow as the remove-item icon; only the drawable, the description string and the
            // key differ.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_close, composer, 0),
                    StringResources_androidKt.stringResource(R.string.messaging_review_discard, composer, 0), null,
                    Color.Companion.getWhite_0d7_KjU(), composer, Painter.$stable | 0xc00, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the discard icon drawn earlier.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6751, key = -1136788668, startOffset = 6442)
    private static final Unit lambda__1136788668$lambda$0(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1136788668, changed, -1,
                        "live.vync.features.messaging.components.organisms.ComposableSingletons$ChatMediaReviewKt.lambda$-1136788668.<anonymous> (ChatMediaReview.kt:152)");
            }
            // Same flow again, this time with the edit drawable and the edit-photo description.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_edit, composer, 0),
                    StringResources_androidKt.stringResource(R.string.messaging_review_edit_photo, composer, 0), null,
                    Color.Companion.getWhite_0d7_KjU(), composer, Painter.$stable | 0xc00, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the edit icon drawn earlier.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
