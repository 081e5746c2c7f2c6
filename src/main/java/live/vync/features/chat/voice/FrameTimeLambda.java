/*
 * Callback that takes a frame time in nanoseconds and publishes it as seconds into a
 * ProduceStateScope; both kind branches perform the same conversion.
 */
package live.vync.features.chat.voice;

import androidx.compose.runtime.ProduceStateScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FrameTimeLambda implements Function1 {
    public final int kind;
    public final ProduceStateScope produceState;

    public FrameTimeLambda(ProduceStateScope produceState, int kind) {
        this.kind = kind;
        this.produceState = produceState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            // Integer division drops the sub-millisecond part first: 16,666,667 ns becomes 16 ms,
            // then 0.016 s as a Float.
            case 0: {
                // frame time in nanoseconds to seconds, with millisecond precision
                Float seconds = ((Number) obj).longValue() / 1000000L / 1000.0F;
                produceState.setValue(seconds);
                return Unit.INSTANCE;
            }
            default: {
                Float seconds = ((Number) obj).longValue() / 1000000L / 1000.0F;
                produceState.setValue(seconds);
                return Unit.INSTANCE;
            }
        }
    }
}
