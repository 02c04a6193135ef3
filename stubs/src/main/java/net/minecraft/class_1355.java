package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/** Stand-in for Minecraft 1.21.1's entity.ai.goal.GoalSelector: runs goals by priority and free controls. */
public class class_1355 {
    private final List<class_4135> goals = new ArrayList<>(); // kept sorted by priority (stable)
    private final Map<class_1352.class_4134, class_4135> goalsByControl = new EnumMap<>(class_1352.class_4134.class);

    public void method_6277(int priority, class_1352 goal) { // add
        class_4135 entry = new class_4135(priority, goal);
        int i = goals.size();
        while (i > 0 && goals.get(i - 1).getPriority() > priority) i--;
        goals.add(i, entry);
    }

    public Stream<class_4135> method_19048() { return goals.stream().filter(class_4135::isRunning); } // getRunningGoals

    /** One tick: stop goals that should not continue, start free ones by priority, tick the running ones. */
    public void method_6275() {
        for (class_4135 g : goals) {
            if (g.isRunning() && !g.method_6266()) g.method_6270();
        }
        goalsByControl.values().removeIf(g -> !g.isRunning());
        for (class_4135 g : goals) {
            if (g.isRunning()) continue;
            boolean free = true;
            for (class_1352.class_4134 c : g.method_6271()) {
                class_4135 holder = goalsByControl.get(c);
                if (holder != null && !holder.canBeReplacedBy(g)) { free = false; break; }
            }
            if (!free || !g.method_6264()) continue;
            for (class_1352.class_4134 c : g.method_6271()) {
                class_4135 holder = goalsByControl.put(c, g);
                if (holder != null) holder.method_6270();
            }
            g.method_6269();
        }
        for (class_4135 g : goals) {
            if (g.isRunning()) g.method_6268();
        }
    }
}
