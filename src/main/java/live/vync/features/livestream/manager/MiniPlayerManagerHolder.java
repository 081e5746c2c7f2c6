package live.vync.features.livestream.manager;

/**
 * Has no members and holds no manager reference.
 */
public final class MiniPlayerManagerHolder {
}
