/*
 * Works the same way as DaoLookupFunction but also carries a boolean. invoke casts its argument to
 * SQLiteConnection and passes flag, firstArg, secondArg and the connection, in that order, to one
 * static helper chosen by caseIndex. Index 0 goes to CommunityDao_Impl, and 1, 2, 3 and every
 * other value go to FeedDao_Impl. The helper's result is returned as is.
 */
package live.vync.features.profile.database;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import live.vync.features.home.database.FeedDao_Impl;

public final class DaoQueryFunction implements Function1 {
    public final int caseIndex;
    public final boolean flag;
    public final String firstArg;
    public final String secondArg;

    /**
     * The parameter order (firstArg, caseIndex, secondArg, flag) differs from DaoLookupFunction's,
     * so a caller building both kinds must put the two strings in these positions or the helper
     * receives them swapped.
     */
    public DaoQueryFunction(String firstArg, int caseIndex, String secondArg, boolean flag) {
        this.caseIndex = caseIndex;
        this.flag = flag;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (caseIndex) {
            case 0:
                {
                    String secondArg = this.secondArg;
                    // The argument must be a SQLiteConnection or this cast throws ClassCastException.
                    SQLiteConnection continuation = (SQLiteConnection) argument;
                    return CommunityDao_Impl.runCommunityFlagStatement(flag, firstArg, secondArg, continuation);
                }
            case 1:
                {
                    String secondArg = this.secondArg;
                    SQLiteConnection continuation = (SQLiteConnection) argument;
                    return FeedDao_Impl.runUpdateLikeStatus(flag, firstArg, secondArg, continuation);
                }
            case 2:
                {
                    String secondArg = this.secondArg;
                    SQLiteConnection continuation = (SQLiteConnection) argument;
                    return FeedDao_Impl.runUpdateSaveStatus(flag, firstArg, secondArg, continuation);
                }
            case 3:
                {
                    String secondArg = this.secondArg;
                    SQLiteConnection continuation = (SQLiteConnection) argument;
                    return FeedDao_Impl.runUpdateFeedHiddenStatus(flag, firstArg, secondArg, continuation);
                }
            // Taken for 4 and for any index outside 0 to 3, and each of these runs
            // runFeedFlagStatement.
            default:
                {
                    String secondArg = this.secondArg;
                    SQLiteConnection continuation = (SQLiteConnection) argument;
                    return FeedDao_Impl.runFeedFlagStatement(flag, firstArg, secondArg, continuation);
                }
        }
    }
}
