package live.vync.features.messaging.send;

import java.util.function.LongUnaryOperator;

public final class SendRetryDelay implements LongUnaryOperator {
  public final ChatSendCoordinator coordinator;

  public SendRetryDelay(final ChatSendCoordinator coordinator) {
    this.coordinator = coordinator;
  }

  @Override
  public final long applyAsLong(final long attempt) {
    // Never below attempt + 1. For example, attempt 2 with the clock at 1 gives 3.
    return Math.max(attempt + 1, ((Number) coordinator.getClock().invoke()).longValue());
  }
}
