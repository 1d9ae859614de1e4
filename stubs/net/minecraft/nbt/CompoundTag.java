// Stand-in for Minecraft's CompoundTag: named numbers stored on an item stack; a missing key reads as 0.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
	private final Map<String, Double> doubles = new HashMap<>();

	public double getDouble(String key) {
		return doubles.getOrDefault(key, 0D);
	}

	public void putDouble(String key, double value) {
		doubles.put(key, value);
	}
}
