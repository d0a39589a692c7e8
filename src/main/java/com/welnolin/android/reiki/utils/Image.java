/*
 * Holds one image's bytes, size, pixel format and orientation, plus an ini-like metadata string.
 * Both constructors open that string with a [general] section holding the version, the creation
 * time and the shared device description. Callers may append to the string or replace it. A static
 * counter numbers the instances for a cached toString.
 */
package com.welnolin.android.reiki.utils;

import java.io.Serializable;
import java.util.Date;

public class Image implements Serializable {

    /**
     * Each construction takes the next value, so the first image gets id 0 and the next gets 1.
     */
    private static long ID_GEN = 0;

    /**
     * This is read only during construction, so changing it leaves the metadata of existing images
     * unchanged.
     */
    private static String deviceDescription = "Unkown device";

    private byte[] imageData;
    private  int width;
    private int height;
    private  ImageFormat format;
    private ImageOrientation orientation;
    /**
     * Metadata for this image, in a ini file like format
     */
    private String metadata = "";

    private String _string = null;
    /**
     *  For toString() implementation
     */
    private long id = ID_GEN++;

    public Image(byte[] imageData, int width, int height, ImageFormat format, ImageOrientation orientation) {
        // The array is stored as given, not copied.
        this.imageData = imageData;
        this.width = width;
        this.height = height;
        this.format = format;
        this.orientation = orientation;
        // Each entry below ends in a newline, giving a [general] line followed by version=1.0,
        // creation_date and device lines.
        addMetadataLabel("general");
        addMetadata("version", "1.0");
        addMetadata("creation_date", new Date().toString());
        addMetadata("device", getDeviceDescription());

    }

    // Ini like format
    private void addMetadata(String key, String value) {
        this.metadata += key + "=" + value + "\n";
    }

    private void addMetadataLabel(String label) {
        this.metadata += "[" + label + "]\n";
    }

    public static String getDeviceDescription() {
        return deviceDescription;
    }

    public static void setDeviceDescription(String deviceDescription) {
        Image.deviceDescription = deviceDescription;
    }

    /**
     * The text is added as is, with no newline or section header.
     */
    public void appendMetadata(String s) {
        this.metadata += s;
    }

    public ImageFormat getFormat() {
        return format;
    }

    protected String getFormatString() {
        return format.name();
    }

    public int getHeight() {
        return height;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public String getMetadata() {
        return metadata;
    }

    public ImageOrientation getOrientation() {
        return orientation;
    }

    protected String getOrientationString() {
        return orientation.name();
    }

    public int getWidth() {
        return width;
    }

    public void setImageData(byte[] imageBytes) {
        // Stores a copy, unlike the main constructor; null clears the data.
        this.imageData = (imageBytes == null) ? null : imageBytes.clone();
    }

    /**
     * Replaces everything, including the [general] section written by the constructor.
     */
    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    /**
     * @return the string representation of the image
     */
    @Override
    public String toString() {
        // Built once and then reused; the image with id 2 gives "Image 2".
        if (this._string == null) {
            this._string = "Image " + id;
        }
        return _string;
    }

    /**
     * Copies the pixel data and properties, but writes a fresh [general] section instead of the
     * source's metadata.
     */
    public Image(Image image) {
        this.imageData = image.imageData.clone();
        this.width = image.width;
        this.height = image.height;
        this.format = image.format;
        this.orientation = image.orientation;
        addMetadataLabel("general");
        addMetadata("version", "1.0");
        addMetadata("creation_date", new Date().toString());
        addMetadata("device", getDeviceDescription());
    }

    public enum ImageOrientation { ORIENTATION_0,
        ORIENTATION_90,
        ORIENTATION_180,
        ORIENTATION_270
    }

    public enum ImageFormat {
        RGB,
        ARGB,
        RGBA,
        BGR,
        JPEG,
        YCrBr,
        NV21
    }
}
