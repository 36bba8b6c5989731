package unnamed;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads HTTP/2 frames (RFC 9113, section 4.1: 24-bit length, type, flags, 31-bit stream id, then the
 * payload) and hands what they carry to the handler's session: the peer's SETTINGS, the streams its
 * HEADERS open and its RST_STREAM frames close. Other frames are read and skipped.
 */
public final class FrameReader implements Closeable {
    static final int TYPE_HEADERS = 1;
    static final int TYPE_RST_STREAM = 3;
    static final int TYPE_SETTINGS = 4;
    static final int FLAG_ACK = 1;
    // The largest frame a peer may send before settings say otherwise.
    static final int INITIAL_MAX_FRAME_SIZE = 16384;

    private final DataInputStream source;

    public FrameReader(InputStream source) {
        this.source = new DataInputStream(source);
    }

    /**
     * Reads one frame; answers false at a clean end of stream before a frame header. With
     * requireSettings the frame must be SETTINGS (the connection preface).
     */
    public boolean nextFrame(boolean requireSettings, Http2ConnectionReader handler) throws IOException {
        int first = source.read();
        if (first == -1) {
            return false;
        }
        int length = (first << 16) | source.readUnsignedShort();
        int type = source.readUnsignedByte();
        int flags = source.readUnsignedByte();
        int streamId = source.readInt() & 0x7fffffff;
        if (length > INITIAL_MAX_FRAME_SIZE) {
            throw new IOException("FRAME_SIZE_ERROR: " + length);
        }
        if (requireSettings && type != TYPE_SETTINGS) {
            throw new IOException("Expected a SETTINGS frame but was " + type);
        }
        byte[] payload = new byte[length];
        source.readFully(payload);
        Http2Session session = handler.connection;
        switch (type) {
            case TYPE_SETTINGS:
                if ((flags & FLAG_ACK) != 0) {
                    break;
                }
                if (length % 6 != 0) {
                    throw new IOException("TYPE_SETTINGS length % 6 != 0: " + length);
                }
                // Each setting is a 16-bit id and a 32-bit value.
                for (int i = 0; i < length; i += 6) {
                    int id = ((payload[i] & 0xff) << 8) | (payload[i + 1] & 0xff);
                    long value = ((payload[i + 2] & 0xffL) << 24) | ((payload[i + 3] & 0xff) << 16)
                            | ((payload[i + 4] & 0xff) << 8) | (payload[i + 5] & 0xff);
                    session.peerSettings.put(id, value);
                }
                session.ackSettings();
                break;
            case TYPE_HEADERS:
                session.openStream(streamId);
                break;
            case TYPE_RST_STREAM:
                session.streams.remove(streamId);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
