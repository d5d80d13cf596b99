// Stand-in for the game's ChatFormatting: the colour the sources use.
package net.minecraft;

public enum ChatFormatting {
    RED
}
