/*
 * Mixin into class_2428 that, at the return of onUse and getStateForNeighborUpdate, replaces the
 * result the original method computed.
 */
package net.ralrilio.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2428;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2428.class)
public class BlocksMixin extends class_2248 {
    /**
     * Present because the class extends class_2248, whose constructor takes a settings argument.
     */
    public BlocksMixin(class_4970.class_2251 settings) {
        super(settings);
    }

    @Inject(method = "onUse", at = @At(value = "RETURN"), cancellable = true)
    private void onUseInject(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit, CallbackInfoReturnable<class_1269> callbackInfo) {
        // Every use of the block returns class_1269.field_5811, whatever the original onUse
        // returned.
        callbackInfo.setReturnValue(class_1269.field_5811);
    }

    @Inject(method = "getStateForNeighborUpdate", at = @At(value = "RETURN"), cancellable = true)
    private void getStateForNeighborUpdate(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos, CallbackInfoReturnable<class_2680> callbackInfo) {
        // For an update from direction class_2350.field_11033, the incoming state is kept as is.
        // From any other direction the result is class_2248's method_9559 reached through super,
        // not the value class_2428 computed.
        callbackInfo.setReturnValue(direction == class_2350.field_11033 ? state : super.method_9559(state, direction, neighborState, world, pos, neighborPos));
    }

}
