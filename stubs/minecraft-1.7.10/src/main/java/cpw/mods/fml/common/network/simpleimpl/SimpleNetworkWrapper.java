// Stand-in for FML 1.7.10's SimpleNetworkWrapper: a loopback that encodes each message and hands it to the handler registered for the receiving side.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;

public class SimpleNetworkWrapper {
    public final String name;
    public final Map<Integer, Registration> registrations = new TreeMap<Integer, Registration>();

    public SimpleNetworkWrapper(String name) {
        this.name = name;
    }

    public static final class Registration {
        public final Class<? extends IMessageHandler<?, ?>> handler;
        public final Class<? extends IMessage> message;
        public final Side side;

        Registration(Class<? extends IMessageHandler<?, ?>> handler, Class<? extends IMessage> message, Side side) {
            this.handler = handler;
            this.message = message;
            this.side = side;
        }
    }

    /**
     * FML creates the handler instance once here; this stub keeps only the class and makes a new
     * handler on every send.
     */
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        registrations.put(discriminator, new Registration(handler, message, side));
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void sendToServer(IMessage message) {
        ByteBuf buf = Unpooled.buffer();
        for (Map.Entry<Integer, Registration> entry : registrations.entrySet()) {
            if (entry.getValue().message == message.getClass()) {
                buf.writeByte(entry.getKey());
                message.toBytes(buf);
            }
        }

        Registration registration = buf.isReadable() ? registrations.get((int) buf.readByte()) : null;
        if (registration == null || registration.side != Side.SERVER) {
            throw new IllegalStateException("No server handler for " + message.getClass().getName() + " on " + name);
        }
        try {
            IMessage received = registration.message.getDeclaredConstructor().newInstance();
            received.fromBytes(buf);
            IMessageHandler handler = registration.handler.getDeclaredConstructor().newInstance();
            handler.onMessage(received, new MessageContext(Minecraft.func_71410_x().serverPlayer.playerNetServerHandler, Side.SERVER));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
