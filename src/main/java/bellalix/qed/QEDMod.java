package bellalix.qed;

import bellalix.qed.config.Config;

public final class QEDMod {
	/**
	 * Shared start, run once by the platform's mod class: loads the config from the game's config folder.
	 */
	public static void init() {
		Config.load(PlatformHelper.getConfigDir());
	}
}
