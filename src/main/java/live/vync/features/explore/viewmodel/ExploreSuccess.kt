/*
 * Explore state holding a loaded response; once it is set, later load errors become one-off error
 * events instead.
 */
package live.vync.features.explore.viewmodel

import live.vync.features.explore.models.ExploreResponse

data class ExploreSuccess(
    val response: ExploreResponse,
) : ExploreStateBase() {
    override fun toString(): String = "Success(response=$response)"
}
