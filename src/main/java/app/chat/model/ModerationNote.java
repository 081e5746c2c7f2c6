package app.chat.model;

/**
 * Marker with no members, implemented by Forever alongside EntryAge.
 */
public interface ModerationNote {}
