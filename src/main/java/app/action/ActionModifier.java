/*
 * Holds an Action together with an int ripple override as an immutable modifier value. Both fields
 * are stored as given, with no checks, and toString lists them.
 */
package app.action;

import helpers.ComposeNodeHelper;

import modifiers.ModifierSpec;

public final class ActionModifier implements ModifierSpec {
    public final Action action;
    public final int rippleOverride;

    public ActionModifier(Action action, int rippleOverride) {
        this.action = action;
        this.rippleOverride = rippleOverride;
    }

    @Override
    public String toString() {
        return ComposeNodeHelper.appendAndBuild(new StringBuilder("ActionModifier(action=").append(action).append(", rippleOverride="), rippleOverride, ')');
    }
}
