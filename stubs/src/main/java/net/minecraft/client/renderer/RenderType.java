// Stand-in for Minecraft's RenderType: a name and a texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final String name;

    private RenderType(String name) { this.name = name; }
    /**
     * A new instance per call; Minecraft returns one shared instance.
     */
    public static RenderType m_110502_() { return new RenderType("lightning"); }
    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("entity_translucent(" + texture + ")"); }
    public static RenderType m_234338_(ResourceLocation texture) { return new RenderType("entity_translucent_emissive(" + texture + ")"); }

    @Override
    public String toString() { return name; }
}
