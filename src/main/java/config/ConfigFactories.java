/*
 * Keeps one shared RemoteConfigService_Factory, built when this class is first initialized.
 */
package config;

import live.vync.core.config.RemoteConfigService_Factory;

public abstract class ConfigFactories {
    public static final RemoteConfigService_Factory remoteConfigServiceFactory = new RemoteConfigService_Factory();
}
