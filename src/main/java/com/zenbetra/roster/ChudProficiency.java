package com.zenbetra.roster;

/**
 * Per-player proficiency rules. Every Chud tame and every sequence-task completion grants XP;
 * surplus XP rolls over into the next level, up to {@link #MAX_LEVEL}.
 */
public final class ChudProficiency {
    public static final int XP_PER_TAME = 10;
    public static final int XP_PER_TASK_COMPLETED = 5;
    public static final int MAX_LEVEL = 20;

    private ChudProficiency() {}

    /** XP required to climb from {@code currentLevel} to {@code currentLevel + 1}. */
    public static int xpToReachNextLevel(int currentLevel) {
        // The cost grows linearly: level 1 needs 20 XP, level 5 needs 100, and level 19 needs 380
        // to reach 20.
        return currentLevel * 20;
    }

    public record LevelAndXp(int level, int xp) {}

    /** Adds {@code amount} XP, rolling over into as many levels as it covers. Caps at {@link #MAX_LEVEL}. */
    public static LevelAndXp addXp(int currentLevel, int currentXp, int amount) {
        int level = currentLevel;
        // The sum is taken as a long so that a large amount cannot wrap around before the loop
        // runs.
        long xp = (long) currentXp + amount;
        // Example: level 1 with 15 XP plus 30 gives 45. Subtracting 20 leaves level 2 with 25 XP,
        // which is under 40, so the loop stops.
        while (level < MAX_LEVEL && xp >= xpToReachNextLevel(level)) {
            xp -= xpToReachNextLevel(level);
            level++;
        }
        // At the cap, surplus XP is kept but clamped to 399 (20 × 20 − 1). For non-negative input
        // the int cast below cannot overflow.
        if (level >= MAX_LEVEL) {
            xp = Math.min(xp, xpToReachNextLevel(MAX_LEVEL) - 1L);
        }
        return new LevelAndXp(level, (int) xp);
    }
}
