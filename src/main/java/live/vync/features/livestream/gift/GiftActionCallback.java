/*
 * Runs one of two stored no-argument actions; kind picks the branch, and the three slots hold that
 * branch's objects. Kind 0 starts a coroutine, and any other kind records a level-up and then
 * signals that the video has finished.
 */
package live.vync.features.livestream.gift;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.MutableState;

import async.CoroutineHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.AppComponent;
import live.vync.features.wallet.GifterLevelUp;

public final class GiftActionCallback implements Function0 {
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Only 0 is checked; every other value takes the default branch.
     */
    public final int kind;

    public GiftActionCallback(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CoroutineHost coroutineHost = (CoroutineHost) this.first;
                AppComponent appComponent = (AppComponent) this.second;
                GiftPickerViewModel giftPickerViewModel = (GiftPickerViewModel) this.third;
                // Starts at once with the default start mode and no extra context, so invoke
                // returns before the block has run.
                BuildersKt.launch(coroutineHost, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoomGiftingKt$rememberRoomGifting$onRefreshCoins$1$1$1(appComponent, giftPickerViewModel, null));
                return Unit.INSTANCE;
            default:
                GifterLevelUp declared = (GifterLevelUp) this.first;
                Function0 onVideoDone = (Function0) this.second;
                MutableState levelUp = (MutableState) this.third;
                // Stores the level-up in state before it calls onVideoDone, so the callback
                // already sees the new value.
                levelUp.setValue(declared);
                onVideoDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
