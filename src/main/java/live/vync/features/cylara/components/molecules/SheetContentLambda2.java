/*
 * Captures a title, a subtitle and a content block and, when invoked with a composer, renders them
 * either as the profile section of the participant sheet or as a section of the people sheet.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SheetContentLambda2 implements Function2 {
    // Selects which sheet's content this lambda renders.
    public final int variant;
    public final String title;
    public final String subtitle;
    public final Function3 content;
    public final int changedFlags;

    public SheetContentLambda2(String title, String subtitle, Function3 content, int changedFlags, int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Only 0 picks profileSection; every other value, such as 1, falls to peopleSection. The
        // invoke's second argument is ignored in favour of changedFlags.
        switch (this.variant) {
            case 0:
                return ParticipantProfileBottomSheetKt.profileSection(this.title, this.subtitle, this.content, (Composer) composer, this.changedFlags);
            default:
                return RoomPeopleSheetKt.peopleSection(this.title, this.subtitle, this.content, (Composer) composer, this.changedFlags);
        }
    }
}
