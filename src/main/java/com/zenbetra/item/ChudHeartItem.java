/*
 * Makes an item whose timed use, once it finishes, raises a never-ending boost effect by one
 * level. Right-clicking only starts the use. After the fixed use time the game calls the finish
 * method, which applies the effect on the server side only. The stack shrink in that method runs
 * on both sides.
 */
package com.zenbetra.item;

import com.zenbetra.registry.ModEffects;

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
 * The Chud Heart: eat it and you gain a permanent Chud Heart Boost level.
 * A duration of -1 never expires.
 */
public class ChudHeartItem extends class_1792 {
	/**
	 * 32 ticks, which is 1.6 seconds at 20 ticks per second, pass before the use completes.
	 */
	private static final int MAX_USE_TICKS = 32;

	public ChudHeartItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		// Starting the use and returning a consume result with the held stack lets the game keep
		// calling back until the use time runs out.
		class_1799 stack = user.method_5998(hand);
		user.method_6019(hand);
		return class_1271.method_22428(stack);
	}

	@Override
	public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
		if (!world.field_9236) {
			class_1293 current = user.method_6112(ModEffects.chudHeartBoost());
			// With no current effect the new level is 0. An existing amplifier of 2 becomes 3, so
			// each heart eaten stacks one more level onto the old one.
			int newAmplifier = current != null ? current.method_5578() + 1 : 0;

			user.method_6092(new class_1293(ModEffects.chudHeartBoost(), -1, newAmplifier,
					false, true, true));
			user.method_32876(class_5712.field_28735);
		}
		// Non-player users and players outside creative mode lose one item, while creative players
		// keep the stack unchanged.
		if (!(user instanceof class_1657 player) || !player.method_31549().field_7477) {
			stack.method_7934(1);
		}
		return stack;
	}

	@Override
	public class_1839 method_7853(class_1799 stack) {
		return class_1839.field_8950;
	}

	@Override
	public int method_7881(class_1799 stack, class_1309 user) {
		return MAX_USE_TICKS;
	}
}
