/*
 * A Glide rewinder factory for ByteBuffer data: it declares ByteBuffer as its data class and wraps
 * each buffer in a ByteBufferRewinder.
 */
package bytebuffer;

import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

public class ByteBufferFetcher implements DataRewinder.Factory {
    @Override
    public final Class getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public final DataRewinder build(Object obj) {
        // Any object that is not a ByteBuffer fails here with a ClassCastException.
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        return new ByteBufferRewinder(byteBuffer);
    }
}
