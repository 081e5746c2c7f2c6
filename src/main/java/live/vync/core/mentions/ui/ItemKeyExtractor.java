/*
 * Turns a list index into a key for the item at that index, with the kind fixed at construction
 * choosing the item type and the property read. Every call casts the argument to a Number and
 * reads items at that index. It then returns an id, user id, sid, identity or code. Kinds 1, 3, 4,
 * 6, 8, 9, 11, 13, 15 to 18, 20, 22, 24, 26 and 28 return null, and any kind outside 0 to 28
 * returns a ChatMessage id.
 */
package live.vync.core.mentions.ui;

import io.livekit.android.room.participant.RemoteParticipant;

import java.util.List;

import kotlin.jvm.functions.Function1;

import live.vync.core.account.AccountRecord;
import live.vync.core.mentions.MentionUser;
import live.social.features.cylara.KickedUser;
import live.vync.features.cylara.models.AudioParticipantInfo;
import live.vync.features.cylara.models.CylaRaMessage;
import live.vync.features.auth.models.Country;
import live.vync.features.calling.api.CallParticipantItem;
import live.vync.features.chat.models.ChatMessage;
import live.vync.features.chat.models.Conversation;

public final class ItemKeyExtractor implements Function1 {
    /**
     * Selects the case in invoke for the lifetime of the instance; a kind that does not match the
     * list's element type fails with a ClassCastException on the first call.
     */
    public final int kind;
    /**
     * The list is read on every call rather than at construction, so the index must be valid for
     * the list as it is when invoke runs.
     */
    public final List items;

    // The function argument is not used.
    public ItemKeyExtractor(List items, int kind, Function1 extra) {
        this.kind = kind;
        this.items = items;
    }

    /**
     * Same state as the three-argument constructor.
     */
    public ItemKeyExtractor(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                int it = ((Number) obj).intValue();
                return ((MentionUser) items.get(it)).getId();
            }
            case 1: {
                int idx = ((Number) obj).intValue();
                // The element is read but not used, so a bad index still fails here just as in the
                // kinds that return a key.
                items.get(idx);
                return null;
            }
            case 2: {
                int it_1 = ((Number) obj).intValue();
                return ((AccountRecord) items.get(it_1)).userId;
            }
            case 3: {
                int idx_1 = ((Number) obj).intValue();
                items.get(idx_1);
                return null;
            }
            case 4: {
                int i = ((Number) obj).intValue();
                items.get(i);
                return null;
            }
            case 5: {
                int it_2 = ((Number) obj).intValue();
                // KickedUser is read through its public userId field, not a getter.
                return ((KickedUser) items.get(it_2)).userId;
            }
            case 6: {
                int idx_2 = ((Number) obj).intValue();
                items.get(idx_2);
                return null;
            }
            case 7: {
                int it_3 = ((Number) obj).intValue();
                // Kind 7 keys AudioParticipantInfo by sid, while kind 14 keys the same type by
                // identity.
                return ((AudioParticipantInfo) items.get(it_3)).getSid();
            }
            case 8: {
                int idx_3 = ((Number) obj).intValue();
                items.get(idx_3);
                return null;
            }
            case 9: {
                int idx_4 = ((Number) obj).intValue();
                items.get(idx_4);
                return null;
            }
            case 10: {
                int it_4 = ((Number) obj).intValue();
                // Kinds 10 and 12 produce the same CylaRaMessage id.
                return ((CylaRaMessage) items.get(it_4)).getId();
            }
            case 11: {
                int idx_5 = ((Number) obj).intValue();
                items.get(idx_5);
                return null;
            }
            case 12: {
                int it_5 = ((Number) obj).intValue();
                return ((CylaRaMessage) items.get(it_5)).getId();
            }
            case 13: {
                int idx_6 = ((Number) obj).intValue();
                items.get(idx_6);
                return null;
            }
            case 14: {
                int it_6 = ((Number) obj).intValue();
                return ((AudioParticipantInfo) items.get(it_6)).getIdentity();
            }
            case 15: {
                int index = ((Number) obj).intValue();
                items.get(index);
                return null;
            }
            case 16: {
                int idx_7 = ((Number) obj).intValue();
                items.get(idx_7);
                return null;
            }
            case 17: {
                int i_1 = ((Number) obj).intValue();
                items.get(i_1);
                return null;
            }
            case 18: {
                int idx_8 = ((Number) obj).intValue();
                items.get(idx_8);
                return null;
            }
            case 19: {
                int it_7 = ((Number) obj).intValue();
                return ((Country) items.get(it_7)).getCode();
            }
            case 20: {
                int it_8 = ((Number) obj).intValue();
                items.get(it_8);
                return null;
            }
            case 21: {
                int it_9 = ((Number) obj).intValue();
                // Kinds 21 and 25 produce the same CallParticipantItem user id.
                return ((CallParticipantItem) items.get(it_9)).getUser_id();
            }
            case 22: {
                int idx_9 = ((Number) obj).intValue();
                items.get(idx_9);
                return null;
            }
            case 23: {
                int idx_10 = ((Number) obj).intValue();
                // RemoteParticipant's sid is read through the getter named getSid_Iza8KQI.
                return ((RemoteParticipant) items.get(idx_10)).getSid_Iza8KQI();
            }
            case 24: {
                int idx_11 = ((Number) obj).intValue();
                items.get(idx_11);
                return null;
            }
            case 25: {
                int i_2 = ((Number) obj).intValue();
                return ((CallParticipantItem) items.get(i_2)).getUser_id();
            }
            case 26: {
                int it_10 = ((Number) obj).intValue();
                items.get(it_10);
                return null;
            }
            case 27: {
                int idx_12 = ((Number) obj).intValue();
                return ((Conversation) items.get(idx_12)).getId();
            }
            case 28: {
                int indexKey = ((Number) obj).intValue();
                items.get(indexKey);
                return null;
            }
            // Covers every kind other than 0 to 28, negatives included.
            default: {
                int idx_13 = ((Number) obj).intValue();
                return ((ChatMessage) items.get(idx_13)).getId();
            }
        }
    }
}
