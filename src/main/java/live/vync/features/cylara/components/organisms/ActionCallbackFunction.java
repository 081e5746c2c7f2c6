/*
 * Wraps a no-argument callback as a one-argument function whose behaviour is fixed by the variant
 * chosen at construction. Most variants ignore the argument and just run the callback. Variants 2,
 * 15 and 16 treat the argument as a GraphicsLayerScope and drive its scale or alpha from the
 * number the callback returns, and variant 6 runs the callback only for a true Boolean.
 */
package live.vync.features.cylara.components.organisms;

import timber.log.Timber;
import reporting.ErrorReporter;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


public final class ActionCallbackFunction implements Function1 {
    // Selects how the argument is handled before or instead of running the callback.
    public final int variant;
    public final Function0 callback;

    public ActionCallbackFunction(int variant, Function0 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 2:
                {
                    GraphicsLayerScope scope = (GraphicsLayerScope) value;
                    // In this case the callback must return a Number, or the cast throws.
                    float progress = ((Number) this.callback.invoke()).floatValue();
                    // Maps progress linearly: at 0 the layer is scaled to 0.9 with alpha 0.6, and
                    // at 1 it is scaled to 1.15 with alpha 1.0; at 0.5 the scale is 1.025 and the
                    // alpha is 0.8.
                    float scale = 0.25F * progress + 0.9F;
                    scope.setScaleX(scale);
                    scope.setScaleY(scale);
                    scope.setAlpha(progress * 0.4F + 0.6F);
                    return Unit.INSTANCE;
                }
            case 3:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 6:
                // The argument must be a Boolean, and null would throw on unboxing. On false the
                // callback is skipped, and the outcome is tagged AudioPanel and sent to
                // ErrorReporter instead.
                if ((Boolean) value) {
                    this.callback.invoke();
                } else {
                    Timber.tag("AudioPanel");
                    ErrorReporter.report();
                }
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 15:
                ((GraphicsLayerScope) value).setAlpha(1.0F - ((Number) this.callback.invoke()).floatValue());
                return Unit.INSTANCE;
            case 16:
                ((GraphicsLayerScope) value).setAlpha(1.0F - ((Number) this.callback.invoke()).floatValue());
                return Unit.INSTANCE;
            case 17:
                this.callback.invoke();
                return Unit.INSTANCE;
            // Any variant without its own case, including numbers above 17, just runs the
            // callback.
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
