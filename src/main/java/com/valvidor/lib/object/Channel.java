/*
 * Plain channel data; AnimatedButton uses brandColor for its colour and largeVariantImageUrl for
 * its image.
 */
package com.valvidor.lib.object;

public class Channel {
    public String id;
    public String brandColor;
    public String largeVariantImageUrl;
}
