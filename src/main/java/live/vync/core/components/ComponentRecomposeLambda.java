/*
 * Wraps a captured list, label string, Function1 callback, Modifier and two flag ints so a Compose
 * recompose scope can later re-run one of several composable functions with those same values.
 * When invoked with a Composer and a changed int, `variant` picks the target composable. Each
 * target gets the captured values in its own parameter order, plus the Composer, an updated
 * changed mask and `extraFlags`. Every branch returns Unit. The four constructors store the same
 * fields and differ only in argument order, and the last one fixes the variant to 0.
 */
package live.vync.core.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.config2.PostTypeBottomBarKt;
import live.vync.features.cylara.components.molecules.CylaRaStageKt;
import live.vync.features.communities.components.discovery.CategoryChips;
import live.vync.features.messaging.components.molecules.CommunityRoomStripKt;
import live.vync.features.messaging.components.molecules.MessageReactionsKt;
import live.vync.features.profile.components.GenderSelectorComponents;

public final class ComponentRecomposeLambda implements Function2 {
    /**
     * Selects the target in invoke. 0 calls VerificationBadges, 1 and 2 call CylaRaStage, 3 calls
     * CategoryChipRow, 4 calls CommunityRoomStrip, 5 and 6 call MessageReactions, and 7 calls
     * GenderSelector. Any other value, negatives included, falls to the default branch and calls
     * PostTypeBottomBar.
     */
    public final int variant;

    public final List items;
    public final String label;
    public final Function1 onAction;
    public final Modifier modifier;
    /**
     * The changed mask captured when the lambda was built. invoke never modifies it: it ORs in bit
     * 0 on a local copy for each call, so repeated invocations see the same input.
     */
    public final int changedBits;
    /**
     * Passed through unchanged as the last argument of every target call.
     */
    public final int extraFlags;

    /**
     * The first three constructors take the variant explicitly. A caller must pick the overload
     * whose parameter order matches its arguments, since all of them fill the same fields.
     */
    public ComponentRecomposeLambda(
            String str, Function1 function1, List list,
            Modifier modifier, int changedBits, int extraFlags, int variant) {
        this.variant = variant;

        this.items = list;
        this.label = str;
        this.onAction = function1;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    public ComponentRecomposeLambda(
            List list, String str, Function1 function1,
            Modifier modifier, int changedBits, int extraFlags, int variant) {
        this.variant = variant;

        this.items = list;
        this.label = str;
        this.onAction = function1;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    public ComponentRecomposeLambda(
            List list, Function1 function1, Modifier modifier,
            String str, int changedBits, int extraFlags, int variant) {
        this.variant = variant;

        this.items = list;
        this.onAction = function1;
        this.modifier = modifier;
        this.label = str;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    /**
     * Has no variant parameter, so objects built here always take the VerificationBadges branch.
     */
    public ComponentRecomposeLambda(
            List list, Modifier modifier, String str,
            Function1 function1, int changedBits, int extraFlags) {
        this.variant = 0;

        this.items = list;
        this.modifier = modifier;
        this.label = str;
        this.onAction = function1;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0: {
                // A non-Composer argument fails here with ClassCastException before any composable
                // runs.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The incoming changed argument is only cast (a null or non-Integer value throws),
                // and its value is discarded. The mask comes from the captured bits with bit 0
                // forced on: changedBits 6 (binary 110) becomes 7 before updateChangedFlags, and a
                // value of 7 stays 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                
                // Argument order here is list, modifier, label, callback, the same order as the
                // fourth constructor.
                VerificationBadgesKt.VerificationBadges(
                        this.items,
                        this.modifier,
                        this.label,
                        this.onAction, composer, updateChangedFlags,
                        this.extraFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                
                // CylaRaStage takes the callback second and the label after the modifier. Variants
                // 1 and 2 make identical calls.
                live.vync.features.cylara.components.molecules.CylaRaStageKt.CylaRaStage(
                        this.items,
                        this.onAction,
                        this.modifier, this.label,
                        composer, updateChangedFlags,
                        this.extraFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                
                live.vync.features.cylara.components.molecules.CylaRaStageKt.CylaRaStage(
                        this.items,
                        this.onAction,
                        this.modifier,
                        this.label,
                        composer, updateChangedFlags,
                        this.extraFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                
                // CategoryChipRow and CommunityRoomStrip take the label second, ahead of the
                // callback.
                CategoryChips.CategoryChipRow(
                        this.items,
                        this.label,
                        this.onAction,
                        this.modifier,
                        composer, updateChangedFlags,
                        this.extraFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                
                CommunityRoomStripKt.CommunityRoomStrip(
                        this.items,
                        this.label,
                        this.onAction,
                        this.modifier, composer,
                        updateChangedFlags, this.extraFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                
                // Variants 5 and 6 both reach MessageReactions with the label after the modifier.
                MessageReactionsKt.MessageReactions(
                        this.items,
                        this.onAction,
                        this.modifier,
                        this.label, composer, updateChangedFlags,
                        this.extraFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                
                MessageReactionsKt.MessageReactions(
                        this.items,
                        this.onAction,
                        this.modifier,
                        this.label, composer, updateChangedFlags,
                        this.extraFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                
                // GenderSelector and PostTypeBottomBar put the label first and the list third.
                GenderSelectorComponents.GenderSelector(
                        this.label,
                        this.onAction,
                        this.items, this.modifier, composer, updateChangedFlags,
                        this.extraFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                
                PostTypeBottomBarKt.PostTypeBottomBar(
                        this.label, this.onAction, this.items,
                        this.modifier, composer,
                        updateChangedFlags,
                        this.extraFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
