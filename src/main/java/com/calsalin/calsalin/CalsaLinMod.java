/*
 * Forge entry point for the mod. During pre-initialization it registers the items and the network
 * channel and then calls the proxy's pre-init. Recipes are registered in the later init phase, so
 * the items they use already exist, and the proxy's init runs last.
 */
package com.calsalin.calsalin;

import com.calsalin.calsalin.common.item.ModItems;
import com.calsalin.calsalin.common.item.ModRecipes;
import com.calsalin.calsalin.common.network.ModNetwork;
import com.calsalin.calsalin.common.proxy.CommonProxy;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = Reference.MODID, name = Reference.NAME, version = Reference.VERSION)
public class CalsaLinMod {
    @Mod.Instance(Reference.MODID)
    public static CalsaLinMod instance;

    /**
     * FML fills this field with the client proxy on the client and the common proxy on a dedicated
     * server, using the class names held in Reference.
     */
    @SidedProxy(clientSide = Reference.CLIENT_PROXY, serverSide = Reference.COMMON_PROXY)
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        ModItems.init();
        ModNetwork.init();
        proxy.preInit();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        ModRecipes.init();
        proxy.init();
    }
}
