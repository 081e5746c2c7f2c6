package live.vync.features.livestream.gift;

/**
 * One gift as read by the picker. getCoins returns a boxed Integer and may be null.
 */
public interface GiftItem {
    Integer getCoins();

    String getDescription();

    int getId();

    String getIconUrl();

    String getName();
}
