/*
 * Forge entry point under mod id "qed"; constructing it runs the shared QEDMod initialization
 * once.
 */
package bellalix.qed.forge;

import bellalix.qed.QEDMod;

import net.minecraftforge.fml.common.Mod;

@Mod("qed")
public final class QEDModForge {

	public QEDModForge() {
		QEDMod.init();
	}
}
