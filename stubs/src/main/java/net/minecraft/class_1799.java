// Stand-in for Minecraft's item stack: its item, custom name and NBT.
package net.minecraft;

/**
 * Keeps the custom name outside the NBT, while Minecraft stores it inside the stack's NBT.
 */
public class class_1799 {
    private final class_1792 item;
    private class_2561 name;
    private class_2487 nbt;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public void method_7977(class_2561 name) {
        this.name = name;
    }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public void method_7980(class_2487 nbt) {
        this.nbt = nbt;
    }

    @Override
    public String toString() {
        return item + (name == null ? "" : " \"" + name.getString() + "\"") + (nbt == null ? "" : " " + nbt);
    }
}
