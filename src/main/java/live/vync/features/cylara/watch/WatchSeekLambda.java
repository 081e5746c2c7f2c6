/*
 * Function1 whose kind picks one of six behaviours. Kind 0 turns a Float fraction into a SeekTo
 * sent to onEvent. Every other kind receives a LazyListScope and registers one item per entry of a
 * static colour list. For the list kinds, durationMs and onEvent are only forwarded to the
 * per-item content class, which decides how they are used.
 */
package live.vync.features.cylara.watch;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.chat.components.ListItemAccessor;
import live.vync.features.editor.cinema.panels.ColorCircleItem;
import live.vync.features.editor.cinema.panels.RoundedColorSwatchItem;
import live.vync.features.editor.cinema.panels.ColorSwatchItem3;
import live.vync.features.editor.cinema.panels.IndexedTrackId;
import live.vync.features.editor.cinema.panels.TextPanelKt;
import live.vync.features.editor.components.ColorItemsLambda;
import live.vync.features.editor.components.ColorPickerKt;
import live.vync.features.editor.components.ColorSwatchItem;

public final class WatchSeekLambda implements Function1 {
    /**
     * Branch selector: 0 seeks, 1 to 4 have their own list cases, and any other value uses the
     * default list case.
     */
    public final int kind;
    /**
     * A duration in milliseconds for kind 0. For the other kinds it is handed unchanged to the
     * item content.
     */
    public final long durationMs;
    public final Function1 onEvent;

    public WatchSeekLambda(int kind, long durationMs, Function1 onEvent) {
        this.kind = kind;
        this.durationMs = durationMs;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                {
                    // Seek to a fraction of the known duration.
                    float fraction = (Float) arg;
                    long durationMs = this.durationMs;
                    // With a duration of zero or less, nothing is sent. The fraction is not
                    // clamped, so values outside 0..1 yield positions outside the duration.
                    if (durationMs > 0L) {
                        // The product is computed as a float and truncated toward zero. For
                        // example, 0.25 times 200000 gives SeekTo(50000). Large durations lose low
                        // digits in the float.
                        SeekTo seekTo = new SeekTo((long) (fraction * durationMs));
                        this.onEvent.invoke(seekTo);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    LazyListScope scope = (LazyListScope) arg;
                    List circleColors = TextPanelKt.circleColors;
                    // The item count equals the list size. Keys are null, so items are keyed by
                    // position. The content is wrapped in a tracked composable lambda with the
                    // same key, 802480018, that WatchListItemContent uses.
                    scope.items(circleColors.size(), null, new IndexedTrackId(circleColors, 3),
                            (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true,
                            new ColorCircleItem(circleColors, this.durationMs, this.onEvent)));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    LazyListScope scope = (LazyListScope) arg;
                    List swatchColors = TextPanelKt.swatchColors;
                    // Same registration as kind 1, over swatchColors, with a different item class
                    // and a different selector passed to IndexedTrackId.
                    scope.items(swatchColors.size(), null, new IndexedTrackId(swatchColors, 6),
                            (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true,
                            new RoundedColorSwatchItem(swatchColors, this.durationMs, this.onEvent)));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    LazyListScope scope = (LazyListScope) arg;
                    List secondarySwatchColors = TextPanelKt.secondarySwatchColors;
                    scope.items(secondarySwatchColors.size(), null, new IndexedTrackId(secondarySwatchColors, 5),
                            (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true,
                            new ColorSwatchItem3(secondarySwatchColors, this.durationMs, this.onEvent)));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    LazyListScope scope = (LazyListScope) arg;
                    List presetColors = ColorPickerKt.presetColors;
                    // Kind 4 and the default share presetColors and differ only in the
                    // ListItemAccessor selector and the item class.
                    scope.items(presetColors.size(), null, new ListItemAccessor(presetColors, 17),
                            (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true,
                            new ColorSwatchItem(presetColors, this.durationMs, this.onEvent)));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Reached by kind 5 and any other unlisted kind. An unexpected kind still
                    // expects a LazyListScope, and the cast throws ClassCastException for anything
                    // else.
                    LazyListScope scope = (LazyListScope) arg;
                    List presetColors = ColorPickerKt.presetColors;
                    scope.items(presetColors.size(), null, new ListItemAccessor(presetColors, 18),
                            (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true,
                            new ColorItemsLambda(presetColors, this.durationMs, this.onEvent)));
                    return Unit.INSTANCE;
                }
        }
    }
}
