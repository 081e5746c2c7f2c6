/*
 * Mutable holder for one panel session: a session reference, an active flag, a final lock object
 * and a queue for pending media.
 */
package live.vync.features.livestream.panel;

import kotlin.collections.ArrayDeque;

import live.social.AddGroupMembersFunctionReference;

public final class PanelSessionState {
    public AddGroupMembersFunctionReference session;
    public boolean active;
    public final Object lock = new Object();
    public final ArrayDeque pendingMedia = new ArrayDeque<>();
}
