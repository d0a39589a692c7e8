/*
 * Totals and segment size are fixed at construction, while current segment, bytes done and percent
 * change through setters. Each setter updates its own field alone, and nothing here derives
 * percent from the byte counts, so callers keep the three in step.
 */
package app.progress;

/**
 * Progress of one segmented Bluetooth transfer: segments and bytes done out of the total.
 */
public class ProgressInfo {
    private int currentSegment;
    private final int totalBytes;
    /**
     * A long while totalBytes is an int, so this counter can hold values beyond int range even
     * though the total cannot.
     */
    private long transferredBytes;
    private final int segmentCount;
    private int percent;
    private final int segmentSize;

    public ProgressInfo(int currentSegment, int totalBytes, long transferredBytes, int segmentCount, int percent, int segmentSize) {
        this.currentSegment = currentSegment;
        this.totalBytes = totalBytes;
        this.transferredBytes = transferredBytes;
        this.segmentCount = segmentCount;
        this.percent = percent;
        this.segmentSize = segmentSize;
    }

    public int getCurrentSegment() {
        return currentSegment;
    }

    public void setCurrentSegment(int currentSegment) {
        this.currentSegment = currentSegment;
    }

    public int getTotalBytes() {
        return totalBytes;
    }

    public long getTransferredBytes() {
        return transferredBytes;
    }

    public void setTransferredBytes(long transferredBytes) {
        this.transferredBytes = transferredBytes;
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getSegmentSize() {
        return segmentSize;
    }
}
