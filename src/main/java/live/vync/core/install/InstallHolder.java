/*
 * Empty final class: it declares no fields, constructors or methods.
 */
package live.vync.core.install;

public final class InstallHolder {
}
