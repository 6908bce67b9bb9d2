package d.a.a.a.w0;

import d.a.a.a.k;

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
    public static void a(final k entity) throws IOException {
        // A null entity is a no-op, so callers may pass it without checking.
        if (entity == null) {
            return;
        }
        if (entity.a()) {
            final InputStream instream = entity.n();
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
    public static byte[] b(final k entity) throws IOException {
        a_2.h(entity, "Entity");
        final InputStream instream = entity.n();
        if (instream == null) {
            return null;
        }
        try {
            // Java arrays are indexed by int, so a size above Integer.MAX_VALUE is refused before
            // the cast below.
            a_2.a(entity.p() <= Integer.MAX_VALUE,
                    "HTTP entity too large to be buffered in memory");
            int i = (int) entity.p();
            // A negative value falls back to an initial capacity of 4096.
            if (i < 0) {
                i = 4096;
            }
            final c_2 buffer = new c_2(i);
            final byte[] tmp = new byte[4096];
            int l;
            // Only the l bytes actually read are passed on, so a short final read adds no stale
            // bytes from tmp.
            while((l = instream.read(tmp)) != -1) {
                buffer.c(tmp, 0, l);
            }
            return buffer.m();
        } finally {
            // The stream is closed even when the size check or a read throws.
            instream.close();
        }
    }
}
