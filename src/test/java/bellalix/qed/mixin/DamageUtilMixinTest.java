/*
 * Checks CombatRules.m_19272_ and m_19269_ as mixed at start: a NaN input gives 0, infinite damage
 * or armor give the listed values, and finite input keeps the armor formula.
 */
package bellalix.qed.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import net.minecraft.world.damagesource.CombatRules;

import org.junit.jupiter.api.Test;

class DamageUtilMixinTest {
	private static final float INF = Float.POSITIVE_INFINITY;
	private static final float NAN = Float.NaN;

	@Test
	void armorRulesGiveTheirValuesAndTheRestFallsThrough() {
		// damage, armor, toughness, expected
		float[][] cases = {
				{NAN, 1, 1, 0}, {1, NAN, 1, 0}, {1, 1, NAN, 0}, {0, 10, 0, 0},
				{INF, INF, 0, INF}, {10, INF, -8, 2}, {-INF, INF, -9, -INF},
				{-INF, -INF, 0, -INF}, {-3, -INF, -8, -INF}, {INF, -INF, -9, INF},
				{INF, 125, 0, INF}, {-INF, 125, -9, -INF}, {INF, 10, INF, INF}, {10, 20, 0, 4}};
		// Finite rows fall through, e.g. {10, 20, 0}: 20 - 10 / 2 = 15 lies between 20 / 5 and 20,
		// so 10 * (1 - 15 / 25) = 4.
		for (float[] c : cases) {
			assertEquals(c[3], CombatRules.m_19272_(c[0], c[1], c[2]), 1e-5f, Arrays.toString(c));
		}
	}

	@Test
	void protectionDropsNaN() {
		assertEquals(0, CombatRules.m_19269_(NAN, 4));
		assertEquals(0, CombatRules.m_19269_(10, NAN));
		assertEquals(8.4f, CombatRules.m_19269_(10, 4), 1e-5f);
	}
}
