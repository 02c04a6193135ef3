/*
 * Makes an item whose timed use gives a fixed-length effect on the server and then hands back an
 * empty syringe. Right-click only starts the use. The finish method applies the effect, shrinks
 * the stack and decides where the empty syringe goes, based on whether any syringes are left.
 */
package com.zenbetra.item;

import com.zenbetra.registry.ModEffects;
import com.zenbetra.registry.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_5712;

/**
 * Drinks a Hopeful effect.
 * Returns the spent syringe as an Empty Syringe.
 */
public class HopeSyringeItem extends class_1792 {
	private static final int MAX_USE_TICKS = 32;
	/** Hopeful lasts 2.5 minutes. */
	private static final int HOPEFUL_DURATION_TICKS = 20 * 60 * 25 / 10;

	public HopeSyringeItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		user.method_6019(hand);
		return class_1271.method_22428(stack);
	}

	@Override
	public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
		if (!world.field_9236) {
			// The effect always starts at amplifier 0 with the full 3000 ticks, and it is applied
			// only when the world is not the client side.
			user.method_6092(new class_1293(ModEffects.hopeful(),
					HOPEFUL_DURATION_TICKS, 0, false, true, true));
			user.method_32876(class_5712.field_28735);
		}
		// Only non-creative players spend a syringe. Other users and creative players get the
		// stack back unchanged and receive no empty syringe.
		if (user instanceof class_1657 player && !player.method_31549().field_7477) {
			stack.method_7934(1);
			// When the last syringe is used, the empty syringe becomes the held stack itself
			// rather than going into the inventory.
			if (stack.method_7960()) {
				return new class_1799(ModItems.EMPTY_SYRINGE);
			}
			// With syringes left, the empty one goes into the inventory, or is dropped into the
			// world if the inventory cannot take it.
			if (!player.method_31548().method_7394(new class_1799(ModItems.EMPTY_SYRINGE))) {
				player.method_7328(new class_1799(ModItems.EMPTY_SYRINGE), false);
			}
			return stack;
		}
		return stack;
	}

	@Override
	public class_1839 method_7853(class_1799 stack) {
		return class_1839.field_8946;
	}

	@Override
	public int method_7881(class_1799 stack, class_1309 user) {
		return MAX_USE_TICKS;
	}
}
