// Stand-in for Forge's ForgeConfigSpec: values with defaults and comments, read from and written to a TOML file with
// night-config. A missing value, or one of another type than its default, is set to the default and the file saved.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ForgeConfigSpec {
	private final List<ConfigValue<?>> values;
	private CommentedFileConfig config;

	private ForgeConfigSpec(List<ConfigValue<?>> values) {
		this.values = values;
	}

	/**
	 * Reads the file once and then closes it. Forge also watches config files and reloads them
	 * when they change on disk.
	 */
	public void load(Path file) {
		try {
			Files.createDirectories(file.getParent());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		CommentedFileConfig loaded = CommentedFileConfig.builder(file).preserveInsertionOrder().sync().build();
		loaded.load();
		boolean corrected = false;
		for (ConfigValue<?> value : values) {
			if (!value.validator.test(loaded.get(value.path))) {
				loaded.set(value.path, value.defaultValue);
				corrected = true;
			}
			loaded.setComment(value.path, value.comment);
		}
		if (corrected)
			loaded.save();
		loaded.close();
		config = loaded;
	}

	public static class Builder {
		private final List<String> path = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment;

		public Builder push(String name) {
			path.add(name);
			return this;
		}

		public Builder pop() {
			path.remove(path.size() - 1);
			return this;
		}

		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}

		public <T> ConfigValue<T> define(String name, T defaultValue) {
			return value(name, defaultValue, value -> defaultValue.getClass().isInstance(value));
		}

		public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
			return value(name, defaultValue, value -> value instanceof List<?> list && list.stream().allMatch(elementValidator));
		}

		private <T> ConfigValue<T> value(String name, T defaultValue, Predicate<Object> validator) {
			List<String> valuePath = new ArrayList<>(path);
			valuePath.add(name);
			ConfigValue<T> value = new ConfigValue<>(valuePath, defaultValue, comment, validator);
			values.add(value);
			comment = null;
			return value;
		}

		public ForgeConfigSpec build() {
			ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values));
			values.forEach(value -> value.spec = spec);
			return spec;
		}
	}

	public static class ConfigValue<T> {
		private final List<String> path;
		private final T defaultValue;
		private final String comment;
		private final Predicate<Object> validator;
		private ForgeConfigSpec spec;

		private ConfigValue(List<String> path, T defaultValue, String comment, Predicate<Object> validator) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.comment = comment;
			this.validator = validator;
		}

		public T get() {
			if (spec == null || spec.config == null)
				throw new IllegalStateException("Cannot get config value before config is loaded");
			return spec.config.get(path);
		}
	}
}
