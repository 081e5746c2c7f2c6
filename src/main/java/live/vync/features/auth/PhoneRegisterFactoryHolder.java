/*
 * Holds one PhoneRegisterContextHolder_Factory, created when this class is initialized.
 */
package live.vync.features.auth;

public abstract class PhoneRegisterFactoryHolder {
    public static final PhoneRegisterContextHolder_Factory factory = new PhoneRegisterContextHolder_Factory();
}
