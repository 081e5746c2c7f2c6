/*
 * Holds a g2_2 job, an a2_2 state, a starting r_2 child and a token. On j, it offers the state to
 * the child that g2_2.M finds, through V. If none accepts, it marks the state's list, retries
 * once, and otherwise passes y(state, token) to o.
 */
package app.chat.support;

import app.chat.support.a2_2;
import app.chat.support.g2_2;
import app.chat.support.r_2;
import app.chat.support.w1_2;

public final class ResumeOnCancel extends w1_2 {
    public final g2_2 job;
    public final r_2 nextChild;
    public final a2_2 state;
    public final Object token;

    public ResumeOnCancel(g2_2 job, a2_2 state, r_2 nextChild, Object token) {
        this.job = job;
        this.state = state;
        this.nextChild = nextChild;
        this.token = token;
    }

    @Override
    public final boolean i() {
        return false;
    }

    @Override
    public final void j(Throwable cause) {
        r_2 child = g2_2.M(this.nextChild);
        if (child != null && this.job.V(this.state, child, this.token)) {
            return;
        }
        // Mark the state's list before looking for a child once more.
        this.state.a.c(new vh.k_2(2), 2);
        r_2 child2 = g2_2.M(this.nextChild);
        if (child2 == null || !this.job.V(this.state, child2, this.token)) {
            this.job.o(this.job.y(this.state, this.token));
        }
    }
}
