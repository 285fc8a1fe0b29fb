// Stand-in for Minecraft 1.21.11's MenuType: a registered kind of menu; only its identity is used here.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
}
