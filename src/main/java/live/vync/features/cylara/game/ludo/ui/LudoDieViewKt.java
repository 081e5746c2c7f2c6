/*
 * Draws a Ludo die as a Box of the given size. The box holds the drawable for the face, or a
 * canvas for any face outside 1 to 6, and the whole box rotates by an animated angle while
 * rolling. The function follows Compose's restartable group pattern: it records which arguments
 * changed and skips its body when none did. On exit it registers a LudoDieViewLambda so the
 * runtime can rerun it with the same arguments.
 */
package live.vync.features.cylara.game.ludo.ui;

import composenode.ComposeNodeHelper;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.RotateKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.social.R;
import live.vync.features.cylara.components.organisms.RoomSemanticsLambda;

public abstract class LudoDieViewKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3341, key = -339459264, startOffset = 1330)
    public static final void LudoDieView_DzVHIIc(int face, float size, Modifier modifier, boolean rolling,
            Composer composer, int changed, int defaults) {
        // Opens the restart group under the same key as FunctionKeyMeta; endRestartGroup closes it
        // on both paths, including the skip branch.
        Composer restartComposer = composer.startRestartGroup(-339459264);
        int dirty;
        // Each parameter owns a pair of bits in dirty: 4 or 2 for face, 32 or 16 for size, 256 or
        // 128 for modifier, and 2048 or 1024 for rolling, where the higher value means changed.
        // The composer is asked only when the caller left that pair at 0.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(face) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(size) ? 32 : 16;
        }
        // Bit 2 of defaults means the caller omitted modifier. Its pair is then set to 0x180,
        // whose low bit reads as unchanged.
        int modifierDefaulted = defaults & 4;
        Modifier currentModifier;
        if (modifierDefaulted != 0) {
            dirty |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        // Bit 3 of defaults marks an omitted rolling in the same way.
        int rollingDefaulted = defaults & 8;
        if (rollingDefaulted != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changed(rolling) ? 2048 : 1024;
        }
        // Skips the body when no argument changed
        if (restartComposer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // Defaults are resolved here, after the skip check. The restart lambda still receives
            // the original defaults mask, so a rerun resolves them again.
            if (modifierDefaulted != 0) {
                currentModifier = Modifier.Companion;
            }
            if (rollingDefaulted != 0) {
                rolling = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-339459264, dirty, -1,
                        "live.vync.features.cylara.game.ludo.ui.LudoDieView (LudoDieView.kt:41)");
            }
            // A rolling die spins one full turn
            State<Float> state = AnimateAsStateKt.animateFloatAsState(rolling ? 360.0F : 0.0F, null, 0.0F,
                    "ludo-die-spin", null, restartComposer, 3072, 22);
            // The angle is read through state.getValue, so the animation keeps recomposing this
            // scope. When rolling returns to false the target is 0 and the die turns back. The
            // size is applied before the rotation.
            Modifier rotatedModifier = RotateKt.rotate(SizeKt.size_3ABfNKs(currentModifier, size),
                    ((Number) state.getValue()).floatValue());
            // The Box measure policy aligns content to the top start, with false as its second
            // argument.
            MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap currentCompositionLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, rotatedModifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = companion.getConstructor();
            // A layout node can only be emitted under an applier, and invalidApplier throws
            // otherwise.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition a new node is created, and on later passes the existing one is
            // reused; endNode below closes it.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            // The measure policy, composition locals, modifier and composite key hash are written
            // onto the node through Updater.
            Composer nodeComposer = Updater.constructor_impl(restartComposer);
            ComposeNodeHelper.setMeasurePolicyAndLocals(companion, nodeComposer, policy, nodeComposer,
                    currentCompositionLocalMap);
            Updater.set_impl(nodeComposer, materializedModifier,
                    ComposeNodeHelper.setCompositeKeyHash(companion, nodeComposer, hashCode, nodeComposer));
            BoxScopeInstance instance = BoxScopeInstance.INSTANCE;
            int contentKey = LudoUiKeys.boxContentKey;
            // Faces 1 to 6 have drawables; any other value is drawn on a canvas
            Integer faceDrawable;
            switch (face) {
                case 1:
                    faceDrawable = R.drawable.ludo_die_1;
                    break;
                case 2:
                    faceDrawable = R.drawable.ludo_die_2;
                    break;
                case 3:
                    faceDrawable = R.drawable.ludo_die_3;
                    break;
                case 4:
                    faceDrawable = R.drawable.ludo_die_4;
                    break;
                case 5:
                    faceDrawable = R.drawable.ludo_die_5;
                    break;
                case 6:
                    faceDrawable = R.drawable.ludo_die_6;
                    break;
                default:
                    faceDrawable = null;
                    break;
            }
            // Separate replace-group keys keep the image branch and the canvas branch in distinct
            // slots, so switching between a valid and an invalid face swaps one content for the
            // other.
            if (faceDrawable != null) {
                restartComposer.startReplaceGroup(862482610);
                // The image has no content description and gets the same size as the die box.
                ImageKt.Image(PainterResources_androidKt.painterResource(faceDrawable.intValue(), restartComposer, 0),
                        null, SizeKt.size_3ABfNKs(Modifier.Companion, size), null, null, 0.0F, null, restartComposer,
                        Painter.$stable | 0x30, 120);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(862694619);
                Modifier fallbackModifier = SizeKt.size_3ABfNKs(Modifier.Companion, size);
                // The draw callback is built once, while the slot still holds the Empty marker,
                // and the same instance is reused on later recompositions.
                Object drawFallback = restartComposer.rememberedValue();
                if (drawFallback == Composer.Companion.getEmpty()) {
                    drawFallback = new RoomSemanticsLambda(12);
                    restartComposer.updateRememberedValue(drawFallback);
                }
                CanvasKt.Canvas(fallbackModifier, (Function1) drawFallback, restartComposer, 48);
                restartComposer.endReplaceGroup();
            }
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // endRestartGroup yields a scope only if this group can be recomposed on its own. The
        // lambda then reruns the function with the same face, size, modifier, rolling, changed and
        // defaults.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LudoDieViewLambda(face, size, currentModifier, rolling, changed, defaults));
        }
    }
}
