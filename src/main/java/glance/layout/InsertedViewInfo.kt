/*
 * Nested record of two view ids, both defaulting to -1, with children keyed by name.
 */
package glance.layout

internal data class InsertedViewInfo(
    val mainViewId: Int = -1,
    val complexViewId: Int = -1,
    val children: Map<String, InsertedViewInfo> = emptyMap(),
)
