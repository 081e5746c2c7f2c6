/*
 * Holds the single shared PoliciesCompanion, created when the class loads.
 */
package model;

public abstract class Policies {
    public static final PoliciesCompanion Companion = new PoliciesCompanion();
}
