/*
 * Checks hurting a LivingEntity and a Player, each given absorption 4 first, since Player
 * overrides the same methods: negative damage adds to absorption, positive damage uses absorption
 * up before health, and NaN leaves both unchanged.
 */
package bellalix.qed.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.lang.reflect.Method;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.Test;

class EntityMixinTest {
	private static LivingEntity hurt(LivingEntity entity, float damage) {
		entity.m_7911_(4);
		entity.m_6469_(new DamageSource(), damage);
		return entity;
	}

	@Test
	void negativeDamageRaisesAbsorption() {
		for (LivingEntity entity : new LivingEntity[] {hurt(new LivingEntity(), -3), hurt(new Player(), -3)}) {
			// -3 raises absorption to 4 - (-3) = 7 and leaves health at 20.
			assertEquals(7, entity.m_6103_());
			assertEquals(20, entity.health);
		}
		for (LivingEntity entity : new LivingEntity[] {hurt(new LivingEntity(), 10), hurt(new Player(), 10)}) {
			// 10 damage takes all 4 absorption and the other 6 from health: 20 - 6 = 14.
			assertEquals(0, entity.m_6103_());
			assertEquals(14, entity.health);
		}
	}

	@Test
	void nanChangesNothing() throws Exception {
		// m_6475_ is protected, so it is reached by reflection.
		Method actuallyHurt = LivingEntity.class.getDeclaredMethod("m_6475_", DamageSource.class, float.class);
		actuallyHurt.setAccessible(true);
		for (LivingEntity entity : new LivingEntity[] {hurt(new LivingEntity(), 0), hurt(new Player(), 0)}) {
			assertFalse(entity.m_6469_(new DamageSource(), Float.NaN));
			actuallyHurt.invoke(entity, new DamageSource(), Float.NaN);
			entity.m_7911_(Float.NaN);
			entity.m_21153_(Float.NaN);
			entity.m_5634_(Float.NaN);
			assertEquals(4, entity.m_6103_());
			assertEquals(20, entity.health);
		}
	}
}
