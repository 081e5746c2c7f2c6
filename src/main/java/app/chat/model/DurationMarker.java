package app.chat.model;

/**
 * Marker with no members, implemented by Forever alongside Duration2.
 */
public interface DurationMarker {}
