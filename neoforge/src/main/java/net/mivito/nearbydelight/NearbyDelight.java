/*
 * Entry point that wires the mod into NeoForge and keeps each client's view of nearby container
 * contents current. The constructor adds lifecycle listeners to the mod bus, registers the
 * instance on the game bus, and registers both configs. Two payloads are registered: stack lists
 * go from server to client into ClientNearbyCache, and preferences go from client to server into
 * PlayerPrefs. When a player opens a supported station, a snapshot is sent at once. A tick poll
 * then re-collects every 10 ticks and resends only when the list differs from the one stored in
 * lastSent, which both paths update.
 */
package net.mivito.nearbydelight;

import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.mivito.nearbydelight.client.ClientNearbyCache;
import net.mivito.nearbydelight.compat.AnotherFurnitureCompat;
import net.mivito.nearbydelight.compat.ExpandedDelightCompat;
import net.mivito.nearbydelight.network.NearbyContentsSyncPayload;
import net.mivito.nearbydelight.network.PlayerPrefsPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.slf4j.Logger;

@Mod(NearbyDelight.MOD_ID)
public class NearbyDelight {

    public static final String MOD_ID = "nearbydelight";

    public static final Logger LOGGER = LogUtils.getLogger();

    // Last contents sent to each client — skip the packet if nothing changed.
    private static final Map<ServerPlayer, List<ItemStack>> lastSent = new WeakHashMap<>();

    public NearbyDelight(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);

        // Registering the instance is what delivers game-bus events to the @SubscribeEvent
        // instance methods below; the mod-bus handlers are added one by one instead.
        NeoForge.EVENT_BUS.register(this);

        modEventBus.addListener(this::addCreative);
        modEventBus.addListener(this::registerPayloads);
        modEventBus.addListener(NearbyDelight::registerCapabilities);

        // Two configs: SERVER for the server-enforced cap (loaded on the logical
        // server, never sent from a client), CLIENT for what the player actually
        // wants (a local file on each machine).
        modContainer.registerConfig(ModConfig.Type.SERVER, Config.SERVER_SPEC);
        modContainer.registerConfig(ModConfig.Type.CLIENT, Config.CLIENT_SPEC);
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar("1");
        // Payload handlers run off the main thread, so enqueueWork defers the cache update to the
        // client's main thread.
        registrar.playToClient(
            NearbyContentsSyncPayload.TYPE, NearbyContentsSyncPayload.STREAM_CODEC,
            (payload, context) -> context.enqueueWork(
                () -> ClientNearbyCache.update(payload.items())));
        // context.player() is the sender, so each client can only set its own entry;
        // PlayerPrefs.set clamps the radius to 1..MAX_RADIUS.
        registrar.playToServer(
            PlayerPrefsPayload.TYPE, PlayerPrefsPayload.STREAM_CODEC,
            (payload, context) -> context.enqueueWork(
                () -> PlayerPrefs.set(context.player(), payload.toPrefs())));
    }

    @SubscribeEvent
    public void onLogout(final PlayerEvent.PlayerLoggedOutEvent event) {
        // Prefs are keyed by UUID, so the player falls back to PlayerPrefs.DEFAULT until the
        // client sends its prefs again on the next login.
        PlayerPrefs.remove(event.getEntity());
    }

    @SubscribeEvent
    public void onContainerOpen(final PlayerContainerEvent.Open event) {
        // Sending right away means the client has contents before the next 10-tick poll.
        if (event.getEntity() instanceof ServerPlayer sp
                && NearbyStations.isSupported(event.getContainer(), sp)) {
            sendNearbySync(sp, event.getContainer());
        }
    }

    public static void registerCapabilities(final RegisterCapabilitiesEvent event) {
        // Each compat registers its capabilities only when its mod is present.
        if (ModList.get().isLoaded("another_furniture")) {
            AnotherFurnitureCompat.register(event);
        }

        if (ModList.get().isLoaded("expandeddelight")) {
            ExpandedDelightCompat.register(event);
        }
    }

    public static void sendNearbySync(ServerPlayer sp, AbstractContainerMenu menu) {
        List<ItemStack> stacks = NearbyCookingHelper.collectNearbyStacks(menu, sp);
        // Storing the list here means the next tick poll compares against it and sends nothing if
        // the contents are unchanged.
        lastSent.put(sp, stacks);
        PacketDistributor.sendToPlayer(sp, new NearbyContentsSyncPayload(stacks));
    }

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;
        // With tickCount 0, 10, 20 and so on passing, this runs twice a second at 20 ticks per
        // second.
        if (sp.tickCount % 10 != 0) return;

        AbstractContainerMenu menu = sp.containerMenu;
        if (!NearbyStations.isSupported(menu, sp)) {
            // Dropping the entry makes the first poll after reopening a station send
            // unconditionally.
            lastSent.remove(sp);
            return;
        }

        List<ItemStack> stacks = NearbyCookingHelper.collectNearbyStacks(menu, sp);
        List<ItemStack> prev = lastSent.get(sp);
        // The list is ordered closest container first, then by slot, so moving items between
        // containers also counts as a change and triggers a resend.
        if (prev == null || !ItemStack.listMatches(prev, stacks)) {
            lastSent.put(sp, stacks);
            PacketDistributor.sendToPlayer(sp, new NearbyContentsSyncPayload(stacks));
        }
    }

    private void commonSetup(FMLCommonSetupEvent event) {
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {

    }

    /**
     * Holds an item handler together with one slot index and the stack read from it.
     */
    private static class SourceStack {
        final IItemHandler handler;
        final int slot;
        final ItemStack stack;

        SourceStack(IItemHandler handler, int slot, ItemStack stack) {
            this.handler = handler;
            this.slot = slot;
            this.stack = stack;
        }
    }

}
