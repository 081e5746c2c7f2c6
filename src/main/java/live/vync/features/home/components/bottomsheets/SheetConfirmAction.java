/*
 * Handles the confirm button of the discussion sheet. Unless disabled, it reads the sheet's
 * BottomSheetState. The first constant builds discussion parameters from the captured fields and
 * states and hands them to onCreate. The second checks the chosen start time, then hands the same
 * parameters plus a CylaRaSchedule to onSchedule. Parameters are built at tap time, so the latest
 * title, description, tags, cover and visibility are used.
 */
package live.vync.features.home.components.bottomsheets;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.social.features.cylara.CylaRaDurationsKt;
import live.social.features.cylara.CylaRaSchedule;
import live.vync.features.profile.models.Community;

public final class SheetConfirmAction implements Function0 {
    /**
     * Captured when the action is built; true makes every tap return Unit without touching any
     * state.
     */
    public final boolean disabled;
    public final Function1 onCreate;
    /**
     * Fixed at construction; it is compared against the current clock in zoneId and also becomes
     * the schedule's start.
     */
    public final ZonedDateTime scheduledAt;
    public final ZoneId zoneId;
    public final Function2 onSchedule;
    public final MutableState sheetState;
    public final String communityId;
    public final Community community;
    public final SheetArgs sheetArgs;
    public final MutableState titleState;
    public final String hostId;
    public final MutableState descriptionState;
    public final MutableState tagsState;
    public final MutableState coverState;
    public final MutableState visibilityState;
    public final MutableState showPastTimeError;
    public final MutableIntState durationMinutes;
    public final MutableState notifyState;

    public SheetConfirmAction(boolean disabled, Function1 onCreate, ZonedDateTime scheduledAt, ZoneId zoneId, Function2 onSchedule, MutableState sheetState, String communityId, Community community, SheetArgs sheetArgs, MutableState titleState, String hostId, MutableState descriptionState, MutableState tagsState, MutableState coverState, MutableState visibilityState, MutableState showPastTimeError, MutableIntState durationMinutes, MutableState notifyState) {
        this.disabled = disabled;
        this.onCreate = onCreate;
        this.scheduledAt = scheduledAt;
        this.zoneId = zoneId;
        this.onSchedule = onSchedule;
        this.sheetState = sheetState;
        this.communityId = communityId;
        this.community = community;
        this.sheetArgs = sheetArgs;
        this.titleState = titleState;
        this.hostId = hostId;
        this.descriptionState = descriptionState;
        this.tagsState = tagsState;
        this.coverState = coverState;
        this.visibilityState = visibilityState;
        this.showPastTimeError = showPastTimeError;
        this.durationMinutes = durationMinutes;
        this.notifyState = notifyState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.disabled) {
            return Unit.INSTANCE;
        }
        // Ordinal 0 is the create path and 1 the schedule path, so reordering the enum constants
        // would change which callback fires.
        int ordinal = ((BottomSheetState) this.sheetState.getValue()).ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                androidx.media3.muxer.a_2.n();
                return null;
            }
            List durations = CylaRaDurationsKt.durationOptions;
            // Example: with the clock at 10:00:00 in zoneId, a start of 10:01:00 is not after the
            // cutoff and shows the error, while 10:01:30 goes on to onSchedule.
            ZonedDateTime zonedDateTime = this.scheduledAt;
            zonedDateTime.getClass();
            // The start time must lie more than a minute in the future
            if (!zonedDateTime.isAfter(ZonedDateTime.now(this.zoneId).plusMinutes(1L))) {
                // The error flag is only ever set here, never cleared, and onSchedule is not
                // called on this tap.
                this.showPastTimeError.setValue(Boolean.TRUE);
            } else {
                Function2 function2 = this.onSchedule;
                // A null callback makes the tap a silent no-op on either path.
                if (function2 != null) {
                    // Duration and notify choice are read from their states at tap time;
                    // notifyState must hold a Boolean or null because of the cast.
                    function2.invoke(DiscussionBottomSheetKt.buildDiscussionParams(this.communityId, this.community, this.sheetArgs, this.titleState, this.hostId, this.descriptionState, this.tagsState, this.coverState, this.visibilityState), new CylaRaSchedule(zonedDateTime, this.durationMinutes.getIntValue(), (Boolean) this.notifyState.getValue()));
                }
            }
        } else {
            Function1 function1 = this.onCreate;
            if (function1 != null) {
                function1.invoke(DiscussionBottomSheetKt.buildDiscussionParams(this.communityId, this.community, this.sheetArgs, this.titleState, this.hostId, this.descriptionState, this.tagsState, this.coverState, this.visibilityState));
            }
        }
        return Unit.INSTANCE;
    }
}
