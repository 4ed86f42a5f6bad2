/*
 * Guards the two damage-reduction calculations in CombatRules against NaN results. Each target
 * method gets a HEAD hook and a RETURN hook: the HEAD hook can short-circuit with a chosen value,
 * and the RETURN hook replaces a NaN result of the original with 0. For the three-argument
 * calculation the HEAD hook also picks results for infinite inputs, reading two nullable override
 * values from the shared Config singleton.
 */
package bellalix.qed.mixin;

import bellalix.qed.config.Config;

import net.minecraft.world.damagesource.CombatRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Handles NaN and infinite inputs to the armor and protection damage calculations.
 */
@Mixin(CombatRules.class)
public class DamageUtilMixin {

    /**
     * Takes damage, armor and armorToughness; any NaN input or zero damage yields 0, and inputs
     * matching none of the cases below fall through to the original calculation unchanged.
     */
    @Inject(
            method = "m_19272_",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void onGetDamageLeftHead(float damage, float armor, float armorToughness, CallbackInfoReturnable<Float> cir) {
        if (Float.isNaN(damage) || Float.isNaN(armor) || Float.isNaN(armorToughness)) {
            cir.setReturnValue(0.0f);
            return;
        }
        // Zero damage skips every case and reaches the final 0 at the end of the method.
        if (damage != 0.0f) {
            Config config = Config.getInstance();
            // Infinite armor is split first by the sign of armor, then by the sign of damage,
            // since each combination takes a different result.
            if (Float.isInfinite(armor)) {
                if (armor > 0.0f) {
                    if (damage > 0.0f) {
                        if (Float.isInfinite(damage)) {
                            // When the override is null, the toughness check below decides
                            // instead, returning the infinite damage only for toughness of at
                            // least -8.
                            Float fix = config.getPosInfDamageOnPosInfArmorValue();
                            if (fix != null) {
                                cir.setReturnValue(fix);
                                return;
                            }
                            if (armorToughness >= -8.0f) {
                                cir.setReturnValue(damage);
                                return;
                            }
                        } else if (armorToughness == -8.0f) {
                            cir.setReturnValue(damage * 0.2f);
                            return;
                        }
                    } else if (Float.isInfinite(damage) && armorToughness < -8.0f) {
                        cir.setReturnValue(damage);
                        return;
                    }
                } else if (damage < 0.0f) {
                    if (Float.isInfinite(damage)) {
                        Float fix = config.getNegInfDamageOnNegInfArmorValue();
                        if (fix != null) {
                            cir.setReturnValue(fix);
                            return;
                        }
                        if (armorToughness >= -8.0f) {
                            cir.setReturnValue(damage);
                            return;
                        }
                    } else if (armorToughness == -8.0f) {
                        cir.setReturnValue(Float.NEGATIVE_INFINITY);
                        return;
                    }
                } else if (Float.isInfinite(damage) && armorToughness < -8.0f) {
                    cir.setReturnValue(damage);
                    return;
                }
            }
            // With armor of exactly 125, infinite damage is returned unchanged when positive with
            // toughness at least -8, or negative with toughness below -8.
            if (damage == Float.POSITIVE_INFINITY && armor == 125.0f && armorToughness >= -8.0f) {
                cir.setReturnValue(damage);
                return;
            }
            if (damage == Float.NEGATIVE_INFINITY && armor == 125.0f && armorToughness < -8.0f) {
                cir.setReturnValue(damage);
                return;
            }
            // Infinite damage together with infinite toughness, of any signs, is returned
            // unchanged.
            if (Float.isInfinite(damage) && Float.isInfinite(armorToughness)) {
                cir.setReturnValue(damage);
                return;
            }
            // Returning without setting a value lets the original calculation run.
            return;
        }
        cir.setReturnValue(0.0f);
    }

    @Inject(
            method = "m_19272_",
            at = @At("RETURN"),
            cancellable = true
    )
    private static void onGetDamageLeftReturn(float damage, float armor, float armorToughness, CallbackInfoReturnable<Float> cir) {
        // Replaces a NaN produced by the original three-argument calculation with 0.
        if (Float.isNaN(cir.getReturnValueF())) {
            cir.setReturnValue(0.0f);
        }
    }

    /**
     * The two-argument calculation guards only NaN: either NaN input yields 0 without running the
     * original.
     */
    @Inject(
            method = "m_19269_",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void onGetInflictedDamageHead(float damageDealt, float protection, CallbackInfoReturnable<Float> cir) {
        if (!Float.isNaN(damageDealt) && !Float.isNaN(protection)) {
            return;
        }
        cir.setReturnValue(0.0f);
    }

    /**
     * Same NaN-to-0 replacement for the result of the two-argument calculation.
     */
    @Inject(
            method = "m_19269_",
            at = @At("RETURN"),
            cancellable = true
    )
    private static void onGetInflictedDamageReturn(float damageDealt, float protection, CallbackInfoReturnable<Float> cir) {
        if (Float.isNaN(cir.getReturnValueF())) {
            cir.setReturnValue(0.0f);
        }
    }
}
