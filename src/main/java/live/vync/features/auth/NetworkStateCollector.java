/*
 * Logs network results under the AuthViewModel tag through four shared instances that differ only
 * in kind. Kind 0 reports only ApiError2. Every other kind reports NetworkSuccess through
 * ErrorReporter.d and ApiError2 through ErrorReporter.w, and accepts EmptyResult silently. Any
 * other result in those kinds goes to a_2.n(), and emit then returns null.
 */
package live.vync.features.auth;

import reporting.ErrorReporter;
import timber.log.Timber;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import live.vync.core.network.ApiError2;
import live.vync.core.network.BaseResult;
import live.vync.core.network.EmptyResult;
import live.vync.core.network.NetworkSuccess;

public final class NetworkStateCollector implements kotlinx.coroutines.flow.FlowCollector {

    /**
     * Kind 0 returns Unit silently for anything that is not an ApiError2.
     */
    public static final NetworkStateCollector idleCollector = new NetworkStateCollector(0);
    /**
     * The instances with kinds 1, 2 and 3 run identical branches.
     */
    public static final NetworkStateCollector loadingCollector = new NetworkStateCollector(1);
    public static final NetworkStateCollector successCollector = new NetworkStateCollector(2);
    public static final NetworkStateCollector failureCollector = new NetworkStateCollector(3);
    /**
     * Values above 2 all take the default branch.
     */
    public final int kind;

    public NetworkStateCollector(int kind) {
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation $completion) {
        switch (this.kind) {
            case 0:
                // A null value passes the cast; kind 0 then returns Unit, while the other kinds
                // send it to a_2.n().
                BaseResult baseResult = (BaseResult) value;
                if (baseResult instanceof ApiError2) {
                    // Timber.tag sets the tag only for the next Timber log call on this thread.
                    Timber.tag("AuthViewModel");
                    ErrorReporter.w();
                }
                return Unit.INSTANCE;
            case 1:
                BaseResult baseResult2 = (BaseResult) value;
                if (baseResult2 instanceof NetworkSuccess) {
                    Timber.tag("AuthViewModel");
                    ErrorReporter.d();
                } else if (baseResult2 instanceof ApiError2) {
                    Timber.tag("AuthViewModel");
                    ErrorReporter.w();
                } else if (!(baseResult2 instanceof EmptyResult)) {
                    androidx.media3.muxer.a_2.n();
                    return null;
                }
                return Unit.INSTANCE;
            case 2:
                BaseResult baseResult3 = (BaseResult) value;
                if (baseResult3 instanceof NetworkSuccess) {
                    Timber.tag("AuthViewModel");
                    ErrorReporter.d();
                } else if (baseResult3 instanceof ApiError2) {
                    Timber.tag("AuthViewModel");
                    ErrorReporter.w();
                } else if (!(baseResult3 instanceof EmptyResult)) {
                    androidx.media3.muxer.a_2.n();
                    return null;
                }
                return Unit.INSTANCE;
            default:
                BaseResult baseResult4 = (BaseResult) value;
                if (baseResult4 instanceof NetworkSuccess) {
                    Timber.tag("AuthViewModel");
                    ErrorReporter.d();
                } else if (baseResult4 instanceof ApiError2) {
                    Timber.tag("AuthViewModel");
                    ErrorReporter.w();
                } else if (!(baseResult4 instanceof EmptyResult)) {
                    androidx.media3.muxer.a_2.n();
                    return null;
                }
                return Unit.INSTANCE;
        }
    }
}
