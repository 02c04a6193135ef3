package com.zenbetra.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

/** Client-side rendering for the chud's custom inventory panel. */
@Environment(EnvType.CLIENT)
public class ChudInventoryScreen extends class_465<ChudInventoryScreenHandler> {

	private static final int BEVEL_BORDER = 0xFF000000;
	private static final int BEVEL_BASE = 0xFFC6C6C6;
	private static final int BEVEL_HIGHLIGHT = 0xFFFFFFFF;
	private static final int BEVEL_SHADOW = 0xFF555555;
	private static final int WELL_BASE = 0xFF8B8B8B;
	private static final int TOOL_LABEL_GAP = 9;

	public ChudInventoryScreen(ChudInventoryScreenHandler handler, class_1661 inventory, class_2561 title) {
		super(handler, inventory, title);
		// This panel has no background texture, so we define our own dimensions and
		// move the player inventory title onto the tighter bounds.
		// This panel covers: General (row y=18), Tools (row y=44), Player inventory (y=78..135), Hotbar (y=136..153).
		this.field_2792 = 176;
		this.field_2779 = 160;
		// 160 - 94 = 66, which puts the title 12 px above the player inventory rows at y=78.
		this.field_25270 = field_2779 - 94;
	}

	@Override
	protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
		drawRaisedPanel(context, field_2776, field_2800, field_2792, field_2779);
		for (class_1735 slot : field_2797.field_7761) {
			// Each well starts 1 px up and left of the slot position and spans 18x18. The slot at
			// (8, 18) gets a well from (7, 17) to (25, 35), offset by the panel origin.
			drawSunkenWell(context, field_2776 + slot.field_7873 - 1, field_2800 + slot.field_7872 - 1, 18, 18);
		}
	}

	@Override
	protected void method_2388(class_332 context, int mouseX, int mouseY) {
		super.method_2388(context, mouseX, mouseY);
		int toolRowY = 44;
		// This is in panel-relative coordinates, so 44 - 9 = 35 puts the label above the tool row.
		// The 44 must match TOOL_ROW_Y in ChudInventoryScreenHandler.
		context.method_51439(field_22793, class_2561.method_43470("Tools"), 8, toolRowY - TOOL_LABEL_GAP, 0xFF404040, false);
	}

	// Raised panel: black border, light top/left edges, shadowed bottom/right edges, grey face.
	private void drawRaisedPanel(class_332 context, int x, int y, int w, int h) {
		// Each fill paints over the earlier ones. The border leaves a 2 px frame outside the 1 px
		// bevel. The right shadow, drawn after the top highlight, takes the top-right corner.
		context.method_25294(x - 2, y - 2, x + w + 2, y + h + 2, BEVEL_BORDER);
		context.method_25294(x - 1, y - 1, x + w + 1, y, BEVEL_HIGHLIGHT);
		context.method_25294(x - 1, y - 1, x, y + h + 1, BEVEL_HIGHLIGHT);
		context.method_25294(x, y + h, x + w + 1, y + h + 1, BEVEL_SHADOW);
		context.method_25294(x + w, y - 1, x + w + 1, y + h + 1, BEVEL_SHADOW);
		context.method_25294(x, y, x + w, y + h, BEVEL_BASE);
	}

	// Recessed slot well: reverses the panel bevel, under an 18x18 slot at (x, y).
	private void drawSunkenWell(class_332 context, int x, int y, int w, int h) {
		// Only the right and bottom 1 px of this border survive. The shadow fills below cover its
		// top and left edges.
		context.method_25294(x - 1, y - 1, x + w + 1, y + h + 1, BEVEL_BORDER);
		context.method_25294(x - 1, y - 1, x + w, y, BEVEL_SHADOW);
		context.method_25294(x - 1, y - 1, x, y + h, BEVEL_SHADOW);
		context.method_25294(x, y + h - 1, x + w, y + h, BEVEL_HIGHLIGHT);
		context.method_25294(x + w - 1, y, x + w, y + h, BEVEL_HIGHLIGHT);
		context.method_25294(x, y, x + w - 1, y + h - 1, WELL_BASE);
	}
}
