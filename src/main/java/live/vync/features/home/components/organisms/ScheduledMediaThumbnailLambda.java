/*
 * An item-content lambda for a lazy list. For each index it reads one preview from the captured
 * list, picks an accessibility label by media kind, and loads the preview's URL with Coil's
 * AsyncImage, cropped into a 72dp box with rounded corners. The untyped invoke unboxes its
 * arguments and delegates to the typed overload. That overload follows Compose's change-flag
 * protocol and skips the body when the flags allow it.
 */
package live.vync.features.home.components.organisms;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import common.ModifierExtensions;

import coil.compose.SingletonAsyncImageKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import live.vync.features.scheduled.models.ScheduledMediaPreview;

/**
 * Lazy list item that shows one scheduled media preview as a 72dp thumbnail.
 */
public final class ScheduledMediaThumbnailLambda implements Function4 {
    /**
     * Indexed directly by the lazy list position. An index outside this list's bounds makes get
     * throw.
     */
    public final List previews;

    public ScheduledMediaThumbnailLambda(List previews) {
        this.previews = previews;
    }

    @Override
    public final Object invoke(Object collapsedDock, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) collapsedDock, ((Number) index).intValue(), (Composer) composer,
                ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope items, int index, Composer editPostScreen, int changed) {
        int dirty;
        // Mask 6 holds the flags for the item scope. If the caller left them at 0, the composer is
        // asked: 4 means changed, 2 means unchanged.
        if ((changed & 6) == 0) {
            dirty = changed | (editPostScreen.changed(items) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Mask 0x30 holds the same information for index, with 32 for changed and 16 for
        // unchanged.
        if ((changed & 0x30) == 0) {
            dirty |= editPostScreen.changed(index) ? 32 : 16;
        }
        // The body runs unless dirty masked by 0x93 equals 146. For example, changed 0 with both
        // parameters reported unchanged gives dirty 18, and 18 & 0x93 is 18, so the body still
        // runs. A skip needs 128 set by the caller and bit 1 clear.
        if (editPostScreen.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            ScheduledMediaPreview preview = (ScheduledMediaPreview) this.previews.get(index);
            // This group must be closed by endReplaceGroup on the same path. The skip branch never
            // opens it.
            editPostScreen.startReplaceGroup(-1382234974);
            String url = preview.getUrl();
            // Video previews get the existing-video description and all others get the
            // existing-image description.
            String contentDescription = StringResources_androidKt.stringResource(preview.isVideo()
                    ? live.social.R.string.a11y_scheduled_existing_video
                    : live.social.R.string.a11y_scheduled_existing_image, editPostScreen, 0);
            ContentScale crop = ContentScale.Companion_3.getCrop();
            // Size is applied before clipRounded, so the rounding is cut from the fixed 72dp box.
            // Crop scaling fills that box without letterboxing.
            SingletonAsyncImageKt.AsyncImage_gl8XCv8(url, contentDescription,
                    ModifierExtensions.clipRounded(SizeKt.size_3ABfNKs(Modifier.Companion_3, Dp.constructor_impl(72)),
                            10),
                    null, null, null, crop, 0.0F, null, 0, false, null, editPostScreen, 1572864, 0, 4024);
            editPostScreen.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the previous output for this item when the change flags allow skipping.
            editPostScreen.skipToGroupEnd();
        }
    }
}
