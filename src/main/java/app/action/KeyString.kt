/*
 * Wraps a string so that equality and hashing follow its value, and toString returns it unchanged.
 */
package app.action

internal class KeyString(val value: String) {
    override fun equals(other: Any?): Boolean {
        return other is KeyString && value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
