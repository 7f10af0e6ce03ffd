// Stand-in for Minecraft's note block: using it plays it, and the block below sets its instrument.
package net.minecraft;

public class class_2428 extends class_2248 {
    public class_2428(class_4970.class_2251 settings) {
        super(settings);
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5812;
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (direction == class_2350.field_11033) return new class_2680("instrument=" + neighborState.value());
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }
}
