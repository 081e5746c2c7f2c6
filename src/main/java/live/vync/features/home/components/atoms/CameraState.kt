package live.vync.features.home.components.atoms

/** Where a post's guess pill stands: not guessed yet, guessed, and once revealed right or wrong. */
enum class CameraState { GUESS, GUESSED, CORRECT, WRONG }
