// Stand-in for Minecraft's world access.
package net.minecraft;

public class class_1936 {
}
