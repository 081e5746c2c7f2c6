/*
 * One Function2 class serves three call sites, and the variant set by each constructor picks
 * which. Variant 0 runs a battle action guarded by a busy flag, variant 1 renders leave-dialog
 * content and variant 2 renders kick-participant content. Each constructor puts its inputs into
 * the shared generic fields using its own mapping, and invoke casts them back by slot. What a
 * field holds therefore depends on the variant. The first field is a MutableState in every variant
 * and is passed to each target.
 */
package live.vync.features.livestream.components.organisms;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;
import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.gift.combo.GiftComboSession;
import live.vync.features.livestream.panel.PanelSession;
import live.vync.features.livestream.viewmodel.LivestreamViewModel;

import kotlinx.coroutines.CoroutineScope;

public final class LivestreamActionLambda2 implements Function2 {

    /**
     * The value is 0, 1 or 2, fixed by whichever constructor ran; the default branch in invoke
     * handles 2.
     */
    public final int variant;
    public final MutableState first;
    public final Object second;
    /**
     * Field order does not follow argument order. Each constructor assigns slots its own way, and
     * the matching branch in invoke must read the same slot back.
     */
    public final Object fourth;
    public final Object third;
    public final Object fifth;
    public final Object sixth;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                CoroutineScope scope = (CoroutineScope) this.third;
                MutableState busyState = (MutableState) this.second;
                Context context = (Context) this.fifth;
                Resources resources = (Resources) this.sixth;
                MutableState resultState = (MutableState) this.fourth;
                Function0 function0 = (Function0) obj;
                Function1 function1 = (Function1) obj2;
                // busyState is a reentry guard. While it holds true, another call does nothing, so
                // this lambda cannot start a second battle action until the flag changes.
                if (!((Boolean) busyState.getValue()).booleanValue()) {
                    // The flag is set before the launch, so a call arriving before the coroutine
                    // starts is also rejected. The coroutine receives busyState together with
                    // resultState and first.
                    busyState.setValue(true);
                    // The coroutine is launched in the captured scope with no extra context and
                    // default start. The Function1 and Function0 arguments are passed in that
                    // order, followed by context and resources.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LivestreamScreenKt$LivestreamScreen$runBattleAction$2(function1, function0, context, resources, resultState, this.first, busyState, null));
                }
                return Unit.INSTANCE;
            case 1:
                State firstState = (State) this.third;
                State secondState = (State) this.fourth;
                MutableState mutableState = (MutableState) this.second;
                GiftComboSession giftComboSession = (GiftComboSession) this.fifth;
                LivestreamViewModel viewModel = (LivestreamViewModel) this.sixth;
                Composer composer = (Composer) obj;
                // In variants 1 and 2 the arguments are the Composer and the changed bitmask. Both
                // go to the sheet content function without adjustment.
                int changed = ((Integer) obj2).intValue();
                return LivestreamScreenSheetsKt.leaveDialogContent(this.first, firstState, secondState, mutableState, giftComboSession, viewModel, composer, changed);
            default:
                List list = (List) this.second;
                LivestreamViewModel livestreamViewModel = (LivestreamViewModel) this.fourth;
                CoroutineScope coroutineScope = (CoroutineScope) this.third;
                Context sheetContext = (Context) this.fifth;
                PanelSession panelSession = (PanelSession) this.sixth;
                Composer composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                return LivestreamScreenSheetsKt.kickParticipantContent(this.first, list, livestreamViewModel, coroutineScope, sheetContext, panelSession, composer2, changed2);
        }
    }

    /**
     * Variant 0 puts the scope in third, the busy state in second and the result state in fourth.
     * invoke reads them back from those slots.
     */
    public LivestreamActionLambda2(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, Context context, Resources resources, MutableState mutableState3) {
        this.variant = 0;
        this.third = coroutineScope;
        this.first = mutableState;
        this.second = mutableState2;
        this.fifth = context;
        this.sixth = resources;
        this.fourth = mutableState3;
    }

    /**
     * Variant 1 stores the two State values in third and fourth, and the extra MutableState in
     * second.
     */
    public LivestreamActionLambda2(MutableState mutableState, MutableState mutableState2, State state, State state2, GiftComboSession giftComboSession, LivestreamViewModel livestreamViewModel) {
        this.variant = 1;
        this.first = mutableState;
        this.third = state;
        this.fourth = state2;
        this.second = mutableState2;
        this.fifth = giftComboSession;
        this.sixth = livestreamViewModel;
    }

    /**
     * Variant 2 stores the list in second, the view model in fourth and the scope in third. The
     * Context goes in fifth and the panel session in sixth.
     */
    public LivestreamActionLambda2(Context context, MutableState mutableState, List list, PanelSession panelSession, LivestreamViewModel livestreamViewModel, CoroutineScope coroutineScope) {
        this.variant = 2;
        this.first = mutableState;
        this.second = list;
        this.fourth = livestreamViewModel;
        this.third = coroutineScope;
        this.fifth = context;
        this.sixth = panelSession;
    }
}
