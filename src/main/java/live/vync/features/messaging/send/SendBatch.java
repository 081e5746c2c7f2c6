/*
 * Groups a source descriptor, a name and a list of send tasks. cachedSnapshot is not set here, so
 * it starts null, and being volatile, a write to it is visible across threads.
 */
package live.vync.features.messaging.send;

import java.util.List;

import kotlinx.coroutines.Job;

public final class SendBatch {
  public final SendDescriptor source;

  public final String name;

  public final List<SendTask> items;

  public volatile Job cachedSnapshot;

  public SendBatch(
      final SendDescriptor source,
      final String name,
      final List<SendTask> items) {
    this.source = source;
    this.name = name;
    this.items = items;
  }
}
