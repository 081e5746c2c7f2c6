/*
 * Supplies mention suggestions that are always empty: whatever the query and limit, fetchMentions
 * returns an empty list immediately without suspending. A single shared INSTANCE serves every
 * caller.
 */
package live.vync.features.messaging.mention;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import live.vync.features.mentions.MentionFetcher;

/**
 * Mention fetcher that always returns an empty list.
 */
public final class EmptyMentionSuggester implements MentionFetcher {
    public static final EmptyMentionSuggester INSTANCE = new EmptyMentionSuggester();

    @Override
    public final Object fetchMentions(String query, int limit, Continuation $completion) {
        // Returned directly instead of a suspension marker, so the caller resumes at once; query
        // and limit are ignored.
        return CollectionsKt.emptyList();
    }
}
