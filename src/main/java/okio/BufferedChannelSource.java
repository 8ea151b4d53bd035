package okio;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * okio's BufferedSource, under a name of its own: the real one (on the class path) is what okhttp uses.
 * Reading side that is also a ReadableByteChannel. Every method except b() and z() declares
 * IOException.
 */
public interface BufferedChannelSource extends Source, ReadableByteChannel {
    Buffer b();

    ByteString c(long count) throws IOException;

    byte[] f() throws IOException;

    boolean g() throws IOException;

    void i(Buffer destination, long count) throws IOException;

    long k() throws IOException;

    String m(long count) throws IOException;

    boolean o(long offset, ByteString bytes) throws IOException;

    String p(Charset charset) throws IOException;

    byte readByte() throws IOException;

    void readFully(byte[] destination) throws IOException;

    int readInt() throws IOException;

    long readLong() throws IOException;

    short readShort() throws IOException;

    boolean s(long count) throws IOException;

    void skip(long count) throws IOException;

    String t() throws IOException;

    byte[] u(long count) throws IOException;

    void w(long count) throws IOException;

    long y() throws IOException;

    InputStream z();
}
