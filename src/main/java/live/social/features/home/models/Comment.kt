package live.social.features.home.models

/** Nombre de usuario del perfil (prioriza [userDetails]). */
fun Comment.profileUsername(): String? {
    // Blank names are skipped; returns null when every source is blank or null.
    val fromDetails = userDetails?.username?.takeIf { it.isNotBlank() }
    if (fromDetails != null) return fromDetails
    val top = username?.takeIf { it.isNotBlank() }
    if (top != null) return top
    return userName?.takeIf { it.isNotBlank() }
}
