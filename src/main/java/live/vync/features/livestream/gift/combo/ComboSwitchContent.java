/*
 * A replayable composable call that serves two unrelated targets through one class, chosen by the
 * variant argument. Variant 0 draws ComboLayerKt.FlyUpLayer from a ComboParticleEmitter and a
 * second object. Any other value draws MessageInputKt.voiceRecordingPill from a
 * VoiceRecordingUiState and a Function0. Both targets take the two floats and the modifier in the
 * same positions.
 */
package live.vync.features.livestream.gift.combo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.messaging.components.organisms.MessageInputKt;
import live.vync.features.messaging.components.organisms.VoiceRecordingUiState;

public final class ComboSwitchContent implements Function2 {
  // Selects which of the merged lambda bodies runs.
  public final int variant;
  public final int $$changed;
  public final int $$changed1;
  public final Modifier $modifier;
  public final float $width;
  public final float faceDescription;
  public final Object iotaWaveFormData;
  public final Object hyperlinkTextView;

  /**
   * The first two arguments are kept as Object and are only cast in invoke, so they must match the
   * variant. For example, a ComboParticleEmitter passed with variant 1 fails there with a
   * ClassCastException.
   */
  public ComboSwitchContent(Object first, Object second, float width, float f2, Modifier modifier, int changed, int changed1, int variant) {
    this.variant = variant;
    this.iotaWaveFormData = first;
    this.hyperlinkTextView = second;
    this.$width = width;
    this.faceDescription = f2;
    this.$modifier = modifier;
    this.$$changed = changed;
    this.$$changed1 = changed1;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.variant) {
      case 0: {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Both branches set the low bit of $$changed and run it through updateChangedFlags.
        // Both branches forward $$changed1 untouched.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ComboLayerKt.FlyUpLayer_vz2T9sI((ComboParticleEmitter) this.iotaWaveFormData, this.hyperlinkTextView,
            this.$width, this.faceDescription, this.$modifier, composer, changedFlags, this.$$changed1);
        return Unit.INSTANCE;
      }
      // This branch returns voiceRecordingPill's own result, while variant 0 always returns Unit
      // after calling FlyUpLayer.
      default: {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        return MessageInputKt.voiceRecordingPill((VoiceRecordingUiState) this.iotaWaveFormData,
            (Function0) this.hyperlinkTextView,
            this.$width, this.faceDescription, this.$modifier, composer,
            RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
      }
    }
  }

}
