// Stand-in for Minecraft's class of this name: declares what PlayerEntityMixin targets in Player itself.
package net.minecraft.world.entity.player;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
	@Override
	public float m_6103_() {
		return this.absorption;
	}

	@Override
	public void m_7911_(float amount) {
		this.absorption = Math.max(amount, 0.0F);
	}

	/**
	 * This passes the amount straight on and returns true, unlike the game's Player, which first
	 * checks invulnerability.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		this.m_6475_(source, amount);
		return true;
	}

	@Override
	protected void m_6475_(DamageSource source, float amount) {
		float damage = amount;
		amount = Math.max(amount - this.m_6103_(), 0.0F);
		this.m_7911_(this.m_6103_() - Math.max(damage - amount, 0.0F));
		if (amount != 0.0F) this.m_21153_(this.health - amount);
	}
}
