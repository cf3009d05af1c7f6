// Stand-in for FML 1.7.10's Loader: finds the @Mod classes on the class path, constructs each, fills its
// @Mod.Instance and @SidedProxy fields for the running side, then runs its preInit and init handlers.
package cpw.mods.fml.common;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.util.StatCollector;
import net.minecraftforge.common.MinecraftForge;

public final class Loader {
    public static String activeModId;
    public static Side side;
    public static final List<Object> MODS = new ArrayList<Object>();

    private Loader() {
    }

    /** Loads every mod for the side; a client also gets its Minecraft. Earlier loads are forgotten. */
    public static List<Object> loadMods(Side runningSide) throws Exception {
        side = runningSide;
        MODS.clear();
        // Bootstrap: the vanilla blocks and their items register themselves when Blocks loads.
        Blocks.field_150350_a.getClass();
        Item.field_150901_e.clearExcept("minecraft");
        CraftingManager.getInstance().recipes.clear();
        MinecraftForge.EVENT_BUS.clear();
        FMLCommonHandler.instance().bus().clear();
        ClientRegistry.KEY_BINDINGS.clear();
        Minecraft.start(runningSide == Side.CLIENT);
        StatCollector.load("minecraft");

        List<Class<?>> modClasses = findClasses("Lcpw/mods/fml/common/Mod;", Mod.class);
        for (Class<?> modClass : modClasses) {
            Object mod = modClass.getDeclaredConstructor().newInstance();
            activeModId = modClass.getAnnotation(Mod.class).modid();
            StatCollector.load(activeModId);
            for (Field field : modClass.getDeclaredFields()) {
                if (field.isAnnotationPresent(Mod.Instance.class)) {
                    field.set(null, mod);
                }
                SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                if (proxy != null) {
                    String name = runningSide == Side.CLIENT ? proxy.clientSide() : proxy.serverSide();
                    field.set(null, Class.forName(name).getDeclaredConstructor().newInstance());
                }
            }
            MODS.add(mod);
        }
        // Only pre-init and init handlers run here; FML for 1.7.10 also posts construction,
        // post-init and load-complete events to each mod.
        for (Object event : new Object[] { new FMLPreInitializationEvent(), new FMLInitializationEvent() }) {
            for (Object mod : MODS) {
                activeModId = mod.getClass().getAnnotation(Mod.class).modid();
                for (Method method : mod.getClass().getMethods()) {
                    if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                        method.invoke(mod, event);
                    }
                }
            }
        }
        return MODS;
    }

    /** The classes under the class path's folders and jars whose class file names the annotation. */
    static List<Class<?>> findClasses(String descriptor, Class<? extends java.lang.annotation.Annotation> annotation)
            throws IOException, URISyntaxException, ClassNotFoundException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Set<Path> roots = new LinkedHashSet<Path>();
        for (URL url : Collections.list(loader.getResources(""))) {
            if ("file".equals(url.getProtocol())) {
                roots.add(Paths.get(url.toURI()));
            }
        }
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (!entry.isEmpty()) {
                roots.add(Paths.get(entry).toAbsolutePath());
            }
        }
        List<Class<?>> found = new ArrayList<Class<?>>();
        for (Path root : roots) {
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        String name = root.relativize(file).toString().replace(File.separatorChar, '/');
                        if (name.endsWith(".class") && names(Files.readAllBytes(file), descriptor)) {
                            addClass(found, loader, name, annotation);
                        }
                    }
                }
            } else if (root.toString().endsWith(".jar") && Files.isRegularFile(root)) {
                try (java.util.jar.JarFile jar = new java.util.jar.JarFile(root.toFile())) {
                    for (java.util.jar.JarEntry entry : Collections.list(jar.entries())) {
                        if (entry.getName().endsWith(".class")) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                if (names(in.readAllBytes(), descriptor)) {
                                    addClass(found, loader, entry.getName(), annotation);
                                }
                            }
                        }
                    }
                }
            }
        }
        return found;
    }

    private static boolean names(byte[] classFile, String descriptor) {
        return new String(classFile, StandardCharsets.ISO_8859_1).contains(descriptor);
    }

    private static void addClass(List<Class<?>> found, ClassLoader loader, String fileName,
            Class<? extends java.lang.annotation.Annotation> annotation) throws ClassNotFoundException {
        Class<?> type = Class.forName(fileName.substring(0, fileName.length() - 6).replace('/', '.'), false, loader);
        if (type.isAnnotationPresent(annotation) && !found.contains(type)) {
            found.add(type);
        }
    }
}
