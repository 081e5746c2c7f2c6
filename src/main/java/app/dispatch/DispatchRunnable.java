/*
 * Carries a reward item to the receiver of a CredentialIntentContext when run. The receiver is
 * read from the owner inside run(), not at construction, and is cast to receiver.AllBucketsFilter.
 */
package app.dispatch;

import model.AchievementRewardItem;

/**
 * Hands the payload to the owner's receiver; every kind does the same.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final CredentialIntentContext owner;
    public final AchievementRewardItem payload;

    public DispatchRunnable(CredentialIntentContext owner, AchievementRewardItem payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // The kind only picks a branch. Because getReceiver() is called at run time, a receiver
        // replaced after construction still gets the payload.
        switch (kind) {
            case 0: ((receiver.AllBucketsFilter) owner.getReceiver()).deliver(payload); break;
            case 1: ((receiver.AllBucketsFilter) owner.getReceiver()).deliver(payload); break;
            default: ((receiver.AllBucketsFilter) owner.getReceiver()).deliver(payload); break;
        }
    }
}
