/*
 * A replayable composable call that draws one flying coin. invoke forwards the stored particle,
 * painter, start coordinates and completion callback to ComboLayerKt.flyingCoin along with the new
 * Composer. The stored changed flags are passed as given, not re-normalized, and the Integer
 * argument from Compose is only null-checked.
 */
package live.vync.features.livestream.gift.combo;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComboParticleContent implements
    Function2 {
  public final ComboParticle particle;
  public final Painter painter;
  public final float startX;
  public final float startY;
  public final Function0 onComplete;
  public final int changed;

  public ComboParticleContent(ComboParticle comboParticle, Painter painter, float startX, float startY, Function0 onComplete,
      int changed) {
    this.particle = comboParticle;
    this.painter = painter;
    this.startX = startX;
    this.startY = startY;
    this.onComplete = onComplete;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Integer) obj2).getClass();
    return ComboLayerKt.flyingCoin(this.particle, this.painter, this.startX, this.startY, this.onComplete, composer,
        this.changed);
  }
}
