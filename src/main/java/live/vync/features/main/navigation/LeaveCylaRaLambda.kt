/*
 * Holds a suspend lambda that does nothing when invoked.
 */
package live.vync.features.main.navigation

internal val leaveCylaRaLambda: suspend () -> Unit = { }
