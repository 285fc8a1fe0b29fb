package net.mivito.nearbydelight.compat;

import java.lang.reflect.Field;

import javax.annotation.Nullable;

import net.mivito.nearbydelight.NearbyDelight;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.yirmiri.dungeonsdelight.common.block.monster_pot.MonsterPotBlockEntity;
import net.yirmiri.dungeonsdelight.common.block.monster_pot.MonsterPotMenu;

/**
 * Everything Nearby Delight needs from Dungeons Delight, in one place. Callers
 * must only touch this class after checking that the mod is actually loaded:
 * the class loads Dungeons Delight types on first use.
 */
public final class DungeonsDelightCompat {

    /**
     * Looked up once on first use, then reused for every later reset.
     */
    private static Field cookTimeField;
    /**
     * Once set, resetCookTime returns straight away while this class stays loaded, so the warning
     * is logged only once.
     */
    private static boolean cookTimeLookupFailed;

    private DungeonsDelightCompat() {}

    /** Whether this menu is a Monster Pot menu. */
    public static boolean isMonsterPot(AbstractContainerMenu menu) {
        return menu instanceof MonsterPotMenu;
    }

    /** The block entity behind the menu, or null if it's not a Monster Pot. */
    @Nullable
    public static BlockEntity getBlockEntity(AbstractContainerMenu menu) {
        return menu instanceof MonsterPotMenu potMenu ? potMenu.blockEntity : null;
    }

    /**
     * Resets the Monster Pot's private cookTime field with reflection.
     * Degrades to a no-op (with a one-time warning) if the field can no longer
     * be found or set.
     */
    public static void resetCookTime(AbstractContainerMenu menu) {
        if (!(menu instanceof MonsterPotMenu potMenu) || cookTimeLookupFailed) {
            return;
        }
        try {
            if (cookTimeField == null) {
                // getDeclaredField only finds fields declared on MonsterPotBlockEntity itself, not
                // inherited ones.
                cookTimeField = MonsterPotBlockEntity.class.getDeclaredField("cookTime");
                cookTimeField.setAccessible(true);
            }
            cookTimeField.setInt(potMenu.blockEntity, 0);
        } catch (ReflectiveOperationException | RuntimeException e) {
            cookTimeLookupFailed = true;
            NearbyDelight.LOGGER.warn("[Nearby Delight] Could not reset Monster Pot cook time, "
                    + "Dungeons Delight may have changed: {}", e.toString());
        }
    }
}
