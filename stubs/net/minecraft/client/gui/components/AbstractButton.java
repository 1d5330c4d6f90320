// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractButton: presses on click or on Enter/Space when focused.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

    public abstract void onPress();

    @Override protected void onClick(double mx, double my) { onPress(); }

    @Override public boolean keyPressed(int key, int scanCode, int modifiers) {
        if (!active || !visible || (key != InputConstants.KEY_RETURN && key != InputConstants.KEY_NUMPADENTER && key != InputConstants.KEY_SPACE)) return false;
        // No click sound plays here, unlike Minecraft.
        onPress();
        return true;
    }
}
