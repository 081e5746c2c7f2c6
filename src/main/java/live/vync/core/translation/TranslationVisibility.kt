package live.vync.core.translation

/** What a post shows for its translation ([TranslationLanguages.resolveVisibility]). */
enum class TranslationVisibility { SHOW, ALREADY_IN_LANGUAGE, UNAVAILABLE }
