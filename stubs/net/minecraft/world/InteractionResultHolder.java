// Stand-in for Minecraft's InteractionResultHolder: what a use of an item gives back.
package net.minecraft.world;

public class InteractionResultHolder<T> {
	private final T object;

	private InteractionResultHolder(T object) {
		this.object = object;
	}

	public static <T> InteractionResultHolder<T> pass(T object) {
		return new InteractionResultHolder<>(object);
	}

	public T getObject() {
		return object;
	}
}
