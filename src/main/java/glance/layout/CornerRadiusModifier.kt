/*
 * ModifierSpec holding a single CornerRadius, compared by value as a data class.
 */
package glance.layout

import core.ModifierSpec
import dimension.CornerRadius

internal data class CornerRadiusModifier(
    val radius: CornerRadius
) : ModifierSpec
