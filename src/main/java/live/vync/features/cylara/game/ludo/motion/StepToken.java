/*
 * MotionEvent value that moves one token, identified by seat and token index, by a step count. All
 * three fields take part in equality, hashing and toString.
 */
package live.vync.features.cylara.game.ludo.motion;


public final class StepToken implements MotionEvent {
    public final int seat;
    public final int token;
    public final int steps;

    public StepToken(int seat, int token, int steps) {
        this.seat = seat;
        this.token = token;
        this.steps = steps;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof StepToken) {
                StepToken that = (StepToken)other;
                if (this.seat == that.seat && this.token == that.token && this.steps == that.steps) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Nested hash with multiplier 31 over seat, token and steps. Seat 1, token 2, steps 3
        // gives (31 + 2) × 31 + 3 = 1026.
        int result = Integer.hashCode(this.seat) * 31;
        result = (result + Integer.hashCode(this.token)) * 31;
        return Integer.hashCode(this.steps) + result;
    }

    @Override
    public final String toString() {
        // The steps value is printed under the label toSteps.
        StringBuilder b = new StringBuilder("StepToken(seat=").append(this.seat).append(", token=").append(this.token).append(", toSteps=");
        return b.append(this.steps).append(")").toString();
    }
}
