/*
 * Captures a corner radius, a border color, two callbacks and change flags, so
 * AudioPanelKt.updateVoiceoverRecordingBar can run later as a Compose Function2 given only a
 * Composer.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EffectPanelContent implements Function2 {
    public final long borderColor;
    public final float cornerRadius;
    public final int changed;
    public final Function0 onAdjustRadius;
    public final Function0 onPickColor;

    public EffectPanelContent(float cornerRadius, long borderColor, Function0 onPickColor, Function0 onAdjustRadius, int changed) {
        this.cornerRadius = cornerRadius;
        this.borderColor = borderColor;
        this.onPickColor = onPickColor;
        this.onAdjustRadius = onAdjustRadius;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Arguments follow the callee's order rather than the fields': radius, color, onPickColor,
        // onAdjustRadius, then the composer and the stored flags unchanged. The second invoke
        // argument is only cast and null-checked.
        return AudioPanelKt.updateVoiceoverRecordingBar(this.cornerRadius, this.borderColor, this.onPickColor, this.onAdjustRadius, composer, this.changed);
    }
}
