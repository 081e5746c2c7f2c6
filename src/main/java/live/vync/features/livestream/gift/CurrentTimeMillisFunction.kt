package live.vync.features.livestream.gift

/** Clock source returning the current time in milliseconds. */
val CLOCK = java.lang.System::currentTimeMillis
