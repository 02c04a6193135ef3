package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.impl.client.rendering.RenderRegistryImpl;
import org.joml.Quaternionf;

/** Stand-in for Minecraft 1.21.1's client.render.entity.EntityRenderDispatcher: the registered renderer per entity type, the camera rotation and the targeted entity. */
public class class_898 {
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private final class_5617.class_5618 context;
    public Quaternionf rotation = new Quaternionf(); // camera rotation
    public class_1297 field_4678; // targetedEntity

    public class_898(class_918 items, class_776 blocks, class_759 heldItems, class_5599 models, class_327 text) {
        context = new class_5617.class_5618(this, items, blocks, heldItems, models, text);
    }

    public Quaternionf method_24197() { return rotation; } // getRotation

    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) { // getRenderer (built on first use; null: not drawn here)
        return (class_897<? super T>) renderers.computeIfAbsent(entity.method_5864(), type -> {
            if (type == class_1299.field_6097) return new class_1007(context); // the dispatcher builds the player renderer itself
            class_5617<?> factory = RenderRegistryImpl.ENTITY_RENDERERS.get(type);
            return factory == null ? null : factory.create(context);
        });
    }

    /** render: the entity's renderer at (x, y, z) relative to the camera. */
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta,
                                                   class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_310 client = class_310.method_1551();
        field_4678 = client != null && client.field_1765 instanceof class_3966 hit ? hit.method_17782() : null;
        class_897<? super E> renderer = method_3953(entity);
        if (renderer == null) return;
        matrices.method_22903();
        matrices.method_22904(x, y, z);
        renderer.method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        matrices.method_22909();
    }
}
