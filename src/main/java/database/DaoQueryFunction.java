/*
 * Acts as a Function1 that calls one of eight static DAO helpers chosen by kind. It passes the
 * stored name and value plus the DaoContinuation it is invoked with, and returns that helper's
 * result as is. Keeping kind in a field lets one class serve every two-string query of this shape.
 */
package database;

import kotlin.jvm.functions.Function1;

import live.vync.features.home.database.FeedDao_Impl;
import live.vync.features.rewards.database.RewardsDao_Impl;
import persistence.DaoContinuation;

public final class DaoQueryFunction implements Function1 {
    public final int kind;
    public final String name;
    public final String value;

    /**
     * The argument order differs from the field order: the trailing int becomes kind.
     */
    public DaoQueryFunction(String str, String str2, int i) {
        this.kind = i;
        this.name = str;
        this.value = str2;
    }

    // kinds 0-4 dispatch to FeedDao_Impl, the rest to RewardsDao_Impl
    @Override
    public final Object invoke(Object arg) {
        Object objE;
        String str = this.value;
        // Kinds 5 and 6 pick distinct rewards helpers, and any other value falls to the default,
        // including negatives and 7 or more; e.g. kind 9 calls RewardsDao_Impl.p.
        switch (this.kind) {
            case 0:
                // The argument is cast to DaoContinuation in every branch, so a call with any
                // other type throws ClassCastException.
                objE = FeedDao_Impl.e(this.name, str, (DaoContinuation) arg);
                break;
            case 1:
                objE = FeedDao_Impl.i(this.name, str, (DaoContinuation) arg);
                break;
            case 2:
                objE = FeedDao_Impl.l(this.name, str, (DaoContinuation) arg);
                break;
            case 3:
                objE = FeedDao_Impl.k(this.name, str, (DaoContinuation) arg);
                break;
            case 4:
                objE = FeedDao_Impl.q(this.name, str, (DaoContinuation) arg);
                break;
            case 5:
                objE = RewardsDao_Impl.g(this.name, str, (DaoContinuation) arg);
                break;
            case 6:
                objE = RewardsDao_Impl.i(this.name, str, (DaoContinuation) arg);
                break;
            default:
                objE = RewardsDao_Impl.p(this.name, str, (DaoContinuation) arg);
                break;
        }
        return objE;
    }
}
