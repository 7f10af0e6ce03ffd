// Stand-in for Minecraft's abstract block: its settings, and a neighbour update that keeps the state.
package net.minecraft;

public class class_4970 {
    public static class class_2251 {
    }

    public class_4970(class_2251 settings) {
    }

    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        return state;
    }
}
