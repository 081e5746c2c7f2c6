package live.vync.features.messaging.moderation;

import java.util.LinkedHashMap;

import kotlin.Pair;

import live.social.features.messaging.models.ModeratorPermissions;

/**
 * Mutable moderator-permission state.
 */
public final class ModerationState {
    /**
     * Plain mutable holder with no locking, so callers must coordinate access themselves.
     */
    public ModeratorPermissions serverPermissions;
    public Pair lastEntry;
    public boolean refreshed;
    public int retryCount;
    public boolean loading;
    /**
     * Keeps entries in insertion order.
     */
    public final LinkedHashMap entries = new LinkedHashMap<>();
}
