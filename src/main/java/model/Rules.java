/*
 * Holds the single shared RulesCompanion, created when the class loads.
 */
package model;

public abstract class Rules {
    public static final RulesCompanion Companion = new RulesCompanion();
}
