/*
 * Describes a container by type, child count and optional alignments, with data-class equality and
 * hashing.
 */
package glance.layout

import alignment.HorizontalAlignment
import alignment.VerticalAlignment

internal data class ContainerSelector(
    val type: HiddenFeedClickAction,
    val numChildren: Int,
    val horizontalAlignment: HorizontalAlignment? = null,
    val verticalAlignment: VerticalAlignment? = null,
)
