package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.render.entity.MobEntityRenderer: mobs show their custom name when targeted. */
public abstract class class_927<T extends class_1308, M extends class_583<T>> extends class_922<T, M> {
    public class_927(class_5617.class_5618 ctx, M model, float shadowRadius) { super(ctx, model, shadowRadius); }

    @Override
    protected boolean method_4071(T entity) {
        return super.method_4071(entity) && entity.method_16914() && entity == field_4676.field_4678;
    }
}
