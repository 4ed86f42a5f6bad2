/*
 * Keeps NaN out of LivingEntity health, absorption, healing and damage entry points by cancelling
 * each call whose float argument is NaN, with m_6469_ returning false. It also replaces the
 * argument of the first m_7911_ call inside m_6475_ with a value built from m_6103_() and a
 * captured local, so that value can exceed m_6103_().
 */
package bellalix.qed.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

	@Shadow public abstract float m_6103_();

	/**
	 * The original argument is ignored; the slot-3 local of m_6475_ is used instead. With
	 * m_6103_() at 4, a local of 6 passes 4 - 4 = 0, while a local of -3 passes 4 - (-3) = 7.
	 */
	@WrapOperation(
			method = "m_6475_",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/world/entity/LivingEntity;m_7911_(F)V",
					ordinal = 0
			)
	)
	private void wrapSetAbsorptionAmount(LivingEntity instance, float amount, Operation<Void> original, @Local(index = 3) float damageBeforeAbsorbed) {
		original.call(instance, this.m_6103_() - Math.min(damageBeforeAbsorbed, this.m_6103_()));
	}

	@Inject(
			method = "m_7911_",
			at = @At("HEAD"),
			cancellable = true
	)
	private void onSetAbsorptionAmount(float amount, CallbackInfo ci) {
		// A NaN from the wrapper above, which Math.min passes through, is dropped here as well.
		if (Float.isNaN(amount)) ci.cancel();
	}

	@Inject(
			method = "m_21153_",
			at = @At("HEAD"),
			cancellable = true
	)
	private void onSetHealth(float health, CallbackInfo ci) {
		if (Float.isNaN(health)) ci.cancel();
	}

	@Inject(
			method = "m_5634_",
			at = @At("HEAD"),
			cancellable = true
	)
	private void onHeal(float amount, CallbackInfo ci) {
		if (Float.isNaN(amount)) ci.cancel();
	}

	@Inject(
			method = "m_6469_",
			at = @At("HEAD"),
			cancellable = true
	)
	private void onDamage(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
		// Returning false ends the call before any of its body runs.
		if (Float.isNaN(amount)) cir.setReturnValue(false);
	}

	@Inject(
			method = "m_6475_",
			at = @At("HEAD"),
			cancellable = true
	)
	private void onApplyDamage(DamageSource source, float amount, CallbackInfo ci) {
		if (Float.isNaN(amount)) ci.cancel();
	}
}
