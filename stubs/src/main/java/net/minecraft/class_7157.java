package net.minecraft;

/** Stand-in for Minecraft 1.21.1's command.CommandRegistryAccess: registry access for command arguments (none needed here). */
public interface class_7157 {
}
