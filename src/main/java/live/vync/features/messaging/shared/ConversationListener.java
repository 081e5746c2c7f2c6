package live.vync.features.messaging.shared;

/**
 * Declares no members; it is used only as a type.
 */
public interface ConversationListener {}
