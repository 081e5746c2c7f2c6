/*
 * Empty type implemented by Minutes, Hours, Days, Weeks and Forever.
 */
package app.chat.model;

public interface EntryAge {}
