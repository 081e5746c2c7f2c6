/*
 * Computes the seconds left on a battle countdown. Both the battle UI state and a millisecond
 * clock are read through Compose state objects at call time, so each call reflects their current
 * values. Variant 0 counts down to the expiry of the user's own battle request; every other
 * variant counts down to the battle's end. A missing deadline gives 0, and the result is returned
 * boxed as an Integer.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

import live.vync.features.livestream.battle.BattleRequestUi;
import live.vync.features.livestream.battle.BattleUi;
import app.common.util.CommonUtils;

public final class BattleRemainingTime implements Function0 {
    public final int variant;
    public final State battleState;
    public final MutableLongState clockMillis;

    public BattleRemainingTime(State state, MutableLongState mutableLongState, int i) {
        this.variant = i;
        this.battleState = state;
        this.clockMillis = mutableLongState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                State state = this.battleState;
                // A null myRequest means there is no pending request, and the result is then 0.
                BattleRequestUi myRequest = ((BattleUi) state.getValue()).getMyRequest();
                Integer remaining = null;
                Long expiresAt;
                if (myRequest != null) {
                    expiresAt = myRequest.getExpiresAtEpochMs();
                } else {
                    expiresAt = null;
                }
                // Current time corrected by the server clock offset
                long now = this.clockMillis.getLongValue() + ((BattleUi) state.getValue()).getServerOffsetMs();
                if (expiresAt != null) {
                    // Only reached with a known expiry. For example, a clock of 1,000,000 ms and
                    // an offset of 500 ms give now = 1,000,500. An expiry at 1,030,500 then passes
                    // 30,000 ms to millisToSeconds. A past expiry passes a negative difference
                    // unchanged.
                    remaining = CommonUtils.millisToSeconds(expiresAt - now);
                }
                // A missing request and a request without an expiry both end up here with
                // remaining still null.
                return remaining != null ? remaining.intValue() : 0;
            }
            default: {
                State state = this.battleState;
                Long endsAt = ((BattleUi) state.getValue()).getEndsAtEpochMs();
                long now = this.clockMillis.getLongValue() + ((BattleUi) state.getValue()).getServerOffsetMs();
                // Same offset-corrected time as variant 0, measured against endsAt. A null endsAt
                // short-circuits to 0 before any subtraction.
                return endsAt == null ? 0 : CommonUtils.millisToSeconds(endsAt.longValue() - now);
            }
        }
    }
}
