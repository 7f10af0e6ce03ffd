/*
 * Loads class_2428 through GameLoader, so the mixins listed in fabric.mod.json are applied, and
 * calls its methods by reflection. method_9534 must return a value whose string is field_5811.
 * method_9559 must hand back the harp state unchanged for a stone neighbour in directions 0 and 2.
 */
package net.ralrilio.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import net.fabricmc.loader.launch.GameLoader;

/** The note block as the game start loads it, with the mod's mixin applied. */
class BlocksMixinTest {
    /**
     * Takes the first public method with that name, so overloads are not told apart; args must fit
     * that one.
     */
    static Object call(Object target, String method, Object... args) throws Exception {
        return Arrays.stream(target.getClass().getMethods()).filter(m -> m.getName().equals(method)).findFirst().get().invoke(target, args);
    }

    @Test
    void noteBlockIgnoresUseAndTheBlockBelow() throws Exception {
        ClassLoader game = GameLoader.create();
        Object block = game.loadClass("net.minecraft.class_2428").getConstructors()[0].newInstance(game.loadClass("net.minecraft.class_4970$class_2251").getConstructor().newInstance());
        Class<?> state = game.loadClass("net.minecraft.class_2680");
        Object harp = state.getConstructors()[0].newInstance("instrument=harp");
        Object stone = state.getConstructors()[0].newInstance("stone");
        Object[] directions = game.loadClass("net.minecraft.class_2350").getEnumConstants();
        assertEquals("field_5811", call(block, "method_9534", harp, null, null, null, null, null).toString());
        assertEquals(harp, call(block, "method_9559", harp, directions[0], stone, null, null, null));
        assertEquals(harp, call(block, "method_9559", harp, directions[2], stone, null, null, null));
    }
}
