/*
 * Caches the list of classes found earlier for each combination of data, transcode and resource
 * classes. Lookups reuse one mutable key, while put always stores a fresh key.
 */
package registry;

import com.bumptech.glide.util.MultiClassKey;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class DecodeClassCache {
    // A single key instance is reused for lookups.
    public final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();
    public final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

    public List<Class<?>> getDecodeClasses(Class<?> dataClass, Class<?> transcodeClass,
                                           Class<?> resourceClass) {
        List<Class<?>> decodeClasses;
        // Taking the key out and leaving null means a concurrent caller never mutates the key this
        // thread is using; that caller builds its own instead.
        MultiClassKey key = keyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(dataClass, transcodeClass, resourceClass);
        } else {
            key.set(dataClass, transcodeClass, resourceClass);
        }
        synchronized (cache) {
            decodeClasses = cache.get(key);
        }
        keyRef.set(key);
        return decodeClasses;
    }

    public void put(Class<?> dataClass, Class<?> transcodeClass, Class<?> resourceClass,
                    List<Class<?>> decodeClasses) {
        synchronized (cache) {
            // A new key is needed because the shared lookup key is changed on every later lookup
            // and would corrupt this entry.
            cache.put(new MultiClassKey(dataClass, transcodeClass, resourceClass), decodeClasses);
        }
    }
}
