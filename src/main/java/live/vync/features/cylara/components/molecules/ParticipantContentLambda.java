/*
 * Composable lambda that draws a participant avatar, either in the room people sheet (kind 0) or
 * in the lobby invite sheet (any other kind). It passes the caller's Composer and the changed
 * flags saved at construction; the caller's integer is unboxed and otherwise ignored.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.game.ui.lobby.InviteSheetKt;
import live.vync.features.cylara.models.AudioParticipantInfo;

public final class ParticipantContentLambda implements Function2 {
    public final int kind;
    public final int changedFlags;
    public final AudioParticipantInfo participant;

    public ParticipantContentLambda(AudioParticipantInfo participant, int changedFlags, int kind) {
        this.kind = kind;
        this.participant = participant;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                return RoomPeopleSheetKt.invokePersonAvatar(this.participant, composer, this.changedFlags);
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                return InviteSheetKt.InviteAvatarWrapper(this.participant, composer, this.changedFlags);
            }
        }
    }
}
