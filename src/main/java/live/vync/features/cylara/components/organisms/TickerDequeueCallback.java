/*
 * Each invocation moves the head of a FanfareTicker's join queue into its currentJoin state,
 * removing that item from the queue.
 */
package live.vync.features.cylara.components.organisms;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.livestream.ticker.FanfareTicker;

public final class TickerDequeueCallback implements Function0 {
    /**
     * Read only to pick a branch, and both branches run the same dequeue.
     */
    public final int variant;
    public final FanfareTicker ticker;

    public TickerDequeueCallback(FanfareTicker ticker, int variant) {
        this.variant = variant;
        this.ticker = ticker;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                FanfareTicker ticker = this.ticker;
                // Show the next queued item, or clear when the queue is empty.
                ticker.currentJoin.setValue(ticker.joinQueue.removeFirstOrNull());
                return Unit.INSTANCE;
            }
            // This branch repeats case 0, so every variant value behaves alike. For a queue
            // holding a then b, successive calls set a, then b, then null.
            default: {
                FanfareTicker ticker = this.ticker;
                ticker.currentJoin.setValue(ticker.joinQueue.removeFirstOrNull());
                return Unit.INSTANCE;
            }
        }
    }
}
