// Stand-in for the game's tag key.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;

public record TagKey<T>(Identifier location) {
    static <T> TagKey<T> of(String path) {
        return new TagKey<>(Identifier.parse(path));
    }
}
