// Stand-in for Minecraft's BlockPos: an immutable block position.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
    public double distSqr(BlockPos other) {
        double dx = getX - other.getX, dy = getY - other.getY, dz = getZ - other.getZ;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public String toString() {
        // Prints (1, 2, 3), unlike the game's BlockPos{x=1, y=2, z=3}.
        return "(" + getX + ", " + getY + ", " + getZ + ")";
    }
}
