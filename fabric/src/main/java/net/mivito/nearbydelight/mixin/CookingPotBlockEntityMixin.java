/*
 * Gives each cooking pot two pieces of extra state: the id of the last recipe placed into it, and,
 * per pot slot, a list of where pulled-in items came from. Recipe placement writes the provenance
 * and grid clearing consumes it, while the menu mixin compares and updates the recipe id. Opening
 * the pot's menu for a server player also sends that player the nearby contents sync.
 */
package net.mivito.nearbydelight.mixin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mivito.nearbydelight.network.NearbyDelightNetworking;
import net.mivito.nearbydelight.util.NearbyDelightProvenanceTracker;
import net.mivito.nearbydelight.util.NearbyDelightRecipeTracker;
import net.mivito.nearbydelight.util.ProvenanceEntry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.Recipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;

@Mixin(CookingPotBlockEntity.class)
public abstract class CookingPotBlockEntityMixin implements NearbyDelightRecipeTracker, NearbyDelightProvenanceTracker {
    @Unique
    private ResourceKey<Recipe<?>> nearbydelight$lastClickedRecipe;

    @Unique
    private final Map<Integer, List<ProvenanceEntry>> nearbydelight$provenance = new HashMap<>();

    @Override
    public ResourceKey<Recipe<?>> nearbydelight$getLastClickedRecipe() { return this.nearbydelight$lastClickedRecipe; }
    @Override
    public void nearbydelight$setLastClickedRecipe(ResourceKey<Recipe<?>> id) { this.nearbydelight$lastClickedRecipe = id; }

    @Override
    public void nearbydelight$addProvenance(int slotIndex, List<ProvenanceEntry> entries) {
        // Appends rather than replaces, so several pulls into one slot accumulate in order.
        this.nearbydelight$provenance.computeIfAbsent(slotIndex, k -> new ArrayList<>()).addAll(entries);
    }

    @Override
    public List<ProvenanceEntry> nearbydelight$takeProvenance(int slotIndex) {
        // Removing the list means each record is handed out once; with none stored, an immutable
        // empty list comes back.
        List<ProvenanceEntry> entries = this.nearbydelight$provenance.remove(slotIndex);
        return entries != null ? entries : List.of();
    }

    @Inject(method = "createMenu", at = @At("RETURN"))
    private void nearbydelight$syncOnOpen(int id, Inventory inventory, Player player, CallbackInfoReturnable<AbstractContainerMenu> cir) {
        if (player instanceof ServerPlayer serverPlayer) {
            NearbyDelightNetworking.sendSync(serverPlayer, (CookingPotBlockEntity) (Object) this);
        }
    }
}
