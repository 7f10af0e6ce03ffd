// Stand-in for Minecraft's item list: the items the mod names.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8407 = new class_1792("paper");
    public static final class_1792 field_20390 = new class_1792("field_20390");
}
