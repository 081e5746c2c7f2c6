/*
 * Holds the single shared SpecCompanion, created when the class loads.
 */
package model;

public abstract class Spec {
    public static final SpecCompanion Companion = new SpecCompanion();
}
