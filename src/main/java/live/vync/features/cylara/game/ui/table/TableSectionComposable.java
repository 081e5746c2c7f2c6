/*
 * Re-runs one of several composables with many arguments when Compose recomposes a scope. Nine
 * untyped slots, first through ninth, hold the first call's arguments, and each classId maps slots
 * to parameters in its own order. The two typed constructors fill the slots for SeatRow (0) and
 * PanelStage (1). The general constructor takes an explicit id: 2 for the conversation list item,
 * 3 for rewards home, and any other id for account center. invoke casts each slot back to its
 * parameter type and calls the target with the stored masks.
 */
package live.vync.features.cylara.game.ui.table;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.livekit.android.room.Room;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import game.store.TurnDeadline;
import live.social.features.cylara.game.model.RedactedGameState;
import live.features.cylara.video.CameraSeats;
import live.vync.features.livestream.panel.PanelStageKt;
import live.vync.features.messaging.components.molecules.ConversationListItemComposables;
import live.social.features.messaging.models.Conversation;
import live.vync.features.profile.viewmodel.ProfileViewModel;
import live.vync.features.rewards.v2.home.RewardsHomeScreenKt;
import live.vync.features.rewards.v2.home.RewardsHomeViewModel;
import live.vync.features.settings.screens.AccountCenterScreenKt;
import live.vync.features.settings.viewmodel.AccountCenterViewModel;
import navigation.SettingsNavigator;

// Recompose callback shared by several composables; classId selects which one is re-run.
public final class TableSectionComposable implements Function2 {
    /**
     * Must agree with how the slots were filled. With a mismatched id, invoke casts a slot to the
     * wrong type and throws ClassCastException.
     */
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;
    /**
     * Every branch passes changed | 1 through updateChangedFlags, so a stored 4 is replayed as
     * flags derived from 5.
     */
    public final int changed;
    public final int defaults;

    /**
     * Fixes classId 1 and stores arguments out of order: the list in fifth, cameraSeats in first,
     * modifier in seventh and callback in ninth. The PanelStage branch reads them back in the same
     * layout, so changing one side without the other swaps arguments.
     */
    public TableSectionComposable(List list, CameraSeats cameraSeats, String firstId, Map map, Set set, String secondId, Room room, Function1 callback, Modifier modifier, int changed, int defaults) {
        this.classId = 1;
        this.fifth = list;
        this.first = cameraSeats;
        this.second = firstId;
        this.eighth = map;
        this.third = set;
        this.fourth = secondId;
        this.sixth = room;
        this.ninth = callback;
        this.seventh = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes classId 0. secondIndex goes into fourth even though it is SeatRow's last argument, and
     * the SeatRow branch reads fourth last to match.
     */
    public TableSectionComposable(GameSeatState gameSeatState, RedactedGameState redactedGameState, Integer firstIndex, List list, TurnDeadline turnDeadline, Modifier modifier, Map map, TableStateHolder tableStateHolder, Integer secondIndex, int changed, int defaults) {
        this.classId = 0;
        this.first = gameSeatState;
        this.second = redactedGameState;
        this.third = firstIndex;
        this.fifth = list;
        this.sixth = turnDeadline;
        this.seventh = modifier;
        this.eighth = map;
        this.ninth = tableStateHolder;
        this.fourth = secondIndex;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.classId;
        int defaults = this.defaults;
        int changed = this.changed;
        Object firstValue = this.first;
        switch (id) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Object second = this.second;
                Object third = this.third;
                Object fifth = this.fifth;
                Object sixth = this.sixth;
                Object eighth = this.eighth;
                Object ninth = this.ninth;
                // A null slot passes the cast and reaches SeatRow as null, so either Integer index
                // may be absent.
                SeatRowKt.SeatRow((GameSeatState) firstValue, (RedactedGameState) second, (Integer) third, (List) fifth, (TurnDeadline) sixth, (Modifier) this.seventh, (Map) eighth, (TableStateHolder) ninth, (Integer) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Object fifth = this.fifth;
                Object first = this.first;
                Object second = this.second;
                Object eighth = this.eighth;
                Object third = this.third;
                Object fourth = this.fourth;
                Object sixth = this.sixth;
                Object ninth = this.ninth;
                // Reads the slots in the order fifth, first, second, eighth, third, fourth, sixth,
                // ninth, seventh, which matches where the classId 1 constructor stored each
                // argument.
                PanelStageKt.PanelStage((List) fifth, (CameraSeats) first, (String) second, (Map) eighth, (Set) third, (String) fourth, (Room) sixth, (Function1) ninth, (Modifier) this.seventh, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Object second = this.second;
                Object third = this.third;
                Object fifth = this.fifth;
                Object sixth = this.sixth;
                Object seventh = this.seventh;
                Object eighth = this.eighth;
                Object ninth = this.ninth;
                // Slots fourth through eighth must all hold Function0 callbacks. The general
                // constructor types eighth as Object, so only this cast checks it.
                ConversationListItemComposables.ConversationListItem((Conversation) firstValue, (String) second, (String) third, (Function0) this.fourth, (Function0) fifth, (Function0) sixth, (Function0) seventh, (Function0) eighth, (Function1) ninth, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Object second = this.second;
                Object third = this.third;
                Object fourth = this.fourth;
                Object fifth = this.fifth;
                Object sixth = this.sixth;
                Object seventh = this.seventh;
                Object eighth = this.eighth;
                Object ninth = this.ninth;
                // Expects eight Function0 callbacks in first to eighth and the view model in
                // ninth. The general constructor leaves first, second and third untyped.
                RewardsHomeScreenKt.RewardsHomeScreen((Function0) firstValue, (Function0) second, (Function0) third, (Function0) fourth, (Function0) fifth, (Function0) sixth, (Function0) seventh, (Function0) eighth, (RewardsHomeViewModel) ninth, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            }
            // Catches every classId other than 0 to 3. Any other id must therefore come with a
            // SettingsNavigator, six callbacks and two view models.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Object second = this.second;
                Object third = this.third;
                Object fourth = this.fourth;
                Object fifth = this.fifth;
                Object sixth = this.sixth;
                Object seventh = this.seventh;
                Object eighth = this.eighth;
                Object ninth = this.ninth;
                AccountCenterScreenKt.AccountCenterScreen((SettingsNavigator) firstValue, (Function0) second, (Function0) third, (Function0) fourth, (Function0) fifth, (Function0) sixth, (Function0) seventh, (ProfileViewModel) eighth, (AccountCenterViewModel) ninth, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Takes classId explicitly and stores each argument in the field of the same name. Fourth to
     * seventh are typed Function0, and the rest are checked only when invoke casts them.
     */
    public TableSectionComposable(Object first, Object second, Object third, Function0 fourth, Function0 fifth, Function0 sixth, Function0 seventh, Object eighth, Object ninth, int changed, int defaults, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.changed = changed;
        this.defaults = defaults;
    }
}
