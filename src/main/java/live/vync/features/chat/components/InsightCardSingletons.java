/*
 * Holds one shared composable lambda that draws the insight card's apply button content: a padded
 * row with a small check-circle icon and a semibold label, both in the theme's Secondary color.
 * applyButtonLambda wraps key 367770903 in a ComposableLambda built once when the class loads,
 * around a ComposableIndexDispatcher constructed with 20. applyButtonContent enters the same body
 * directly. The body emits a single layout node through the composer's node API by hand, so the
 * calls must stay in order: start, create or reuse, update, then endNode.
 */
package live.vync.features.chat.components;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckCircleKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import composeutil.ComposeNodeHelper;
import live.social.R;

public abstract class InsightCardSingletons {
    /**
     * Created once as a static field with tracking set to false, so all uses share this instance.
     * Its key 367770903 matches the body's group key.
     */
    public static final ComposableLambda applyButtonLambda = ComposableLambdaKt.composableLambdaInstance(367770903, false, new live.vync.features.auth.screens.ComposableIndexDispatcher(20));

    /**
     * Calls the body directly, bypassing the ComposableLambda wrapper.
     */
    public static Unit applyButtonContent(Composer composer, int i) {
        return lambda_367770903$lambda$0(composer, i);
    }

    // Row with a check icon and the "apply" label.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 10201, key = 367770903, startOffset = 9143)
    private static final Unit lambda_367770903$lambda$0(Composer composer, int i) {
        // The body runs unless the lower two bits of i equal 2. For example, i = 2 skips to the
        // group end, while i = 0 or i = 3 draws. i & 1 is passed as the force flag.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(367770903, i, -1, "live.vync.features.chat.components.ComposableSingletons$InsightCardKt.lambda$367770903.<anonymous> (InsightCard.kt:216)");
            }
            Modifier.Companion companion = Modifier.Companion_3;
            // Pads the row by 14 dp horizontally and 10 dp vertically.
            Modifier modifier = PaddingKt.padding_VpY3zN4(companion, Dp.constructor_impl(14), Dp.constructor_impl(10));
            Alignment.Vertical centerVertically = Alignment.Companion_3.getCenterVertically();
            // Children sit 6 dp apart and are centred vertically.
            MeasurePolicy policy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(6)), centerVertically, composer, 54);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier2 = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion_3;
            Function0<ComposeUiNode> constructor = companion2.getConstructor();
            // invalidApplier is called before any node work when no applier is present.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a new node is built from the constructor. On recomposition the
            // existing node is reused and only updated.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer composerImpl = Updater.constructor_impl(composer);
            // The measure policy, composition locals, composite key hash and modifier are written
            // to the node before its children are emitted.
            ComposeNodeHelper.setMeasurePolicyAndLocals(companion2, composerImpl, policy, composerImpl, currentCompositionLocalMap);
            Updater.set_impl(composerImpl, modifier2, ComposeNodeHelper.setCompositeKeyHash(companion2, composerImpl, hashCode, composerImpl));
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            ImageVector imageVectorCheckCircle = CheckCircleKt.getCheckCircle(Icons.INSTANCE.getDefault());
            Modifier modifierSize_3ABfNKs = SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(12));
            // The same Secondary color tints both the icon and the label.
            long j = live.vync.core.theme.AppColors.Secondary;
            // The icon is 12 dp and has no content description.
            IconKt.Icon_ww6aTOc_2(imageVectorCheckCircle, null, modifierSize_3ABfNKs, j, composer, 432, 0);
            // The label comes from R.string.insight_card_apply and is drawn at 13 sp in semibold.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.insight_card_apply, composer, 0), null, j, null, TextUnitKt.getSp(13), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058);
            // This closes the node opened by startReusableNode, so the two calls must stay paired.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
