package live.vync.features.home.viewmodel

import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess
import live.social.features.home.models.CommentPage

/**
 * True for a failed result or for a page that was not served from cache.
 */
internal fun isFinalReplyResult(result: BaseResult<*>): Boolean =
    result is ApiError || (result is NetworkSuccess && !(result.value as CommentPage).fromCache)
