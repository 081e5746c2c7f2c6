package live.vync.core.network

/**
 * Failure result where only the exception is required and other details are optional.
 */
data class Error(
    val exception: Throwable,
    val message: String? = null, // friendly message (optional)
    val errorCode: String? = null, // optional code or backend code
    val httpStatus: Int? = null, // HTTP status if available
    val errorBody: String? = null) : BaseResult()
