package net.minecraft;

/** Stand-in for Minecraft 1.21.1's client.util.Window: framebuffer size and GUI scale giving the scaled size. */
public class class_1041 {
    private int width = 1920, height = 1080;
    private double scaleFactor = 3;

    public double method_4495() { return scaleFactor; } // getScaleFactor


    public int method_4480() { return width; } // getWidth

    public int method_4507() { return height; } // getHeight

    public int method_4486() { return (int) Math.ceil(width / scaleFactor); } // getScaledWidth

    public int method_4502() { return (int) Math.ceil(height / scaleFactor); } // getScaledHeight

    /** Resize of the framebuffer (the window event). */
    public void setSize(int width, int height) { this.width = width; this.height = height; }
}
