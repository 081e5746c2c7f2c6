/*
 * Draws one control-bar icon from a drawable resource at a fixed 26 dp, tinted with a colour given
 * at call time. Each instance holds a resource id and a content description. The generic invoke
 * unboxes the Color and passes it, with the Composer and change bits, to invoke_ek8zF_U. That
 * method either emits a new Icon or keeps its earlier output.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class BigControlIcon implements Function3 {
    public final int iconRes;
    public final String contentDescription;

    public BigControlIcon(int iconRes, String contentDescription) {
        this.iconRes = iconRes;
        this.contentDescription = contentDescription;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        invoke_ek8zF_U(((Color) p1).unbox_impl(), (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 19739, key = 1867670058, startOffset = 19540)
    public final void invoke_ek8zF_U(long tint, Composer composer, int i) {
        // When bits 1–2 are zero the caller gave no verdict on tint, so the composer compares it
        // itself. It adds 4 if tint changed and 2 if it did not.
        if ((i & 6) == 0) {
            i |= composer.changed(tint) ? 4 : 2;
        }
        // The body is skipped only when (i & 19) equals 18 and i & 1 does not force it. For
        // example, i = 0 with an unchanged tint becomes 2, and 2 & 19 = 2, so the icon is still
        // drawn.
        if (composer.shouldExecute((i & 19) != 18, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1867670058, i, -1, "live.vync.features.cylara.components.molecules.BigControl.<anonymous> (CylaRaControlBar.kt:411)");
            }
            Painter painterResource = PainterResources_androidKt.painterResource(this.iconRes, composer, 0);
            Modifier sizeModifier = SizeKt.size_3ABfNKs(Modifier.Companion_3, Dp.constructor_impl(26));
            // Shifting by 9 moves tint's change bits from bits 1–3 to bits 10–12, the slot of
            // Icon's fourth argument (the tint). 384 fills the slot of the size modifier.
            int flags = Painter.$stable | 384 | ((i << 9) & 7168);
            IconKt.Icon_ww6aTOc_3(painterResource, this.contentDescription, sizeModifier, tint, composer, flags, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
