// Stand-in for the game's key mapping: the host sets whether it is down.
package net.minecraft.client;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    public final String name;
    public final Category category;
    public boolean down;

    public KeyMapping(String name, int keyCode, Category category) {
        this.name = name;
        this.category = category;
    }

    public boolean isDown() {
        return down;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
