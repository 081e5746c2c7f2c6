/*
 * Wraps a refusal body under an "error" key; when that key is absent, error decodes as null.
 */
package live.vync.features.home.upload

import kotlinx.serialization.Serializable

@Serializable
internal data class RefusalEnvelope(val error: RefusalBody? = null)
