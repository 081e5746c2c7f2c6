/*
 * Wraps two speakerInvitation composable bodies as a Function2. Both receive the captured
 * SpeakerInvitation along with the Composer and the unboxed int that invoke is given.
 */
package live.vync.features.main.navigation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.models.SpeakerInvitation;

public final class SpeakerInvitationLambda implements Function2 {

    // Selects which lambda body invoke() runs.
    public final int lambdaId;

    /**
     * Final, and shared by both bodies.
     */
    public final SpeakerInvitation speakerInvitation;

    public SpeakerInvitationLambda(SpeakerInvitation speakerInvitation, int i) {
        this.lambdaId = i;
        this.speakerInvitation = speakerInvitation;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.lambdaId;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return MainTabNavigatorKt.speakerInvitation$lambda$0(this.speakerInvitation, composer, intValue);
            default:
                // Any id other than 0 runs lambda$1.
                return MainTabNavigatorKt.speakerInvitation$lambda$1(this.speakerInvitation, composer, intValue);
        }
    }
}
