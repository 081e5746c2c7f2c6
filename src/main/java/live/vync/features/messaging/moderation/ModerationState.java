package live.vync.features.messaging.moderation;

import java.util.LinkedHashMap;

import kotlin.Pair;

import live.social.features.messaging.models.ModeratorPermissions;

/**
 * Mutable moderator-permission state of one conversation, guarded by the saver's lock.
 */
public final class ModerationState {
    /**
     * Plain mutable holder with no locking, so callers must coordinate access themselves.
     */
    public ModeratorPermissions permissions;
    /** The change being sent, as key and requested value. */
    public Pair<String, Boolean> sending;
    /** Whether a drain is running for the conversation. */
    public boolean running;
    /** Bumped whenever the permissions or the queue change, so a fetch that a change overtook is dropped. */
    public int retried;
    /** Whether the known permissions are stale and must be read again. */
    public boolean invalidated;
    /**
     * Keeps entries in insertion order.
     */
    public final LinkedHashMap<String, Boolean> queue = new LinkedHashMap<>();
}
