package app.post.payload

/** Why a chosen schedule time is refused: under 5 minutes ahead, or more than 182 days ahead. */
enum class DateViolation { TOO_SOON, TOO_FAR }
