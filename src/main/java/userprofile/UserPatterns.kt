package userprofile

/** Formats of the profile's stored fields. */
object UserPatterns {
    /** A birthday without year, as the profile stores it: "03-14" (month, then day). */
    val birthday: Regex = Regex("""\d{2}-\d{2}""")
}

/** The genders a profile can show. */
enum class Gender { MALE, FEMALE, NON_BINARY }
