// Stand-in for Minecraft's class of this name: the game's armor and protection formulas.
package net.minecraft.world.damagesource;

public class CombatRules {
	public static float m_19272_(float damage, float armor, float armorToughness) {
		float f = 2.0F + armorToughness / 4.0F;
		float r = armor - damage / f;
		float reduction = r < armor / 5.0F ? armor / 5.0F : Math.min(r, 20.0F);
		return damage * (1.0F - reduction / 25.0F);
	}

	public static float m_19269_(float damage, float protection) {
		float f = protection < 0.0F ? 0.0F : Math.min(protection, 20.0F);
		return damage * (1.0F - f / 25.0F);
	}
}
