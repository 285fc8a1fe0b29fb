// Stand-in for JEI's IRecipeSlotView: one slot of a shown recipe and the stacks it accepts.
package mezz.jei.api.gui.ingredient;

import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;

public interface IRecipeSlotView {
    Stream<ItemStack> getItemStacks();

    boolean isEmpty();
}
