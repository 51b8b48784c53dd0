/*
 * Keeps resource encoders in registration order. get returns the first encoder registered for the
 * requested class or any of its supertypes, or null when none matches.
 */
package registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class ResourceEncoderRegistry {
    public final List<ResourceEncoderEntry<?>> entries = new ArrayList<>();

    public synchronized <Z> void add(Class<Z> dataClass, ResourceEncoder<Z> encoder) {
        entries.add(new ResourceEncoderEntry<>(dataClass, encoder));
    }

    @SuppressWarnings("unchecked")
    public synchronized <Z> ResourceEncoder<Z> get(Class<Z> dataClass) {
        // Both methods lock the registry, so the size read here stays valid for the whole loop.
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            ResourceEncoderEntry<?> entry = entries.get(i);
            if (entry.handles(dataClass)) {
                return (ResourceEncoder<Z>) entry.encoder;
            }
        }
        return null;
    }

    public static final class ResourceEncoderEntry<T> {

        public final Class<T> dataClass;

        public final ResourceEncoder<T> encoder;

        public ResourceEncoderEntry(Class<T> dataClass, ResourceEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        public boolean handles(Class<?> dataClass) {
            // True when the requested class is this entry's class or a subclass of it; an entry
            // for Object handles every class.
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
