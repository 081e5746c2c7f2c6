/*
 * Stateless singleton whose single instance is created eagerly when the class initializes.
 */
package app.rewards.model;

public final class InviteBonusRulesCompanion {
    public static final InviteBonusRulesCompanion $$INSTANCE = new InviteBonusRulesCompanion();
}
