// Stand-in for Minecraft 1.21.1's FriendlyByteBuf: a netty buffer over another.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * Lacks Minecraft's read and write helpers.
 */
@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends io.netty.buffer.DuplicatedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
