// Stand-in for Minecraft's class of this name: health and absorption, hurt and actuallyHurt.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;

public class LivingEntity {
	public float health = 20.0F;
	protected float absorption;

	public float m_6103_() {
		return this.absorption;
	}

	public void m_7911_(float amount) {
		this.absorption = amount;
	}

	public void m_21153_(float health) {
		this.health = health;
	}

	public void m_5634_(float amount) {
		this.health += amount;
	}

	public boolean m_6469_(DamageSource source, float amount) {
		this.m_6475_(source, amount);
		return true;
	}

	// The damage before absorption sits in local slot 3; absorption is only ever taken.
	protected void m_6475_(DamageSource source, float amount) {
		float damage = amount;
		amount = Math.max(amount - this.m_6103_(), 0.0F);
		this.m_7911_(this.m_6103_() - Math.max(damage - amount, 0.0F));
		if (amount != 0.0F) this.m_21153_(this.health - amount);
	}
}
