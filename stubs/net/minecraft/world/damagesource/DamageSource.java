// Stand-in for Minecraft's class of this name: the game can't be had here.
package net.minecraft.world.damagesource;

public class DamageSource {
}
