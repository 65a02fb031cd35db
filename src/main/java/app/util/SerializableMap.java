/*
 * Holds a map inside a Serializable object with a plain getter and setter.
 */
package app.util;

import java.io.Serializable;
import java.util.Map;

public class SerializableMap<K, V> implements Serializable {

    private Map<K, V> map;

    public Map<K, V> getMap() {
        return map;
    }

    public void setMap(Map<K, V> map) {
        this.map = map;
    }
}
