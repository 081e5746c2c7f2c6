/*
 * Final class with no members; MessageLiftPlacement holds one instance of it as its Companion.
 */
package app.chat.model;

public final class LiftPlacementCompanion {}
