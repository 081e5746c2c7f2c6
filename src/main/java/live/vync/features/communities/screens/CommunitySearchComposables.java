/*
 * Holds one remembered composable that draws the search icon. iconLambda wraps the private body
 * under key -898102483, and searchIconContent calls the same body directly. The body draws an 18
 * dp search drawable tinted with the theme's onSurfaceVariant color.
 */
package live.vync.features.communities.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import live.social.R;

public abstract class CommunitySearchComposables {
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(-898102483, false, new ComposableDispatcher(9));

    public static Unit searchIconContent(Composer composer, int i) {
        return lambda__898102483$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4168, key = -898102483, startOffset = 3846)
    private static final Unit lambda__898102483$lambda$0(Composer composer, int i) {
        // When (i & 3) equals 2 the composer may skip this body and jump to the group end;
        // otherwise the icon is emitted.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace start and end are both guarded by the same check so that they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-898102483, i, -1, "live.vync.features.communities.screens.ComposableSingletons$CommunitySearchScreenKt.lambda$-898102483.<anonymous> (CommunitySearchScreen.kt:92)");
            }
            Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.ic_search, composer, 0);
            long onSurfaceVariant_0d7_KjU = MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant_0d7_KjU();
            Modifier size_3ABfNKs = SizeKt.size_3ABfNKs(Modifier.Companion_3, Dp.constructor_impl(18));
            int i2 = Painter.$stable;
            // A null content description makes the Compose Icon decorative to accessibility
            // services.
            IconKt.Icon_ww6aTOc_3(painterResource, null, size_3ABfNKs, onSurfaceVariant_0d7_KjU, composer, i2 | 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
