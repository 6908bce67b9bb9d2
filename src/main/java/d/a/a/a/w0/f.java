package d.a.a.a.w0;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.util.Args;
import cz.msebera.android.httpclient.util.ByteArrayBuffer;

import java.io.IOException;
import java.io.InputStream;

/**
 * A collection of utilities for HTTP entities.
 *
 */
public final class f {

    /**
     * Closes the content stream of a streaming entity, if the stream exists.
     *
     * @param entity the entity to consume.
     * @throws IOException if an error occurs closing the input stream
     */
    public static void a(final HttpEntity entity) throws IOException {
        // A null entity is a no-op, so callers may pass it without checking.
        if (entity == null) {
            return;
        }
        if (entity.isStreaming()) {
            final InputStream instream = entity.getContent();
            // A missing stream leaves nothing to close, so this returns without an error.
            if (instream != null) {
                instream.close();
            }
        }
    }

    /**
     * Read the contents of an entity and return it as a byte array.
     *
     * @param entity the entity to read from
     * @return byte array containing the entity content. May be null if
     *   the entity has no content stream.
     * @throws IOException if an error occurs reading the input stream
     */
    public static byte[] b(final HttpEntity entity) throws IOException {
        Args.notNull(entity, "Entity");
        final InputStream instream = entity.getContent();
        if (instream == null) {
            return null;
        }
        try {
            // Java arrays are indexed by int, so a size above Integer.MAX_VALUE is refused before
            // the cast below.
            Args.check(entity.getContentLength() <= Integer.MAX_VALUE,
                    "HTTP entity too large to be buffered in memory");
            int i = (int) entity.getContentLength();
            // A negative value falls back to an initial capacity of 4096.
            if (i < 0) {
                i = 4096;
            }
            final ByteArrayBuffer buffer = new ByteArrayBuffer(i);
            final byte[] tmp = new byte[4096];
            int l;
            // Only the l bytes actually read are passed on, so a short final read adds no stale
            // bytes from tmp.
            while((l = instream.read(tmp)) != -1) {
                buffer.append(tmp, 0, l);
            }
            return buffer.toByteArray();
        } finally {
            // The stream is closed even when the size check or a read throws.
            instream.close();
        }
    }
}
