/*
 * Repeats one of two composable calls with captured arguments, chosen by variant. Variant 0 calls
 * LivestreamScreenEffectsKt.HostMediaEffects, and any other value calls
 * SettingsScreenKt.restartSettingsScreen. The constructor takes nine untyped objects, a boolean
 * and two ints. invoke casts the objects to the types each target expects, so a caller must pass
 * them in the positional order of the branch its variant selects.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import io.livekit.android.room.track.VideoTrack;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.auth.models.User;
import live.vync.features.livestream.beauty.LivestreamHostCamera;
import live.vync.features.livestream.viewmodel.LivestreamViewModel;
import live.vync.features.settings.screens.SettingsScreenKt;

public final class LivestreamContentLambda implements Function2 {

    public final int variant;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;
    /**
     * This is the captured change bitmask. Variant 0 adds bit 1 and runs it through
     * updateChangedFlags, while the default branch forwards it raw.
     */
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // A wrong type in any slot fails here with ClassCastException when invoke runs,
                // not when the lambda is constructed.
                LivestreamScreenEffectsKt.HostMediaEffects((String) this.first, this.flag, (State) this.second, (State) this.third, (State) this.fourth, (State) this.fifth, (LivestreamHostCamera) this.sixth, (LivestreamViewModel) this.seventh, (MutableState) this.eighth, (VideoTrack) this.ninth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                User currentUser = (User) this.first;
                List firstList = (List) this.second;
                List secondList = (List) this.third;
                List thirdList = (List) this.fourth;
                List fourthList = (List) this.fifth;
                List fifthList = (List) this.sixth;
                Function0 firstAction = (Function0) this.seventh;
                Function0 secondAction = (Function0) this.eighth;
                Function0 thirdAction = (Function0) this.ninth;
                // Unlike variant 0, this branch ignores obj2 entirely and forwards the stored
                // changed value without updating it.
                Composer settingsComposer = (Composer) obj;
                return SettingsScreenKt.restartSettingsScreen(currentUser, this.flag, firstList, secondList, thirdList, fourthList, fifthList, firstAction, secondAction, thirdAction, settingsComposer, this.changed);
        }
    }

    /**
     * Mind the argument order: i is the changed mask and i2, the last parameter, is the variant.
     */
    public LivestreamContentLambda(Object obj, boolean z, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.flag = z;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.sixth = obj6;
        this.seventh = obj7;
        this.eighth = obj8;
        this.ninth = obj9;
        this.changed = i;
    }
}
