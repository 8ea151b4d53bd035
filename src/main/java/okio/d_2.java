package okio;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

/**
 * okio's BufferedSink, under a name of its own: the real one (on the class path) is what okhttp uses.
 * Writing side that is also a WritableByteChannel. Most methods return d_2, so calls can be
 * chained.
 */
public interface d_2 extends Sink, WritableByteChannel {
    Buffer b();

    d_2 d() throws IOException;

    @Override
    void flush() throws IOException;

    d_2 j() throws IOException;

    d_2 n(String string) throws IOException;

    long q(Source input) throws IOException;

    d_2 r(long value) throws IOException;

    d_2 v(ByteString bytes) throws IOException;

    d_2 write(byte[] bytes) throws IOException;

    d_2 write(byte[] bytes, int offset, int count) throws IOException;

    d_2 writeByte(int value) throws IOException;

    d_2 writeInt(int value) throws IOException;

    d_2 writeShort(int value) throws IOException;

    d_2 x(long value) throws IOException;
}
