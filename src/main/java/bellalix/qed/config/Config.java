package bellalix.qed.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Settings read from qed.json in the config folder. A null value keeps the built-in rules.
 */
public final class Config {
	private static Config instance = new Config();

	private Float posInfDamageOnPosInfArmorValue;
	private Float negInfDamageOnNegInfArmorValue;

	public static Config getInstance() {
		return instance;
	}

	/**
	 * Reads qed.json from the given folder, or writes it with every key null when it is absent.
	 */
	public static void load(Path configDir) {
		Path file = configDir.resolve("qed.json");
		Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
		try {
			if (Files.exists(file)) {
				try (Reader reader = Files.newBufferedReader(file)) {
					instance = gson.fromJson(reader, Config.class);
				}
			} else {
				instance = new Config();
				Files.createDirectories(configDir);
				Files.writeString(file, gson.toJson(instance));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Float getPosInfDamageOnPosInfArmorValue() {
		return this.posInfDamageOnPosInfArmorValue;
	}

	public Float getNegInfDamageOnNegInfArmorValue() {
		return this.negInfDamageOnNegInfArmorValue;
	}
}
