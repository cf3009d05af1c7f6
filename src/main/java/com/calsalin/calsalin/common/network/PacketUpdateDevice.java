package com.calsalin.calsalin.common.network;

import com.calsalin.calsalin.common.xray.XRayFilterData;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;

public class PacketUpdateDevice implements IMessage {

    /**
     * The ids travel as ints on the wire, so existing ids must not be renumbered.
     */
    private enum Action {
        ADD_ENTRY(0),
        REMOVE_ENTRY(1),
        TOGGLE_ENTRY(2),
        TOGGLE_DEVICE(3);

        private final int id;

        Action(int id) {
            this.id = id;
        }

        /**
         * Unknown ids give null, and the handler drops those packets.
         */
        public static Action fromId(int id) {
            for (Action action : values()) {
                if (action.id == id) {
                    return action;
                }
            }
            return null;
        }
    }

    private int action;
    private int index;
    private String blockId;

    public PacketUpdateDevice() {
    }

    /**
     * A null block id becomes "" so toBytes always has a string to write.
     */
    private PacketUpdateDevice(int action, int index, String blockId) {
        this.action = action;
        this.index = index;
        this.blockId = blockId == null ? "" : blockId;
    }

    public static PacketUpdateDevice addEntry(String blockId) {
        // Actions that need no index send -1.
        return new PacketUpdateDevice(Action.ADD_ENTRY.id, -1, blockId);
    }

    public static PacketUpdateDevice removeEntry(int index) {
        return new PacketUpdateDevice(Action.REMOVE_ENTRY.id, index, "");
    }

    public static PacketUpdateDevice toggleEntry(int index) {
        return new PacketUpdateDevice(Action.TOGGLE_ENTRY.id, index, "");
    }

    public static PacketUpdateDevice toggleDevice() {
        return new PacketUpdateDevice(Action.TOGGLE_DEVICE.id, -1, "");
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        action = buf.readInt();
        index = buf.readInt();
        blockId = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(action);
        buf.writeInt(index);
        ByteBufUtils.writeUTF8String(buf, blockId == null ? "" : blockId);
    }

    public static class Handler implements IMessageHandler<PacketUpdateDevice, IMessage> {

        @Override
        public IMessage onMessage(PacketUpdateDevice message, MessageContext ctx) {
            // Changes apply only to the item the sender is holding. The packet names no slot, so
            // switching items between send and receipt changes the target.
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            ItemStack stack = player.func_71045_bC();
            if (!XRayFilterData.isUsableDevice(stack)) {
                return null;
            }

            Action action = Action.fromId(message.action);
            if (action == null) {
                return null;
            }

            switch (action) {
                case ADD_ENTRY:
                    // The text is parsed again here, so the same id, metadata, size and duplicate
                    // rules apply as on the client.
                    XRayFilterData.addEntry(stack, message.blockId);
                    break;
                case REMOVE_ENTRY:
                    XRayFilterData.removeEntry(stack, message.index);
                    break;
                case TOGGLE_ENTRY:
                    XRayFilterData.toggleEntry(stack, message.index);
                    break;
                case TOGGLE_DEVICE:
                    XRayFilterData.toggleDeviceEnabled(stack);
                    break;
            }

            // This runs after every recognised action, even when the data call refused the change
            // (full list, bad index), because the results are ignored.
            player.field_71071_by.func_70296_d();
            player.field_71069_bz.func_75142_b();
            return null;
        }
    }
}
