/*
 * Caches the load path for each combination of data, resource and transcode classes, reusing a
 * single lookup key between calls. A null path passed to put is stored as EMPTY_LOAD_PATH. Callers
 * can therefore tell a combination known to have no path (isEmptyPath is true) from one never
 * stored (getLoadPath returns null).
 */
package registry;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import com.bumptech.glide.util.MultiClassKey;
import androidx.collection.ArrayMap;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    // Stored for class combinations that are known to have no load path.
    public static final LoadPath<?, ?, ?> EMPTY_LOAD_PATH = new LoadPath<>(Object.class,
            Object.class, Object.class,
            Collections.singletonList(new DecodePath<>(Object.class, Object.class, Object.class,
                    Collections.emptyList(), new UnitTranscoder<>(), null)), null);

    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

    @SuppressWarnings("unchecked")
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> getLoadPath(Class<Data> dataClass,
                                                                                         Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
        LoadPath<?, ?, ?> result;
        synchronized (cache) {
            result = cache.get(key);
        }
        // The key is handed back for reuse only after the map read, so it is never changed while
        // this lookup uses it.
        keyRef.set(key);
        return (LoadPath<Data, TResource, Transcode>) result;
    }

    public boolean isEmptyPath(LoadPath<?, ?, ?> loadPath) {
        return EMPTY_LOAD_PATH.equals(loadPath);
    }

    public void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass,
                    LoadPath<?, ?, ?> loadPath) {
        synchronized (cache) {
            // Stored keys are always new instances, never the reusable lookup key, so later
            // lookups cannot alter an entry's key.
            cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    loadPath == null ? EMPTY_LOAD_PATH : loadPath);
        }
    }

    public final MultiClassKey getKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // If another thread currently holds the shared key, a fresh one is built; either way all
        // three classes are then set on it.
        MultiClassKey key = keyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }
}
