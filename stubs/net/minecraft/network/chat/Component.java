// Stand-in for Minecraft's Component: a text, literal or looked up in the loaded language files when read.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component {
	String getString();

	static Component literal(String text) {
		return () -> text;
	}

	static Component translatable(String key) {
		return () -> Language.getOrDefault(key);
	}
}
