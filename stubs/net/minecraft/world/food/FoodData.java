// Stand-in for Minecraft's FoodData: hunger exhaustion.
package net.minecraft.world.food;

public class FoodData {
    private float exhaustion;
    public float getExhaustionLevel() { return exhaustion; }
    public void setExhaustion(float e) { exhaustion = e; }
    public void addExhaustion(float e) { exhaustion = Math.min(exhaustion + e, 40); }
}
