/*
 * Gives shared code the loader's config directory by delegating straight to the Forge
 * implementation class, so the body is already bound to that platform.
 */
package bellalix.qed;

import dev.architectury.injectables.annotations.ExpectPlatform;

import bellalix.qed.forge.PlatformHelperImpl;

import java.nio.file.Path;

/**
 * Helper to access platform specific things.
 */
public final class PlatformHelper {
	@ExpectPlatform
	@ExpectPlatform.Transformed
	public static Path getConfigDir() {
		return PlatformHelperImpl.getConfigDir();
	}
}
