/*
 * Adapts a Function2 call to composeAuthSocialButtonContent$lambda$8. It passes the captured error
 * flag, color, enabled flag and text, with p0 as the Composer and p1 as an Integer.
 */
package live.vync.features.auth.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class StyledTextLambda implements Function2 {

    public final boolean isError;
    /**
     * Color held in the packed long form Compose uses for Color values.
     */
    public final long color;
    public final boolean isEnabled;
    public final String text;

    public StyledTextLambda(final long color, final String text, final boolean isError, final boolean isEnabled) {
        this.isError = isError;
        this.color = color;
        this.isEnabled = isEnabled;
        this.text = text;
    }

    @Override
    public Object invoke(final Object p0, final Object p1) {
        return AuthSocialButtonKt.composeAuthSocialButtonContent$lambda$8(this.isError, this.color, this.isEnabled, this.text, (Composer) p0, (Integer) p1);
    }
}
