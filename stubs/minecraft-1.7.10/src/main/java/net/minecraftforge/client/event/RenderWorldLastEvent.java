// Stand-in for Forge 1.7.10's RenderWorldLastEvent.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

public class RenderWorldLastEvent extends Event {
    public final float partialTicks;

    /**
     * Takes only partialTicks, unlike Forge, whose constructor also takes a RenderGlobal context.
     */
    public RenderWorldLastEvent(float partialTicks) {
        this.partialTicks = partialTicks;
    }
}
