/*
 * Empty interface that declares no methods.
 */
package live.vync.features.cylara.screens;

public interface CylaRaScreenContract {}
