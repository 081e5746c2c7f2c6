/*
 * Holds the single shared ScopeCompanion, created when the class loads.
 */
package model;

public abstract class Scope {
    public static final ScopeCompanion Companion = new ScopeCompanion();
}
