// Stand-in for Mojang's com.mojang.blaze3d.vertex.PoseStack: transforms are ignored by the recording GuiGraphics.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public void pushPose() {}
    public void translate(float x, float y, float z) {}
    public void scale(float x, float y, float z) {}
    public void popPose() {}
}
