/*
 * A handle that composition remembers; onRemembered does nothing. Its release first queues
 * ChatSearchViewModelCompanion.INSTANCE on the sender's command queue, then launches the release
 * coroutine in the captured scope.
 */
package live.vync.features.livestream.gift.combo;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.RememberObserver;

// Releases the sender once, when composition abandons or forgets it.
public final class SenderHandle implements RememberObserver {
  public final CoroutineScope scope;
  public final ComboSender owner;
  public boolean released;

  public SenderHandle(CoroutineScope scope, ComboSender comboSender) {
    this.scope = scope;
    this.owner = comboSender;
  }

  @Override
  public final void onAbandoned() {
    release();
  }

  @Override
  public final void onForgotten() {
    release();
  }

  @Override
  public final void onRemembered() {
  }

  public final void release() {
    if (released) {
      return;
    }
    // The flag is set before any work, so a second callback, such as onForgotten after
    // onAbandoned, returns at the guard and queues nothing twice.
    released = true;
    owner.commandQueue.f(ChatSearchViewModelCompanion.INSTANCE);
    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SenderHandle$release$1(this, null));
  }
}
