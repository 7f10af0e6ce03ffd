// Stand-in for Minecraft's item group: its builder, and the groups the creative inventory lists.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Its icon setter returns a new builder, while Minecraft's changes and returns the same one.
 */
public record class_1761(class_2960 id, Supplier<class_1799> icon) {
    public static final List<class_1761> GROUPS = new ArrayList<>();

    @Override
    public String toString() {
        return id + " (icon " + icon.get() + ")";
    }

    public record Builder(class_2960 id, Supplier<class_1799> icon) {
        public Builder method_47320(Supplier<class_1799> icon) {
            return new Builder(id, icon);
        }

        public class_1761 method_47324() {
            class_1761 group = new class_1761(id, icon);
            GROUPS.add(group);
            return group;
        }
    }
}
