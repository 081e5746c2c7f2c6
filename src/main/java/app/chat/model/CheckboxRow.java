/*
 * Immutable value of three flags, checked, enabled and showsGlobalOffHint, that is compared and
 * hashed on all three.
 */
package app.chat.model;


public final class CheckboxRow {
    public final boolean checked;
    public final boolean enabled;
    public final boolean showsGlobalOffHint;

    public CheckboxRow(boolean checked, boolean enabled, boolean showsGlobalOffHint) {
        this.checked = checked;
        this.enabled = enabled;
        this.showsGlobalOffHint = showsGlobalOffHint;
    }

    /**
     * Identity returns true at once; otherwise only another CheckboxRow whose three flags all
     * match is equal.
     */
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

    /**
     * Combines the flags as (checked*31 + enabled)*31 + hint using Boolean.hashCode, where true is
     * 1231 and false is 1237. With all three false this gives 1237*993 = 1228341.
     */
    @Override
    public final int hashCode() {
        int hash = ((Boolean.hashCode(this.checked) * 31) + Boolean.hashCode(this.enabled)) * 31;
        return Boolean.hashCode(this.showsGlobalOffHint) + hash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Row(checked=").append(this.checked).append(", enabled=").append(this.enabled).append(", showsGlobalOffHint=").append(this.showsGlobalOffHint).append(")").toString();
    }
}
