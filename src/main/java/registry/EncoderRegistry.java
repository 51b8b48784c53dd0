package registry;

import h1.a_2;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    public final List<EncoderEntry<?>> entries = new ArrayList<>();

    public synchronized <T> void register(Class<T> type, a_2<T> encoder) {
        entries.add(new EncoderEntry<>(type, encoder));
    }


    @SuppressWarnings("unchecked")
    public synchronized <T> a_2<T> findEncoder(Class<T> type) {
        // The first entry whose type is the requested type or a supertype of it wins, so register
        // specific types before general ones. Returns null when nothing matches.
        for (EncoderEntry<?> entry : entries) {
            if (entry.handles(type)) {
                return (a_2<T>) entry.encoder;
            }
        }
        return null;
    }

    public static final class EncoderEntry<T> {
        public final Class<T> type;

        public final a_2<T> encoder;

        public EncoderEntry(Class<T> type, a_2<T> encoder) {
            this.type = type;
            this.encoder = encoder;
        }

        public boolean handles(Class<?> targetType) {
            return type.isAssignableFrom(targetType);
        }
    }
}
