package live.vync.features.mentions;

import kotlin.coroutines.Continuation;

/**
 * Abstraction for fetching mention suggestions for a search query.
 */
public interface MentionFetcher {

    /**
     * Search for entries matching the given query.
     *
     * @param query Search term
     * @param limit Maximum results to return
     */
    Object fetchMentions(String query, int limit, Continuation continuation);
}
