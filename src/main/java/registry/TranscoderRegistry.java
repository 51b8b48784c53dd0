/*
 * Groups decoders under named keys and searches them in key order, which setOrder can change.
 * append creates a key's list on first use. getHandlers collects every matching decoder across all
 * keys, and getResourceClasses collects their distinct output classes. Every method locks the
 * registry, so the key list and the map change together.
 */
package registry;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TranscoderRegistry {
    public final List<String> keys = new ArrayList<>();
    public final Map<String, List<TranscoderEntry<?, ?>>> entriesByKey = new HashMap<>();

    public synchronized <Z, R> void append(String key, ResourceDecoder<Z, R> transcoder, Class<Z> fromType,
                                           Class<R> toType) {
        getOrCreateList(key).add(new TranscoderEntry<>(fromType, toType, transcoder));
    }

    @SuppressWarnings("unchecked")
    public synchronized <Z, R> List<ResourceDecoder<Z, R>> getHandlers(Class<Z> fromType, Class<R> toType) {
        List<ResourceDecoder<Z, R>> result = new ArrayList<>();
        // Results come in key order, then in append order within each key; the search does not
        // stop at the first match.
        for (String key : keys) {
            List<TranscoderEntry<?, ?>> entries = entriesByKey.get(key);
            // A key added by setOrder but never appended to has no list in the map.
            if (entries == null) {
                continue;
            }
            for (TranscoderEntry<?, ?> entry : entries) {
                if (entry.matches(fromType, toType)) {
                    result.add((ResourceDecoder<Z, R>) entry.transcoder);
                }
            }
        }
        return result;
    }

    public final synchronized List<TranscoderEntry<?, ?>> getOrCreateList(String key) {
        // The contains check keeps each key in keys once, however often it is appended to.
        if (!keys.contains(key)) {
            keys.add(key);
        }

        List<TranscoderEntry<?, ?>> entries = entriesByKey.get(key);
        if (entries == null) {
            entries = new ArrayList<>();
            entriesByKey.put(key, entries);
        }

        return entries;
    }

    @SuppressWarnings("unchecked")
    public synchronized <Z, R> List<Class<R>> getResourceClasses(Class<Z> fromType, Class<R> toType) {
        List<Class<R>> result = new ArrayList<>();
        for (String key : keys) {
            List<TranscoderEntry<?, ?>> entries = entriesByKey.get(key);
            if (entries == null) {
                continue;
            }
            for (TranscoderEntry<?, ?> entry : entries) {
                if (entry.matches(fromType, toType)) {
                    // Several entries may share an output class; it is listed once, at its first
                    // position.
                    if (!result.contains(entry.toType)) {
                        result.add((Class<R>) entry.toType);
                    }
                }
            }
        }
        return result;
    }

    // Puts the given keys first, keeping the remaining known keys after them.
    public synchronized void setOrder(List<String> newOrder) {
        // For example, keys [a, b, c] with newOrder [c, x] become [c, x, a, b]; x has no entries
        // until something is appended to it.
        List<String> oldKeys = new ArrayList<>(keys);
        keys.clear();
        keys.addAll(newOrder);
        for (String oldKey : oldKeys) {
            if (!newOrder.contains(oldKey)) {
                keys.add(oldKey);
            }
        }
    }

    public static class TranscoderEntry<Z, R> {
        public final Class<Z> fromType;
        public final Class<R> toType;
        public final ResourceDecoder<Z, R> transcoder;

        public TranscoderEntry(Class<Z> fromType, Class<R> toType, ResourceDecoder<Z, R> transcoder) {
            this.fromType = fromType;
            this.toType = toType;
            this.transcoder = transcoder;
        }

        public boolean matches(Class<?> fromType, Class<?> toType) {
            // The entry must accept the requested source type, and its result must fit the
            // requested target type. For example, an entry from Object to String matches a request
            // from Integer to CharSequence.
            return this.fromType.isAssignableFrom(fromType) && toType.isAssignableFrom(this.toType);
        }
    }
}
