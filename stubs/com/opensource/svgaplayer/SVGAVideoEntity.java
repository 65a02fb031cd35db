/* Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer, JitPack only): a decoded animation; here its bytes and frame count. */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final byte[] data;
    private final int frames;

    public SVGAVideoEntity(byte[] data, int frames) {
        this.data = data;
        this.frames = frames;
    }

    public byte[] getData() {
        return data;
    }

    public int getFrames() {
        return frames;
    }
}
