/*
 * Forge side of the config-directory lookup, which reads the path from FMLPaths.CONFIGDIR.
 */
package bellalix.qed.forge;

import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

public final class PlatformHelperImpl {
	public static Path getConfigDir() {
		return FMLPaths.CONFIGDIR.get();
	}
}
