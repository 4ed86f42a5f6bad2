package bellalix.qed;

import launcher.ForgeLauncher;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Starts the mod as the launcher does, before any test class loads, so the game's classes are mixed.
 */
public class StartForge implements LauncherSessionListener {
	@Override
	public void launcherSessionOpened(LauncherSession session) {
		try {
			ForgeLauncher.start();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
