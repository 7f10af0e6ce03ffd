/*
 * Holds the item group that Main builds and PacketEvents adds items to.
 */
package net.ralrilio.itemgroups;

import net.minecraft.class_1761;

public class BlocksGroup {

    public static class_1761 BLOCKS_GROUP;

}
