// Stand-in for NeoForge's RegisterEvent: posted once for each registry.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
    private final Registry<?> registry;

    public RegisterEvent(Registry<?> registry) {
        this.registry = registry;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registry.key();
    }

    /**
     * There is no registry key check here; NeoForge's register takes one and skips other
     * registries.
     */
    @SuppressWarnings("unchecked")
    public <T> T register(ResourceLocation id, Supplier<T> value) {
        return ((Registry<Object>) registry).register(id, value.get());
    }
}
