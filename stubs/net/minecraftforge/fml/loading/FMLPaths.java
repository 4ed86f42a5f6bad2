// Stand-in for Forge's class of this name: the game's folder is the working directory.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
	CONFIGDIR;

	public Path get() {
		return Path.of("config").toAbsolutePath();
	}
}
