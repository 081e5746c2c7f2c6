/*
 * Wraps a SemanticsConfiguration as a ModifierSpec that data-class equality compares by value.
 */
package app.semantics

import app.modifier.ModifierSpec

data class SemanticsModifier(
    val configuration: SemanticsConfiguration
) : ModifierSpec
