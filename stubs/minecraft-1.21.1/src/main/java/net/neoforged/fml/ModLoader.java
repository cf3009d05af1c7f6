// Stand-in for FML's ModLoader: reads each META-INF/neoforge.mods.toml, constructs the @Mod classes of that mod file with the mod bus,
// registers its @EventBusSubscriber classes for the running side, then posts the registration events on the mod bus.
package net.neoforged.fml;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    public static final List<Object> MODS = new ArrayList<>();
    public static final List<String> SUBSCRIBERS = new ArrayList<>();
    private static final List<Class<?>> GAME_SUBSCRIBERS = new ArrayList<>();
    public static IEventBus modBus;

    private ModLoader() {
    }

    /** Loads every mod for the side; a client also gets its Minecraft. Earlier loads are forgotten. */
    public static List<Object> loadMods(Dist dist) throws Exception {
        // Bootstrap: the vanilla blocks and items register themselves when their classes load.
        Blocks.AIR.getClass();
        Items.AIR.getClass();
        GAME_SUBSCRIBERS.forEach(NeoForge.EVENT_BUS::unregister);
        GAME_SUBSCRIBERS.clear();
        MODS.clear();
        SUBSCRIBERS.clear();
        BuiltInRegistries.REGISTRIES.forEach(registry -> registry.clearExcept("minecraft"));
        PayloadRegistrar.REGISTERED.clear();
        Minecraft.start(dist == Dist.CLIENT);
        Language.load("minecraft");
        modBus = BusBuilder.builder().build();

        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL url : Collections.list(loader.getResources(MODS_TOML))) {
            List<String> modIds = new ArrayList<>();
            try (InputStream in = url.openStream()) {
                // Every modId assignment in the file is taken, including those in dependency
                // tables, whereas FML takes mod ids only from the file's [[mods]] entries.
                Matcher matcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (matcher.find()) {
                    modIds.add(matcher.group(1));
                    Language.load(matcher.group(1));
                }
            }
            for (Class<?> type : modFileClasses(url, loader)) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && modIds.contains(mod.value())) {
                    // Only a public constructor taking exactly an IEventBus is used, and every mod
                    // gets the same bus; FML gives each mod its own bus and also accepts
                    // constructors that take its ModContainer or Dist.
                    Constructor<?> constructor = type.getConstructor(IEventBus.class);
                    MODS.add(constructor.newInstance(modBus));
                }
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && modIds.contains(subscriber.modid()) && Arrays.asList(subscriber.value()).contains(dist)) {
                    boolean onModBus = subscriber.bus() == EventBusSubscriber.Bus.MOD;
                    (onModBus ? modBus : NeoForge.EVENT_BUS).register(type);
                    if (!onModBus) {
                        GAME_SUBSCRIBERS.add(type);
                    }
                    SUBSCRIBERS.add((onModBus ? "mod bus: " : "game bus: ") + type.getName());
                }
            }
        }

        BuiltInRegistries.REGISTRIES.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        modBus.post(new RegisterPayloadHandlersEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new RegisterKeyMappingsEvent(Minecraft.getInstance().keyMappings));
        }
        return MODS;
    }

    /** The classes of the mod file (folder or jar) that holds the toml, which name FML's annotations. */
    private static List<Class<?>> modFileClasses(URL toml, ClassLoader loader) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        FileSystem jar = null;
        Path root;
        if ("jar".equals(toml.getProtocol())) {
            String jarUri = toml.toString();
            jar = FileSystems.newFileSystem(URI.create(jarUri.substring(0, jarUri.indexOf("!/"))), Map.of());
            root = jar.getPath("/");
        } else {
            root = Paths.get(toml.toURI()).getParent().getParent();
        }
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString().replace('\\', '/');
                String bytes = name.endsWith(".class") ? new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1) : "";
                if (bytes.contains("Lnet/neoforged/fml/common/Mod;") || bytes.contains("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
                    classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
                }
            }
        } finally {
            if (jar != null) {
                jar.close();
            }
        }
        return classes;
    }
}
