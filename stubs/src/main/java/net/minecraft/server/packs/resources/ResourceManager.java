// Stand-in for Minecraft's resource manager: assets/ or data/ on the class path.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    private final String type;

    public ResourceManager(String type) {
        this.type = type;
    }

    public Optional<Resource> getResource(ResourceLocation location) {
        return Optional.ofNullable(Thread.currentThread().getContextClassLoader().getResource(type + "/" + location.getNamespace() + "/" + location.getPath()))
                .map(Resource::new);
    }

    public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
        try {
            // Only class-path roots are read, with none of Minecraft's resource or data pack
            // stacking.
            for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources(type))) {
                Path root = Paths.get(url.toURI());
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(Files::isRegularFile).map(root::relativize).filter(file -> file.getNameCount() > 1).toList()) {
                        ResourceLocation location = ResourceLocation.fromNamespaceAndPath(file.getName(0).toString(),
                                file.subpath(1, file.getNameCount()).toString().replace('\\', '/'));
                        if (location.getPath().startsWith(path + "/") && filter.test(location)) {
                            found.put(location, new Resource(root.resolve(file).toUri().toURL()));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
