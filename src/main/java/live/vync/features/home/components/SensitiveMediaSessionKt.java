/*
 * Provides a composable that returns one SensitiveMediaSession per composition slot. It fetches
 * the session from the Hilt application graph on first use and reuses it on later recompositions.
 */
package live.vync.features.home.components;

import android.content.Context;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import dagger.hilt.android.EntryPointAccessors;

import live.social.AppComponent;

public abstract class SensitiveMediaSessionKt {
    @Composable
    @FunctionKeyMeta(endOffset = 2761, key = -823416273, startOffset = 2457)
    public static final SensitiveMediaSession rememberSensitiveMediaSession(Composer composer, int i) {
        // Trace start and end are guarded by the same check and must stay paired around the body.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-823416273, i, -1, "live.vync.features.home.components.rememberSensitiveMediaSession (SensitiveMediaSession.kt:61)");
        }
        // The current Context is read from LocalContext, and only its application context is used
        // for the lookup.
        Object consume = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        Object rememberedValue = composer.rememberedValue();
        // The session is taken once from the application graph and then remembered.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            // The returned entry point is cast to AppComponent to read its
            // sensitiveMediaSessionProvider, so this relies on that component implementing the
            // entry point.
            FeedViewEntryPoint feedViewEntryPoint = EntryPointAccessors.fromApplication(((Context) consume).getApplicationContext(), FeedViewEntryPoint.class);
            rememberedValue = (SensitiveMediaSession) ((AppComponent) feedViewEntryPoint).sensitiveMediaSessionProvider.get();
            composer.updateRememberedValue(rememberedValue);
        }
        SensitiveMediaSession sensitiveMediaSession = (SensitiveMediaSession) rememberedValue;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return sensitiveMediaSession;
    }
}
