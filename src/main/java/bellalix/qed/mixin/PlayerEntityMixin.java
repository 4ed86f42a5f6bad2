/*
 * Gives Player the same NaN cancelling of m_6475_, m_7911_ and m_6469_ calls as living entities,
 * and rewrites the argument of m_7911_ calls inside m_6475_. Unlike the LivingEntity wrapper, no
 * ordinal is given, so every matching call in that method is wrapped.
 */
package bellalix.qed.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Allow modification of absorption amount with negative damage.
 */
@Mixin(Player.class)
public abstract class PlayerEntityMixin {

    @Shadow public abstract float m_6103_();

    /**
     * Passes m_6103_() minus the smaller of the slot-3 local and m_6103_(), ignoring the original
     * argument; e.g. 5 and 2 give 3, and 5 and -1 give 6.
     */
    @WrapOperation(
            method = "m_6475_",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/player/Player;m_7911_(F)V"
            )
    )
    private void wrapSetAbsorptionAmount(Player instance, float amount, Operation<Void> original, @Local(index = 3) float damageBeforeAbsorbed) {
        original.call(instance, this.m_6103_() - Math.min(damageBeforeAbsorbed, this.m_6103_()));
    }

    @Inject(
            method = "m_6475_",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onApplyDamage(DamageSource source, float amount, CallbackInfo ci) {
        if (Float.isNaN(amount)) ci.cancel();
    }

    @Inject(
            method = "m_7911_",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onSetAbsorptionAmount(float amount, CallbackInfo ci) {
        // A NaN from the wrapper's arithmetic also ends here, since Math.min passes NaN through.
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
}
