/*
 * Bundles seven sheet and layout callbacks, selected by variant, and each reads its two captured
 * objects from first and second. The variants launch a main-thread coroutine with a string, hide
 * system bars inside a DisposableEffect, record a layout size, and pack an IntOffset from two
 * float states. The others send a chat message, create a mini-player dispose effect and choose a
 * battle side. The three-argument constructor works for any variant, while the Context/View
 * constructor fixes variant 1 with the view in first.
 */
package live.vync.features.livestream.components.organisms;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntOffset;
import androidx.core.view.WindowInsetsControllerCompat;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

import live.vync.features.livestream.battle.BattleSide;
import live.vync.features.livestream.battle.BattleSideParser;
import live.vync.features.livestream.battle.BattleStateStore;
import live.vync.features.livestream.chat.LivestreamChatManager;
import live.vync.features.livestream.gift.GiftPickerViewModel;
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager;

import kotlinx.coroutines.CoroutineScope;

public final class SheetActionCallback implements Function1 {

    public final int variant;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke(Object obj) {
        Window window;
        switch (this.variant) {
            case 0:
                CoroutineScope scope = (CoroutineScope) this.first;
                Context sheetContext = (Context) this.second;
                String it = (String) obj;
                // Passing Dispatchers.getMain as the context runs the coroutine on the main
                // dispatcher whatever the scope's own dispatcher is. The string received is passed
                // into the coroutine along with the context.
                BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new LivestreamScreenSheetsKt$LivestreamParticipantsSheets$6$1$1$2$1(sheetContext, it, null));
                return Unit.INSTANCE;
            case 1:
                Context context = (Context) this.second;
                View view = (View) this.first;
                DisposableEffectScope effectScope = (DisposableEffectScope) obj;
                // Only an Activity has a Window here. Any other Context produces no controller, so
                // nothing is hidden.
                Activity activity = context instanceof Activity ? (Activity) context : null;
                WindowInsetsControllerCompat insetsController = (activity == null || (window = activity.getWindow()) == null) ? null : new WindowInsetsControllerCompat(window, view);
                if (insetsController != null) {
                    // Bars hidden in this mode can be shown briefly by a swipe from the screen
                    // edge.
                    insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    insetsController.hide(519);
                }
                // The returned disposer receives the controller, which may be null, along with 0.
                // The effect scope argument is not used.
                return new SurfaceDisposer(insetsController, 0);
            case 2:
                MutableFloatState widthState = (MutableFloatState) this.first;
                MutableFloatState heightState = (MutableFloatState) this.second;
                LayoutCoordinates coordinates = (LayoutCoordinates) obj;
                // The layout size is a packed long with the width in the high 32 bits and the
                // height in the low 32. For example, 1080x1920 packs to (1080<<32)|1920: shifting
                // right by 32 gives 1080, and masking with 4294967295L gives 1920. Both values are
                // stored as floats.
                widthState.setFloatValue((int) (coordinates.getSize_YbymL2g() >> 32));
                heightState.setFloatValue((int) (coordinates.getSize_YbymL2g() & 4294967295L));
                return Unit.INSTANCE;
            case 3:
                State xState = (State) this.first;
                State yState = (State) this.second;
                Density density = (Density) obj;
                // roundToInt rounds to the nearest whole number; for example, x=12.6 and y=-3.4
                // give 13 and -3.
                int x = MathKt.roundToInt(((Number) xState.getValue()).floatValue());
                // x goes into the high 32 bits, y into the low 32 bits
                long packedOffset = (MathKt.roundToInt(((Number) yState.getValue()).floatValue()) & 4294967295L) | (((long) x) << 32);
                // The mask on y matters. Without it, y=-3 would sign-extend to a long with every
                // high bit set, and the OR would overwrite x's half.
                return IntOffset.box_impl(IntOffset.constructor_impl(packedOffset));
            case 4:
                String captured = (String) this.first;
                State chatManagerState = (State) this.second;
                String text = (String) obj;
                // The chat manager is read at send time. If it is not available yet, the text is
                // silently dropped.
                LivestreamChatManager livestreamChatManager = (LivestreamChatManager) chatManagerState.getValue();
                if (livestreamChatManager != null) {
                    // The typed text is sent with the captured string as the second argument.
                    livestreamChatManager.sendMessage(text, captured);
                }
                return Unit.INSTANCE;
            case 5:
                LivestreamMiniPlayerManager playerManager = (LivestreamMiniPlayerManager) this.first;
                MutableState player = (MutableState) this.second;
                DisposableEffectScope disposableScope = (DisposableEffectScope) obj;
                // The scope argument is unused. The effect holds the manager and the player state
                // for its dispose step.
                return new MiniPlayerDisposableEffect(playerManager, player);
            default:
                GiftPickerViewModel giftPickerViewModel = (GiftPickerViewModel) this.first;
                BattleStateStore battleStateStore = (BattleStateStore) this.second;
                String sideName = (String) obj;
                // The battle store is updated only when the name parses to a side. The gift picker
                // receives the raw name in every case, so a name that fails to parse still reaches
                // selectSide.
                BattleSide parseSide = BattleSideParser.parseSide(sideName);
                if (parseSide != null) {
                    battleStateStore.setSide(parseSide);
                }
                giftPickerViewModel.selectSide(sideName);
                return Unit.INSTANCE;
        }
    }

    /**
     * The caller must pair the variant with the object types that branch casts to. A mismatch
     * throws ClassCastException only when invoke runs.
     */
    public SheetActionCallback(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    public SheetActionCallback(Context context, View view) {
        this.variant = 1;
        this.second = context;
        this.first = view;
    }
}
