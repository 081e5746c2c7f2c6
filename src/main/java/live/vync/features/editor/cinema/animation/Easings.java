/*
 * Holds shared easing constants: easeIn and easeOut, both built with parameter 1.0f, and a default
 * Spring. AnimationPresets uses easeIn and easeOut for the first keyframe of many tracks.
 */
package live.vync.features.editor.cinema.animation;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;


import app.serialization.UseSerializer;

@UseSerializer
@StabilityInferred(parameters = 0)
public abstract class Easings {
    public static final EasingCurve.EaseIn easeIn = new EasingCurve.EaseIn(1.0f);
    public static final EasingCurve.EaseOut easeOut = new EasingCurve.EaseOut(1.0f);
    public static final EasingCurve.Spring spring = new EasingCurve.Spring();
}
