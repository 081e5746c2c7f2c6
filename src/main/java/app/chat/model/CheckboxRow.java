package app.chat.model;

import a1.m0_2;
import ag.c_2;

/**
 * A checkbox row's checked and enabled flags, and whether the hint that a global setting is off is
 * shown. Equality and hash use all three flags, so rows differing in any one are unequal.
 */
public final class CheckboxRow {
    public final boolean checked;
    public final boolean enabled;
    public final boolean showsGlobalOffHint;

    public CheckboxRow(boolean checked, boolean enabled, boolean showsGlobalOffHint) {
        this.checked = checked;
        this.enabled = enabled;
        this.showsGlobalOffHint = showsGlobalOffHint;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CheckboxRow) {
                CheckboxRow row = (CheckboxRow) other;
                if (this.checked == row.checked && this.enabled == row.enabled && this.showsGlobalOffHint == row.showsGlobalOffHint) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = m0_2.g(Boolean.hashCode(this.checked) * 31, 31, this.enabled);
        return Boolean.hashCode(this.showsGlobalOffHint) + hash;
    }

    @Override
    public final String toString() {
        return c_2.q(new StringBuilder("Row(checked=").append(this.checked).append(", enabled=").append(this.enabled).append(", showsGlobalOffHint="), this.showsGlobalOffHint, ")");
    }
}
