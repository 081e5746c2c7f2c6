/*
 * Empty interface with no members; implementers share only the type.
 */
package app.chat.model;

public interface PreviewLabel {}
