/*
 * Captures the arguments of either a livestream chat row or a discussion-stage camera tile so the
 * composable can be called again with a new Composer. The two constructors fill the same slots
 * with different types. For a chat row, first is the message, second the text, third a content
 * slot and fourth a ChatMessageMapper. For a camera tile, they hold the tile, the participant, the
 * LiveKit Room and a callback. invoke() casts the slots back according to variant.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.livekit.android.room.Room;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.components.molecules.ChatMessageMapper;
import live.vync.features.cylara.components.molecules.DiscussionStageKt;
import live.vync.features.cylara.models.AudioParticipantInfo;
import live.features.cylara.video.CameraTile;
import live.vync.features.livestream.models.LivestreamMessage;

public final class LiveChatRowContent2 implements Function2 {
    // 0 and 1 restart a chat row, anything else restarts a camera tile.
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final Object fourth;
    public final boolean fourthFlag;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * The caller must pass variant 0 or 1 here. Any other value sends these chat values into the
     * camera-tile casts, which fails inside invoke().
     */
    public LiveChatRowContent2(LivestreamMessage message, boolean firstFlag, boolean secondFlag, boolean thirdFlag, String text, boolean fourthFlag, Function2 content, ChatMessageMapper mapper, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.first = message;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.second = text;
        this.fourthFlag = fourthFlag;
        this.third = content;
        this.fourth = mapper;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Always sets variant 2, which invoke() handles through its default branch.
     */
    public LiveChatRowContent2(CameraTile cameraTile, AudioParticipantInfo participant, Room room, boolean firstFlag, boolean secondFlag, boolean thirdFlag, Function1 callback, boolean fourthFlag, Modifier modifier, int changed, int defaults) {
        this.variant = 2;
        this.first = cameraTile;
        this.second = participant;
        this.third = room;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourth = callback;
        this.fourthFlag = fourthFlag;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            // Cases 0 and 1 make the same LiveChatRow call, with bit 0 of changed set and the mask
            // passed through updateChangedFlags. Any result is dropped and Unit is returned.
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                LivestreamChatFooterKt.LiveChatRow((LivestreamMessage) this.first, this.firstFlag, this.secondFlag, this.thirdFlag, (String) this.second, this.fourthFlag, (Function2) this.third, (ChatMessageMapper) this.fourth, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                LivestreamChatFooterKt.LiveChatRow((LivestreamMessage) this.first, this.firstFlag, this.secondFlag, this.thirdFlag, (String) this.second, this.fourthFlag, (Function2) this.third, (ChatMessageMapper) this.fourth, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            // Camera tiles return whatever recomposeCameraTile returns, and changed and defaults
            // are passed as stored, without updateChangedFlags.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                return DiscussionStageKt.recomposeCameraTile((CameraTile) this.first, (AudioParticipantInfo) this.second, (Room) this.third, this.firstFlag, this.secondFlag, this.thirdFlag, (Function1) this.fourth, this.fourthFlag, this.modifier, composer3, this.changed, this.defaults);
        }
    }
}
