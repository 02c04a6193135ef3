package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.render.model.json.ModelTransformationMode: how an item is being displayed. */
public enum class_811 {
    field_4320, // THIRD_PERSON_RIGHT_HAND
    field_4319 // FIXED
}
