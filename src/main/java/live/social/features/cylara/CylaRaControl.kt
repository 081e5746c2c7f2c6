package live.social.features.cylara

/** The room control bar's main button: the microphone on stage, the raised hand in the audience. */
enum class CylaRaControl {
    MICROPHONE,
    RAISE_HAND,
}
