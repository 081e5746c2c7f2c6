/*
 * Handles a move of the text size slider. It rounds the raw position to the nearest text size
 * index, clamps it to the available sizes and stores it. It then cancels any coroutine started by
 * an earlier move and launches a new one, keeping its Job in pendingJob. It always returns true.
 */
package live.vync.features.settings.components.organisms;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Job;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScope;

public final class TextSizeSliderChange implements Function1 {
    public TextSizeSliderChange(EnumEntries textSizes, CoroutineScope scope,
            MutableIntState sliderIndex, MutableState pendingJob, State sliderValue) {
        this.textSizes = textSizes;
        this.scope = scope;
        this.sliderIndex = sliderIndex;
        this.pendingJob = pendingJob;
        this.sliderValue = sliderValue;
    }

    @Override
    public final Object invoke(Object sliderPosition) {
        float position;
        position = ((Float)sliderPosition).floatValue();
        int rounded = MathKt.roundToInt(position);
        // Example: with five sizes, 2.6 rounds to 3; 7.2 rounds to 7 and is clamped to 4; -0.4
        // becomes 0.
        int index = RangesKt.coerceIn(rounded, 0, CollectionsKt.getLastIndex(textSizes));
        sliderIndex.setIntValue(index);
        final Job job = (Job)pendingJob.getValue();
        if (job != null) {
            // Cancelling before launching means that, after a quick series of moves, only the
            // newest block is left uncancelled.
            job.cancel(null);
        }
        final EnumEntries enumEntries = textSizes;
        final State state = sliderValue;
        final MutableIntState mutableIntState = sliderIndex;
        final TextSizeCardKt$TextSizeCard$1$1$2$1$1$1 block = new TextSizeCardKt$TextSizeCard$1$1$2$1$1$1(enumEntries, state, mutableIntState, null);
        int mask = 3;
        // The new Job is stored so the next move can cancel it.
        pendingJob.setValue(BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block));
        return Boolean.valueOf(true);
    }

    public final EnumEntries textSizes;
    public final CoroutineScope scope;
    public final MutableIntState sliderIndex;
    public final MutableState pendingJob;
    public final State sliderValue;
}
