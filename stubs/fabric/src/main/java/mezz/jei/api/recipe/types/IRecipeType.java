// Stand-in for JEI's IRecipeType: a kind of recipe that JEI shows, by id.
package mezz.jei.api.recipe.types;

import net.minecraft.resources.Identifier;

public interface IRecipeType<T> {
    Identifier getUid();

    static <T> IRecipeType<T> create(Identifier uid) {
        return () -> uid;
    }
}
