// Stand-in for NeoForge's net.neoforged.neoforge.client.event.ViewportEvent: camera events of a frame.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ViewportEvent extends Event {
    public static class ComputeCameraAngles extends ViewportEvent {
        private float yaw, pitch, roll;
        public ComputeCameraAngles(float yaw, float pitch) { this.yaw = yaw; this.pitch = pitch; }
        public float getYaw() { return yaw; }
        public float getPitch() { return pitch; }
        public void setYaw(float v) { yaw = v; }
        public void setPitch(float v) { pitch = v; }
        /**
         * Unlike NeoForge, this stub offers no getRoll; roll starts at zero.
         */
        public void setRoll(float v) { roll = v; }
    }
}
