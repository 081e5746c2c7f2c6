/*
 * Wraps a database call as a Kotlin Function1: two strings and a case index are fixed when it is
 * built, and invoke casts its argument to SQLiteConnection and forwards both strings plus that
 * connection to one static helper chosen by the index. Index 0 or 1 goes to CommunityDao_Impl, 2
 * goes to UserDao_Impl, and 3 or any other value goes to FeedDao_Impl. The helper's return value
 * is passed back unchanged.
 */
package live.vync.features.profile.database;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import live.vync.features.home.database.FeedDao_Impl;

public final class DaoLookupFunction implements Function1 {
    /**
     * Selects the branch in invoke and is never range-checked, so any value outside 0 to 3 runs
     * queryFeedsByType.
     */
    public final int caseIndex;
    public final String firstArg;
    public final String secondArg;

    public DaoLookupFunction(String firstArg, String secondArg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (caseIndex) {
            case 0:
                {
                    String secondArg = this.secondArg;
                    // The argument must be a SQLiteConnection or the cast throws.
                    SQLiteConnection continuation = (SQLiteConnection) argument;
                    return CommunityDao_Impl.runCommunityKeyStatement(firstArg, secondArg, continuation);
                }
            case 1:
                {
                    String secondArg = this.secondArg;
                    SQLiteConnection continuation = (SQLiteConnection) argument;
                    return CommunityDao_Impl.runCommunityKeyQuery(firstArg, secondArg, continuation);
                }
            case 2:
                {
                    String secondArg = this.secondArg;
                    SQLiteConnection continuation = (SQLiteConnection) argument;
                    return UserDao_Impl.queryCurrentUser(firstArg, secondArg, continuation);
                }
            case 3:
                {
                    String secondArg = this.secondArg;
                    SQLiteConnection continuation = (SQLiteConnection) argument;
                    return FeedDao_Impl.queryHiddenFeedIds(firstArg, secondArg, continuation);
                }
            // Reached for 4 and also for negative or larger indices; for example, caseIndex 9
            // still queries feeds by type.
            default:
                {
                    String secondArg = this.secondArg;
                    SQLiteConnection continuation = (SQLiteConnection) argument;
                    return FeedDao_Impl.queryFeedsByType(firstArg, secondArg, continuation);
                }
        }
    }
}
