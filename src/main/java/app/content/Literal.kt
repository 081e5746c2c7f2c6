package app.content

/**
 * A CameraState whose data-class equality rests only on its string value.
 */
data class Literal(val value: String) : CameraState
