package live.vync.features.messaging.send;

import java.util.List;

import app.chat.support.ActiveJob;

public final class SendBatch {
  public final SendDescriptor source;

  public final String name;

  public final List items;

  /**
   * Volatile, so a snapshot written on one thread is seen by readers on others.
   */
  public volatile ActiveJob cachedSnapshot;

  public SendBatch(
      final SendDescriptor source,
      final String name,
      final List items) {
    this.source = source;
    this.name = name;
    this.items = items;
  }
}
