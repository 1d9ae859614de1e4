// Stand-in for Forge's RegisterEvent: posted on each mod bus when the registries take their entries.
package net.minecraftforge.registries;

public class RegisterEvent {
}
