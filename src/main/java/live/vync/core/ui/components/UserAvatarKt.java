package live.vync.core.ui.components;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import coil.compose.SingletonAsyncImageKt;
import coil.request.ImageRequest;

import kotlin.text.StringsKt;

import live.social.R;

/**
 * UserAvatar component - User profile avatar with loading states
 * Displays user profile image with avatar placeholder while loading
 */
public abstract class UserAvatarKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3529, key = -715392562, startOffset = 2637)
    public static final void UserAvatar_DzVHIIc(String imageUrl, float size, Modifier modifier,
            String contentDescription, Composer $composer, int $changed, int $default) {
        Composer composer = $composer.startRestartGroup(-715392562);
        int dirty;
        // Each parameter has a 3-bit slot in the changed mask: imageUrl uses bits 1-3, size 4-6,
        // modifier 7-9 and description 10-12. A slot the caller already knows is kept; otherwise
        // the composer is asked.
        if (($changed & 6) == 0) {
            dirty = (composer.changed(imageUrl) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            dirty |= composer.changed(size) ? 32 : 16;
        }
        int modifierDefault = $default & 4;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            // An omitted modifier is marked static (0x180 puts 3 in bits 7-9), so it never counts
            // as changed.
            dirty |= 0x180;
            currentModifier = modifier;
        } else if (($changed & 0x180) == 0) {
            currentModifier = modifier;
            dirty |= composer.changed(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        int descriptionDefault = $default & 8;
        String description;
        if (descriptionDefault != 0) {
            dirty |= 0xc00;
            description = contentDescription;
        } else if (($changed & 0xc00) == 0) {
            description = contentDescription;
            dirty |= composer.changed(contentDescription) ? 2048 : 1024;
        } else {
            description = contentDescription;
        }
        // The body is skipped only when bit 0 is clear and every slot reports unchanged: 0x493
        // masks bits 0, 1, 4, 7 and 10, and 1170 = 2+16+128+1024.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // Defaults are applied only when the body runs, so a skipped call keeps the values it
            // was given.
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (descriptionDefault != 0) {
                description = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-715392562, dirty, -1,
                        "live.vync.core.ui.components.UserAvatar (UserAvatar.kt:64)");
            }
            Modifier avatarModifier = ClipKt.clip(SizeKt.size_3ABfNKs(currentModifier, size),
                    RoundedCornerShapeKt.getCircleShape());
            // A null or blank URL shows the placeholder directly without starting a request. A
            // failed request also ends on the placeholder.
            if (imageUrl != null && !StringsKt.isBlank(imageUrl)) {
                // Distinct group keys keep the two branches' remembered state apart when the URL
                // switches between blank and set.
                composer.startReplaceGroup(-631617519);
                // Shifting by 6 moves description's slot (bits 10-12) to bits 4-6, which is the
                // second-parameter slot of AsyncImage.
                SingletonAsyncImageKt.AsyncImage_gl8XCv8(new ImageRequest.Builder(composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()))
                        .data(imageUrl).crossfade(true).placeholder(R.drawable.il_avatar_placeholder)
                        .error(R.drawable.il_avatar_placeholder).build(), description, avatarModifier, null, null,
                        null, ContentScale.Companion.getCrop(), 0.0F, null, 0, false, null, composer,
                        dirty >> 6 & 0x70 | 0x180000, 0, 4024);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-631866635);
                ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.il_avatar_placeholder, composer, 0),
                        description, avatarModifier, null, ContentScale.Companion.getCrop(), 0.0F, null, composer,
                        Painter.$stable | 0x6000 | dirty >> 6 & 0x70, 104);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new UserAvatarLambda(size, $changed, $default, currentModifier, imageUrl, description));
        }
    }
}
