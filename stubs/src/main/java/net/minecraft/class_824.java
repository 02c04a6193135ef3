package net.minecraft;

import java.util.Map;

/** Stand-in for Minecraft 1.21.1's client.render.block.entity.BlockEntityRenderDispatcher: renders block entities with their registered renderers. */
public class class_824 {
    private final Map<class_2591<?>, class_827<?>> renderers;

    public class_824(class_5614.class_5615 ctx) { renderers = class_5616.method_32145(ctx); }

    @SuppressWarnings("unchecked")
    public <E extends class_2586> class_827<E> method_3550(E entity) { return (class_827<E>) renderers.get(entity.method_11017()); } // get

    /** render: at the block's position (world origin as camera), full light; false if no renderer. */
    public <E extends class_2586> boolean method_3555(E entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers) {
        class_827<E> r = method_3550(entity);
        if (r == null) return false;
        class_2338 pos = entity.method_11016();
        matrices.method_22903();
        matrices.method_22904(pos.method_10263(), pos.method_10264(), pos.method_10260());
        r.method_3569(entity, tickDelta, matrices, vertexConsumers, 15728880, class_4608.field_21444);
        matrices.method_22909();
        return true;
    }
}
