// Stand-in for the game's Item: an item type, known to the game by its registry key.
package net.minecraft.world.item;

public class Item {
    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }
}
