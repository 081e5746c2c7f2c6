/*
 * No-argument callback that does one of two things, chosen by kind. Kind 0 toggles voice playback
 * for a URL in a given context. Any other kind reports whether a lazy grid has scrolled near the
 * end of its items.
 */
package live.vync.features.messaging.shared;

import android.content.Context;

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.State;

import app.voice.VoicePlaybackManager;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ContentActionThunk implements Function0 {
  public final int kind;

  public final Object first;

  public final Object second;

  public ContentActionThunk(final int kind, final Object first, final Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        {
          // For kind 0, first must be a Context and second a String, or the casts throw.
          Context context = (Context) first;
          String url = (String) second;
          VoicePlaybackManager.togglePlayback(context, url);
          return Unit.INSTANCE;
        }
      default:
        {
          // True once the last visible grid item is within four items of the end.
          LazyGridState state = (LazyGridState) first;
          State itemCount = (State) second;
          LazyGridItemInfo lastVisible = CollectionsKt.lastOrNull(state.getLayoutInfo().getVisibleItemsInfo());
          // With no visible items the index counts as 0. For example, 20 items with last visible
          // index 16 gives 16 >= 16, true, and 3 items with an empty grid gives 0 >= -1, also
          // true. The result is a boxed Boolean.
          return (lastVisible != null ? lastVisible.getIndex() : 0) >= ((Number) itemCount.getValue()).intValue() - 4;
        }
    }
  }
}
