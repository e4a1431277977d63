// Stand-in for Glide's ByteBuffer rewinder under an R8 name (rewind), which the tree's
// bytebuffer.ByteBufferFetcher builds; the served ByteBufferRewinder does the work (the int is R8's kind).
package rewind;

import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder;
import java.nio.ByteBuffer;

public class BufferRewinder extends ByteBufferRewinder {
    public BufferRewinder(int kind, ByteBuffer buffer) {
        super(buffer);
    }
}
