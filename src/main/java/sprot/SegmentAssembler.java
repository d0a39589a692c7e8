/*
 * Rebuilds one message body from a batch of received segments and serves as an RxJava Function.
 * Each segment carries two id bytes followed by data, and collection stops once exactly
 * segmentLength data bytes are held.
 */
package sprot;

import com.solraria.kaas.ble.internal.connection.rabbit.transfer.sprot.exception.SegProtocolException;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class SegmentAssembler implements io.reactivex.functions.Function<List<byte[]>, byte[]> {

    private final int segmentLength;

    public SegmentAssembler(int segmentLength) {
        this.segmentLength = segmentLength;
    }

    private static boolean isFirstSegment(byte[] segment) {
        // Id bytes 0x00 0x01 (id 1) mark a restart, and whatever was gathered before is discarded.
        return segment[0] == 0 && segment[1] == 1;
    }

    @Override
    public byte[] apply(List<byte[]> segments) {
        if (segmentLength < 0) {
            throw new SegProtocolException(SprotError.BAD_MESSAGE);
        }
        var answer = new ByteArrayOutputStream();
        for (var segment : segments) {
            if (segment == null || segment.length < 2) {
                throw new SegProtocolException(SprotError.BAD_MESSAGE);
            }
            if (isFirstSegment(segment)) {
                answer.reset();
            }
            int dataLength = segment.length - 2;
            // This check rejects overrun: with segmentLength 10 and 8 bytes already held, a
            // segment carrying 3 data bytes throws BAD_MESSAGE.
            if (dataLength > segmentLength - answer.size()) {
                throw new SegProtocolException(SprotError.BAD_MESSAGE);
            }
            answer.write(segment, 2, dataLength);
            // The method returns as soon as the total is reached, so later segments are ignored. A
            // batch that never reaches the total, including an empty one, throws BAD_MESSAGE.
            if (answer.size() == segmentLength) {
                return answer.toByteArray();
            }
        }
        throw new SegProtocolException(SprotError.BAD_MESSAGE);
    }
}
