package com.bumptech.glide;

/**
 * Glide keeps one instance for the process; each test gets a new application, so it is dropped.
 */
public class GlideReset {
    public static void reset() {
        Glide.tearDown();
    }
}
