/*
 * Keeps a key-to-node HashMap so lookups avoid the list scan.
 */
package util.iterablemap;

import java.util.HashMap;

public final class IndexedIterableMap<K, V> extends IterableLinkedMap<K, V> {

    public final HashMap<K, Node<K, V>> index = new HashMap<>();

    @Override
    public final Node<K, V> findNode(K key) {
        return this.index.get(key);
    }

    @Override
    public final V removeNode(K key) {
        // Parent removal finds the node through this index, so the entry must be dropped after it.
        V value = super.removeNode(key);
        index.remove(key);
        return value;
    }
}
