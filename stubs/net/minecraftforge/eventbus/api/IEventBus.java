// Stand-in for Forge's IEventBus: takes listeners and posts events to them.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
	/** Takes the static @SubscribeEvent methods of the given class. */
	void register(Object target);

	<T> void addListener(Class<T> eventType, Consumer<T> listener);

	/** Calls each listener whose parameter accepts the event. */
	void post(Object event);
}
