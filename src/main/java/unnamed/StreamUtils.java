/*
 * Copies bytes between streams in fixed-size chunks and collects a stream into a byte array,
 * optionally closing both streams afterwards while ignoring errors from close.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.annotation.Nullable;

public final class StreamUtils {

    public static void closeQuietly(@Nullable Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                /* intentional */
            }
        }
    }

    private static long copyStream(InputStream inStream, OutputStream outStream, boolean closeStreams) throws IOException {
        return copy(inStream, outStream, closeStreams, 1024);
    }

    /**
     * Returns the total bytes moved; a 2500-byte input with a 1024-byte buffer might be read as
     * 1024, 1024 and 452, returning 2500.
     */
    public static long copy(InputStream inStream, OutputStream outStream, boolean closeStreams, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        long count = 0L;
        try {
            int n;
            while (-1 != (n = inStream.read(buffer, 0, bufferSize))) {
                count += n;
                outStream.write(buffer, 0, n);
            }
            return count;
        } finally {
            if (closeStreams) {
                closeQuietly(inStream);
                closeQuietly(outStream);
            }

        }
    }

    public static byte[] toByteArray(InputStream inStream, boolean closeStream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        copyStream(inStream, output, closeStream);
        return output.toByteArray();
    }
}
