/*
 * Keeps keyed m_2 objects in a Hashtable held only in memory. b creates the table and must run
 * before any other method, because until then store is null and every other call would throw a
 * NullPointerException.
 */
package persistence;

import com.tencent.android.tpns.mqtt.MqttPersistenceException;

import java.util.Enumeration;
import java.util.Hashtable;

import u3.i_2;
import u3.m_2;

public class MemoryPersistence implements i_2 {
    public Hashtable store;

    @Override
    public void a(String key, m_2 persistable) throws MqttPersistenceException {
        store.put(key, persistable);
    }

    // Both arguments are ignored; the store only lives in memory.
    @Override
    public void b(String name, String location) throws MqttPersistenceException {
        // Each call replaces the table, dropping every entry stored before it.
        store = new Hashtable();
    }

    @Override
    public boolean c(String key) throws MqttPersistenceException {
        return store.containsKey(key);
    }

    @Override
    public void clear() throws MqttPersistenceException {
        store.clear();
    }

    @Override
    public void close() throws MqttPersistenceException {
        // close empties the table but keeps it, so the object stays usable without another call to
        // b.
        store.clear();
    }

    @Override
    public m_2 d(String key) throws MqttPersistenceException {
        return (m_2) store.get(key);
    }

    @Override
    public Enumeration e() throws MqttPersistenceException {
        return store.keys();
    }

    @Override
    public void remove(String key) throws MqttPersistenceException {
        store.remove(key);
    }
}
