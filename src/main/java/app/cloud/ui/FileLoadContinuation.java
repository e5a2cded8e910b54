/*
 * Continuation frame for MessageCache.readMediaBytes that keeps its key, file and byte data across
 * suspensions and re-enters readMediaBytes when resumed.
 */
package app.cloud.ui;

import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileLoadContinuation extends ContinuationImpl {
    public int state;
    public String key;
    public File file;
    public byte[] data;
    public Object result;
    public final MessageCache loader;

    public FileLoadContinuation(MessageCache messageCache, ContinuationImpl continuation) {
        super(continuation);
        this.loader = messageCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of state marks this frame as resumed before readMediaBytes is
        // re-entered with it and a null key.
        this.state |= Integer.MIN_VALUE;
        return this.loader.readMediaBytes(null, this);
    }
}
