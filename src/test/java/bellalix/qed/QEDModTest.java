/*
 * Checks the config round trip through the Forge mod class. With qed.json absent, constructing the
 * class writes it with both keys null, and the built-in infinity rules hold. After the file gives
 * 5 and -5, constructing again makes those the results. The finally block deletes the file and
 * constructs once more, so later tests see the built-in rules.
 */
package bellalix.qed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import architectury_inject_QEDMod_common_e39ba8c014d24677beb50b1244ff8f5e_acb251815b591269cb4161e8dd1ec46da87dd3d6fc00256d77d795d518bdd2cfQEDModcommon0031201devjar.PlatformMethods;
import bellalix.qed.forge.QEDModForge;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.damagesource.CombatRules;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;

class QEDModTest {
	private static final float INF = Float.POSITIVE_INFINITY;

	@Test
	void startWritesConfigAndUsesItsValues() throws Exception {
		assertEquals("forge", PlatformMethods.getCurrentTarget());
		assertEquals(FMLPaths.CONFIGDIR.get(), PlatformHelper.getConfigDir());
		Path file = PlatformHelper.getConfigDir().resolve("qed.json");
		try {
			// Deleting first sends Config.load into the branch that writes the default file.
			Files.deleteIfExists(file);
			new QEDModForge();
			JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
			assertTrue(json.get("posInfDamageOnPosInfArmorValue").isJsonNull());
			assertTrue(json.get("negInfDamageOnNegInfArmorValue").isJsonNull());
			assertEquals(INF, CombatRules.m_19272_(INF, INF, 0));
			assertEquals(-INF, CombatRules.m_19272_(-INF, -INF, 0));

			Files.writeString(file, "{\"posInfDamageOnPosInfArmorValue\": 5, \"negInfDamageOnNegInfArmorValue\": -5}");
			new QEDModForge();
			assertEquals(5, CombatRules.m_19272_(INF, INF, 0));
			assertEquals(-5, CombatRules.m_19272_(-INF, -INF, 0));
		} finally {
			Files.deleteIfExists(file);
			new QEDModForge();
		}
	}
}
