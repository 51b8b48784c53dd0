package listener;

/** Told how much of a response body has been read. */
public interface ProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
