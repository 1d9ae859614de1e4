// Stand-in for Minecraft's Language: the en_us texts of the loaded mods, read from assets/<modid>/lang/en_us.json.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import net.minecraft.util.GsonHelper;

public class Language {
	private static final Map<String, String> TEXTS = new HashMap<>();

	public static void load(String namespace) {
		JsonObject lang = GsonHelper.parseResource("assets/" + namespace + "/lang/en_us.json");
		if (lang != null)
			lang.entrySet().forEach(entry -> TEXTS.put(entry.getKey(), entry.getValue().getAsString()));
	}

	public static String getOrDefault(String key) {
		return TEXTS.getOrDefault(key, key);
	}
}
