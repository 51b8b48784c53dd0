package registry;

import f2.i_2;
import l.a_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class DecodeClassCache {
    // A single key instance is reused for lookups.
    public final AtomicReference<i_2> keyRef = new AtomicReference<>();
    public final a_2<i_2, List<Class<?>>> cache = new a_2<>();

    public List<Class<?>> getDecodeClasses(Class<?> dataClass, Class<?> transcodeClass,
                                           Class<?> resourceClass) {
        List<Class<?>> decodeClasses;
        // getAndSet(null) takes the shared key, so concurrent lookups never fill the same
        // instance. A thread that finds null builds its own key.
        i_2 key = keyRef.getAndSet(null);
        if (key == null) {
            key = new i_2(dataClass, transcodeClass, resourceClass);
        } else {
            key.a(dataClass, transcodeClass, resourceClass);
        }
        synchronized (cache) {
            decodeClasses = cache.get(key);
        }
        keyRef.set(key);
        return decodeClasses;
    }

    public void put(Class<?> dataClass, Class<?> classResource, Class<?> aClass,
                    List<Class<?>> decodeClasses) {
        synchronized (cache) {
            // Key order must match getDecodeClasses (data, transcode, resource) or lookups miss. A
            // fresh key is stored because the lookup key is handed back for reuse.
            cache.put(new i_2(dataClass, classResource, aClass), decodeClasses);
        }
    }
}
