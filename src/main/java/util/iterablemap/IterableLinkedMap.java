/*
 * Keeps entries as a doubly linked list of immutable nodes between head and tail, with a size
 * count and key lookup by a linear scan. Removing a node first tells every registered iterator,
 * while the node's links are still intact, so each can step past it, and only then unlinks it. The
 * iterator method returns an ascending iterator from head to tail and registers it in a weak map,
 * so it stops receiving removals once no longer referenced. toString, equals and hashCode all walk
 * the entries through such iterators.
 */
package util.iterablemap;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.WeakHashMap;

public class IterableLinkedMap<K, V> implements Iterable<Entry<K, V>> {

    /**
     * Entry with fixed key and value; setValue throws, and hashCode and equals call methods on key
     * and value, so null keys or values raise NullPointerException there.
     */
    public static final class Node<K, V> implements Entry<K, V> {
        public final K key;
        public final V value;

        public Node<K, V> next;
        public Node<K, V> prev;

        public Node(K k, V v) {
            this.key = k;
            this.value = v;
        }

        @Override
        public K getKey() {
            return this.key;
        }

        @Override
        public V getValue() {
            return this.value;
        }

        public String toString() {
            return this.key + "=" + this.value;
        }

        public final int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }

        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Node)) {
                return false;
            } else {
                Node<?, ?> e = (Node<?, ?>) o;
                return this.key.equals(e.key) && this.value.equals(e.value);
            }
        }

        public final V setValue(V newValue) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }
    }

    public interface NodeRemovalListener<K, V> {
        void onNodeRemoved(Node<K, V> node);
    }

    /**
     * Walks head to tail; while started is set the next call returns head, otherwise nextNode
     * holds the last returned node.
     */
    public final class ForwardIterator implements Iterator<Node<K, V>>, NodeRemovalListener<K, V> {

        public Node<K, V> nextNode;
        public boolean started = true;

        /**
         * Called before the node is unlinked, so stepping back to its predecessor makes next
         * return the removed node's successor; with no predecessor, started makes the next call
         * begin at the new head.
         */
        public void onNodeRemoved(Node<K, V> node) {
            if (node == this.nextNode) {
                this.nextNode = this.nextNode.prev;
                this.started = this.nextNode == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (this.started) {
                return IterableLinkedMap.this.head != null;
            }
            return this.nextNode != null && this.nextNode.next != null;
        }

        @Override
        public Node<K, V> next() {
            if (this.started) {
                this.started = false;
                this.nextNode = IterableLinkedMap.this.head;
            } else {
                this.nextNode = this.nextNode != null ? this.nextNode.next : null;
            }
            return this.nextNode;
        }
    }

    /**
     * current is the node the next call returns and end is the last one to return; nextNode steps
     * against the iteration direction and prevNode along it.
     */
    public static abstract class NodeIterator<K, V> implements Iterator<Node<K, V>>, NodeRemovalListener<K, V> {

        public abstract Node<K, V> nextNode(Node<K, V> node);

        public abstract Node<K, V> prevNode(Node<K, V> node);

        public Node<K, V> end;
        public Node<K, V> current;

        public NodeIterator(Node<K, V> start, Node<K, V> end) {
            this.end = end;
            this.current = start;
        }

        /**
         * If the removed node is both current and end, iteration ends; if it is end, end moves
         * back one step; if it is current, current advances unless it was the end. Example:
         * ascending over A, B, C with current B; removing B sets current to C, which next returns
         * before stopping at end.
         */
        public final void onNodeRemoved(Node<K, V> removed) {

            if (end == removed && removed == current) {
                this.current = null;
                this.end = null;
            }

            if (end == removed)
                this.end = this.nextNode(this.end);

            if (current == removed)
                this.current = this.current == this.end || this.end == null ? null : this.prevNode(this.current);

        }

        @Override
        public boolean hasNext() {
            return this.current != null;
        }

        @Override
        public Node<K, V> next() {
            final Node<K, V> currentNode = this.current;
            // Stops once the end node is returned or when end is null.
            this.current = (this.current == this.end || this.end == null) ? null : this.prevNode(this.current);
            return currentNode;
        }
    }

    public static final class AscendingIterator<K, V> extends NodeIterator<K, V> {

        public AscendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public Node<K, V> nextNode(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public Node<K, V> prevNode(Node<K, V> node) {
            return node.next;
        }
    }

    public static final class ReverseIterator<K, V> extends NodeIterator<K, V> {

        public ReverseIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public Node<K, V> nextNode(Node<K, V> node) {
            return node.next;
        }

        @Override
        public Node<K, V> prevNode(Node<K, V> node) {
            return node.prev;
        }
    }

    public Node<K, V> head;
    public Node<K, V> tail;
    public final WeakHashMap<NodeRemovalListener<K, V>, Boolean> listeners = new WeakHashMap<>();
    public int size = 0;

    public Node<K, V> findNode(K key) {
        Node<K, V> current = head;
        while (current != null) {
            if (current.key.equals(key)) {
                return current;
            }
            current = current.next;
        }
        return null;
    }

    /**
     * Returns null when the key is absent.
     */
    public V removeNode(K key) {

        var target = this.findNode(key);

        if (target == null)
            return null;

        size = size - 1;

        if (!listeners.isEmpty())
            for (NodeRemovalListener<K, V> listener : listeners.keySet())
                listener.onNodeRemoved(target);

        final Node<K, V> prev = target.prev;
        final Node<K, V> next = target.next;

        if (prev != null)
            prev.next = target.next;
        else this.head = next;

        if (next != null)
            next.prev = prev;
        else this.tail = prev;

        // Clearing the removed node's links ends any walk still holding it.
        target.next = null;
        target.prev = null;

        return target.value;
    }

    @Override
    final public Iterator<Entry<K, V>> iterator() {
        final var it = new AscendingIterator<>(head, tail);
        this.listeners.put(it, false);
        // Node implements Entry, so the unchecked cast through a wildcard iterator is sound.
        return (Iterator<Entry<K, V>>) (Iterator<?>) it;
    }

    public String toString() {

        StringBuilder builder = new StringBuilder().append("[");
        Iterator<Entry<K, V>> i = this.iterator();

        while (i.hasNext()) {
            builder.append(i.next().toString());
            if (i.hasNext()) builder.append(", ");
        }

        return builder.append("]").toString();
    }

    public final boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof IterableLinkedMap))
            return false;
        IterableLinkedMap<?, ?> m = (IterableLinkedMap<?, ?>) o;
        // Different sizes cannot be equal, so the walk runs only for equal sizes and compares
        // entries pairwise in order with Node.equals.
        if (this.size != m.size) {
            return false;
        }

        Iterator<Entry<K, V>> i = this.iterator();
        Iterator<?> i2 = m.iterator();

        while (i.hasNext() && i2.hasNext()) {
            Entry<?, ?> k1 = i.next();
            Object k2 = i2.next();
            if ((k1 != null || k2 != null) && (k1 == null || !k1.equals(k2))) {
                return false;
            }
        }
        return !i.hasNext() && !i2.hasNext();

    }

    /**
     * Sums node hashes, so equal maps, which hold equal nodes, get equal hashes.
     */
    public final int hashCode() {
        int h = 0;
        Iterator<Entry<K, V>> iterator = this.iterator();

        while (iterator.hasNext()) {
            h += iterator.next().hashCode();
        }

        return h;
    }

}
