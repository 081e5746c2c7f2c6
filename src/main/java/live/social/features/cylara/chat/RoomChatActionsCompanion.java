/*
 * Empty class; its single instance is held by RoomChatActions.Companion.
 */
package live.social.features.cylara.chat;

public final class RoomChatActionsCompanion {
}
