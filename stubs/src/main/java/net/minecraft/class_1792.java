// Stand-in for Minecraft's item, named by its id.
package net.minecraft;

public record class_1792(String id) {
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    @Override
    public String toString() {
        return id;
    }
}
