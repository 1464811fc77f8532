// Stand-in for the device's camera (there is none on the JVM): the preview frames the QR scanner reads.
package yedemo;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Preview frames for a device without a camera: the frames offered, in turn, then blank ones.
 * A frame is NV21, as a camera gives it.
 */
public class StandInFrameSource {
    public static final int BLANK_WIDTH = 320;
    public static final int BLANK_HEIGHT = 240;

    private static final Queue<Frame> FRAMES = new ArrayDeque<>();

    public static class Frame {
        public final byte[] data;
        public final int width;
        public final int height;

        public Frame(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }

    public static synchronized void offer(byte[] nv21, int width, int height) {
        FRAMES.add(new Frame(nv21, width, height));
    }

    public static synchronized Frame next() {
        Frame frame = FRAMES.poll();
        if (frame != null) {
            return frame;
        }
        byte[] blank = new byte[BLANK_WIDTH * BLANK_HEIGHT * 3 / 2];
        java.util.Arrays.fill(blank, (byte) 128);
        return new Frame(blank, BLANK_WIDTH, BLANK_HEIGHT);
    }
}
