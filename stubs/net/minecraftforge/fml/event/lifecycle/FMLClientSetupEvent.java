// Stand-in for Forge's FMLClientSetupEvent: the client's setup, posted on each mod bus after the registries are filled.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent {
	public void enqueueWork(Runnable work) {
		work.run();
	}
}
