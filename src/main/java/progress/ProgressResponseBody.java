/*
 * Wraps a ResponseBody and counts bytes while they are read. A forwarding source, built lazily,
 * calls the listener after every read with the running total, the wrapped body's length and
 * whether the end was reached.
 */
package progress;

import java.io.IOException;

import listener.ProgressListener;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/** A response body that reports its read progress to a listener. */
public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody body;
    private final ProgressListener listener;
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so the count continues across repeated source() calls instead of
        // restarting at 0.
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                long total;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // A read of -1 marks the end of the stream; adding it would lower the total by
                    // one.
                    total += read != -1 ? read : 0;
                    // contentLength is -1 when the server sent no length, so a listener computing
                    // a percentage must handle it.
                    listener.update(total, body.contentLength(), read == -1);
                    return read;
                }
            });
        }
        return source;
    }
}
