// Stand-in for the client's mouse: the host sets whether it is grabbed.
package net.minecraft.client;

public class MouseHandler {
    public boolean grabbed;

    public boolean isMouseGrabbed() {
        return grabbed;
    }
}
