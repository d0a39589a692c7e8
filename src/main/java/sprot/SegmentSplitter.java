/*
 * Cuts a payload into segments for writing and returns them concatenated in one array. Each
 * segment is a two-byte big-endian id, counting from 1, followed by at most bufferSize - 2 payload
 * bytes.
 */
package sprot;

import java.nio.ByteBuffer;

public class SegmentSplitter {
    private final ByteBuffer bb;
    private final int segmentSize;
    private final int segmentCount;

    public SegmentSplitter(byte[] responseDataPayload, int bufferSize) {
        bb = ByteBuffer.wrap(responseDataPayload);
        segmentSize = bufferSize;
        segmentCount = countSegments(bb.capacity(), segmentSize);
    }

    private static int countSegments(int length, int bufferSize) {
        // For example, 25 bytes with bufferSize 12 give ceil(25 / 10) = 3 segments, so split
        // allocates 3 * 2 + 25 = 31 bytes.
        return (int) Math.ceil((double) length / (bufferSize - 2));
    }

    public byte[] split() {
        int segmentId = 0;
        ByteBuffer andHeader = ByteBuffer.allocate(segmentCount * 2 + bb.capacity());
        while (bb.hasRemaining()) {
            int toRead = Math.min(bb.remaining(), segmentSize - 2);
            if (toRead > 0) {
                segmentId++;
                byte[] segment = new byte[toRead];
                bb.get(segment);
                // The high byte comes before the low byte, so the first header is 0x00 0x01, the
                // restart marker SegmentAssembler looks for.
                andHeader.put(new byte[]{(byte) (segmentId >> 8), (byte) segmentId});
                andHeader.put(segment);
            }
        }
        return andHeader.array();
    }

    public int getSegmentCount() {
        return segmentCount;
    }
}
