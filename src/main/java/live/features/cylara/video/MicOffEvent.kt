package live.features.cylara.video

/** On stage with the microphone off. */
data object MicOffEvent : VideoEventListener
