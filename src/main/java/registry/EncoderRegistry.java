/*
 * Keeps encoders in registration order and returns the first one whose type is the requested type
 * or one of its supertypes.
 */
package registry;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    public final List<EncoderEntry<?>> entries = new ArrayList<>();

    public synchronized <T> void register(Class<T> type, Encoder<T> encoder) {
        entries.add(new EncoderEntry<>(type, encoder));
    }


    @SuppressWarnings("unchecked")
    public synchronized <T> Encoder<T> findEncoder(Class<T> type) {
        // Registration order decides ties: an encoder registered for Object before one for String
        // also wins for String. Returns null when nothing matches.
        for (EncoderEntry<?> entry : entries) {
            if (entry.handles(type)) {
                return (Encoder<T>) entry.encoder;
            }
        }
        return null;
    }

    public static final class EncoderEntry<T> {
        public final Class<T> type;

        public final Encoder<T> encoder;

        public EncoderEntry(Class<T> type, Encoder<T> encoder) {
            this.type = type;
            this.encoder = encoder;
        }

        public boolean handles(Class<?> targetType) {
            return type.isAssignableFrom(targetType);
        }
    }
}
