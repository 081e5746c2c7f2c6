/*
 * Orders Message objects by getCreatedAt using compareValues, which places a null timestamp before
 * any non-null one and treats two nulls as equal.
 */
package app.chat.model;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import live.social.features.messaging.models.Message;

public final class MessageCreatedAtComparator implements Comparator {
    public final int variant;

    public MessageCreatedAtComparator(int variant) {
        this.variant = variant;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.variant) {
            case 0:
                return ComparisonsKt.compareValues(((Message) o1).getCreatedAt(), ((Message) o2).getCreatedAt());
            default:
                return ComparisonsKt.compareValues(((Message) o1).getCreatedAt(), ((Message) o2).getCreatedAt());
        }
    }
}
