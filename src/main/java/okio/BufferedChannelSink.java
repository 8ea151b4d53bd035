package okio;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

/**
 * okio's BufferedSink, under a name of its own: the real one (on the class path) is what okhttp uses.
 * Writing side that is also a WritableByteChannel. Most methods return BufferedChannelSink, so calls can be
 * chained.
 */
public interface BufferedChannelSink extends Sink, WritableByteChannel {
    Buffer b();

    BufferedChannelSink d() throws IOException;

    @Override
    void flush() throws IOException;

    BufferedChannelSink j() throws IOException;

    BufferedChannelSink n(String string) throws IOException;

    long q(Source input) throws IOException;

    BufferedChannelSink r(long value) throws IOException;

    BufferedChannelSink v(ByteString bytes) throws IOException;

    BufferedChannelSink write(byte[] bytes) throws IOException;

    BufferedChannelSink write(byte[] bytes, int offset, int count) throws IOException;

    BufferedChannelSink writeByte(int value) throws IOException;

    BufferedChannelSink writeInt(int value) throws IOException;

    BufferedChannelSink writeShort(int value) throws IOException;

    BufferedChannelSink x(long value) throws IOException;
}
