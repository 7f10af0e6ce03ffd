// Stand-in for Minecraft's multiplayer screen.
package net.minecraft;

public class class_500 extends class_437 {
}
