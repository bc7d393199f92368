package com.umeng.ad.pro;

/**
 * Buffer base class
 */
public abstract class BaseBuffer <T> {

    /**
     * The buffer for storing the rendering coordinates in.
     */
    public final float[] buffer;

    /**
     * index in the buffer
     */
    protected int index = 0;

    /**
     * scale factors applied to the buffered values
     */
    protected float scaleX = 1f, scaleY = 1f;

    protected int minIndex = 0, maxIndex = 0;

    /**
     * Initialization with buffer-size.
     */
    public BaseBuffer(int size) {
        index = 0;
        // Capacity is fixed here, and writers must stay within size() values between resets.
        buffer = new float[size];
    }

    /**
     * Resets the buffer index to 0 and makes the buffer reusable.
     */
    public void reset() {
        // Only rewinds the write position. Old values stay in the array until the next feed
        // overwrites them.
        index = 0;
    }

    /**
     * Returns the size (length) of the buffer array.
     * @return size of buffer
     */
    public int size() {
        return buffer.length;
    }

    /**
     * Sets the scale factors.
     */
    public void setScale(float phaseX, float phaseY) {
        // The values are only stored; subclasses apply them while feeding.
        scaleX = phaseX;
        scaleY = phaseY;
    }

}
