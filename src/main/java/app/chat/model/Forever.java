/*
 * Implements EntryAge and ModerationNote with no state; primary and secondary are two distinct
 * instances, each equal only to itself.
 */
package app.chat.model;

public final class Forever implements EntryAge, ModerationNote {

    public final static Forever primary = new Forever();
    public final static Forever secondary = new Forever();

}
