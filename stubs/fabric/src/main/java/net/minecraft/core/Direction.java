// Stand-in for Minecraft 1.21.11's Direction: the side a block is reached from.
package net.minecraft.core;

public enum Direction { DOWN, UP, NORTH, SOUTH, WEST, EAST }
