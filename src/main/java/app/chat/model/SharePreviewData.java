/*
 * Marker type with no methods; it provides nothing beyond a common supertype.
 */
package app.chat.model;

public interface SharePreviewData {}
