package errors

import live.vync.core.network.ApiError2

/** The exception a failed call reports: the server's message, else its cause's, else [fallback]. */
fun apiErrorException(fallback: String, error: ApiError2): Exception =
    Exception(error.message ?: error.cause.message ?: fallback, error.cause)
