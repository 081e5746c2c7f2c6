/*
 * Interface whose only member is a constant holding the shared companion instance.
 */
package app.rewards.model;

public interface InviteBonusRules {
    InviteBonusRulesCompanion Companion = InviteBonusRulesCompanion.$$INSTANCE;
}
