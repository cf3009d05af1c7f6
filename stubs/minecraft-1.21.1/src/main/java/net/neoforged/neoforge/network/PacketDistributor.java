// Stand-in for NeoForge's PacketDistributor: a loopback that encodes each payload with its codec and hands it to the receiving side's handler.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    /**
     * The player argument is ignored: the payload always goes to the local client's player, not to
     * the given server player as in NeoForge.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        deliver(payload, true, Minecraft.getInstance().player);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        deliver(payload, false, Minecraft.getInstance().serverPlayer);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static void deliver(CustomPacketPayload payload, boolean toClient, Player receiver) {
        PayloadRegistrar.Registration registration = PayloadRegistrar.REGISTERED.get(payload.type().id());
        if (registration == null || registration.toClient() != toClient) {
            throw new IllegalStateException("No " + (toClient ? "client" : "server") + " handler for " + payload.type().id());
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        registration.codec().encode(buffer, payload);
        CustomPacketPayload received = (CustomPacketPayload) registration.codec().decode(buffer);
        registration.handler().handle(received, new IPayloadContext() {
            // Work runs at once on the calling thread, where NeoForge queues it for the game's
            // main thread.
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                task.run();
                return CompletableFuture.completedFuture(null);
            }

            public Player player() {
                return receiver;
            }
        });
    }
}
