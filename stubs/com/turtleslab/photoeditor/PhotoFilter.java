// Small working replacement of the photo-editing library com.turtleslab.photoeditor for this app.
package com.turtleslab.photoeditor;

/** Colour filters for the photo, each a 4x5 ColorMatrix; NONE shows the photo unfiltered. */
public enum PhotoFilter {
    NONE(null),
    GRAY_SCALE(new float[]{
            0.299f, 0.587f, 0.114f, 0, 0,
            0.299f, 0.587f, 0.114f, 0, 0,
            0.299f, 0.587f, 0.114f, 0, 0,
            0, 0, 0, 1, 0}),
    SEPIA(new float[]{
            0.393f, 0.769f, 0.189f, 0, 0,
            0.349f, 0.686f, 0.168f, 0, 0,
            0.272f, 0.534f, 0.131f, 0, 0,
            0, 0, 0, 1, 0}),
    NEGATIVE(new float[]{
            -1, 0, 0, 0, 255,
            0, -1, 0, 0, 255,
            0, 0, -1, 0, 255,
            0, 0, 0, 1, 0}),
    BRIGHTNESS(new float[]{
            1, 0, 0, 0, 60,
            0, 1, 0, 0, 60,
            0, 0, 1, 0, 60,
            0, 0, 0, 1, 0});

    final float[] matrix;

    PhotoFilter(float[] matrix) {
        this.matrix = matrix;
    }
}
