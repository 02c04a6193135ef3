package net.minecraft;

/** Stand-in for Minecraft 1.21.1's item.BlockItem: places its block (and block entity) on use on a block. */
public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        class_1792.field_8003.put(block, this);
    }

    /** Places the block against the clicked face (or into a replaceable clicked block) when it can stand there. */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        if (!world.method_8320(pos).method_45474()) pos = pos.method_10093(context.method_8038());
        class_2680 state = block.method_9564();
        if (!world.method_8320(pos).method_45474() || !block.method_9558(state, world, pos)) return class_1269.field_5814;
        if (!world.field_9236) {
            world.method_8652(pos, state, 11);
            context.method_8041().method_57008(1, context.method_8036());
        }
        return world.field_9236 ? class_1269.field_5812 : class_1269.field_21466;
    }

    @Override
    public String method_7876() { return block.method_9539(); }
}
