package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * One HTTP/2 connection as its reader sees it: the peer's settings, the streams open on it, and the
 * frame output. Closing sends GOAWAY with the connection's error code, resets every open stream with
 * the streams' code, and closes the output.
 */
public final class Http2Session {
    public final Map<Integer, Long> peerSettings = new HashMap<>();
    public final Set<Integer> streams = new TreeSet<>();
    private final DataOutputStream sink;
    private int lastGoodStreamId;

    public Http2Session(OutputStream sink) {
        this.sink = new DataOutputStream(sink);
    }

    void openStream(int streamId) {
        streams.add(streamId);
        lastGoodStreamId = Math.max(lastGoodStreamId, streamId);
    }

    /** Acknowledges the peer's SETTINGS with an empty SETTINGS frame. */
    synchronized void ackSettings() throws IOException {
        frameHeader(0, FrameReader.TYPE_SETTINGS, FrameReader.FLAG_ACK, 0);
        sink.flush();
    }

    public synchronized void close(Http2ErrorCode connectionCode, Http2ErrorCode streamCode, IOException cause) {
        try {
            frameHeader(8, 7, 0, 0); // GOAWAY
            sink.writeInt(lastGoodStreamId);
            sink.writeInt(connectionCode.httpCode);
            for (int streamId : streams) {
                frameHeader(4, FrameReader.TYPE_RST_STREAM, 0, streamId);
                sink.writeInt(streamCode.httpCode);
            }
            sink.flush();
        } catch (IOException ignored) {
            // The peer may be gone already; the connection closes either way.
        }
        streams.clear();
        IoUtils.closeQuietly(sink);
    }

    private void frameHeader(int length, int type, int flags, int streamId) throws IOException {
        sink.writeByte(length >>> 16);
        sink.writeShort(length);
        sink.writeByte(type);
        sink.writeByte(flags);
        sink.writeInt(streamId);
    }
}
