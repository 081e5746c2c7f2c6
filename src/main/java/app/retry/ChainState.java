/*
 * Immutable pair of a chain's item list and the next index.
 */
package app.retry;

import java.util.List;

public final class ChainState {
  public final List items;
  public final int index;

  public ChainState(List items, int index) {
    this.items = items;
    this.index = index;
  }
}
