/*
 * Declares an empty abstract base with no state or members.
 */
package live.vync.features.chat.components;

public abstract class ChatComponentBase {}
