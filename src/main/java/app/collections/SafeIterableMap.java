/*
 * Stores entries in a doubly linked list in insertion order, and put and remove keep head, tail
 * and size in step. Iterators are registered as weak keys in listeners. Before remove unlinks a
 * node it tells each live iterator about it, so iteration can go on past removals. A key that is
 * already present is never replaced: put returns the old value and leaves it. Lookups walk the
 * list from head and compare keys with equals.
 */
package app.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>>
 {

	public Entry<K, V> head;
	public int size=0;
	public Entry<K, V> tail;
	/**
	 * Weak keys let iterators that are no longer referenced drop out without an explicit
	 * unregister.
	 */
	public final WeakHashMap<SupportRemove<K, V>, Boolean> listeners=new WeakHashMap<>();

	public static final class AscendingIterator<K, V> extends ListIteratorBase<K, V>
	 {
		public AscendingIterator(final Entry start, final Entry expectedEnd)
		 {
			super(start,expectedEnd);
		}

		@Override
        public final Entry<K, V> backwardNode(final Entry<K, V> node)
         {
			return node.previous;
		}

		@Override
        public final Entry<K, V> forwardNode(final Entry<K, V> node)
         {
			return node.next;
		}
	}

	public abstract static class SupportRemove<K, V>
	 {

		public abstract void onEntryRemoved(final Entry<K, V> entry);

	}

	public static final class Entry<K, V> implements Map.Entry<K, V>
	 {
		public final K key;
		public final V value;
		public Entry<K, V> previous;
		public Entry<K, V> next;

		public Entry(K k, V v)
		 {
			this.key=k;
			this.value=v;
		}

		public final boolean equals(final Object o)
		 {
			boolean z=true;
			if (o==this) return true;

			if (!(o instanceof Entry)) return false;


            final Entry entry=(Entry) o;
			// Key and value are compared with equals, so entries from different maps with equal
			// contents are equal.
			if (!this.key.equals(entry.key)||!this.value.equals(entry.value)) z=false;
			return z;
		}

		public final K getKey()
		 {
			return this.key;

		}

		public final V getValue()
		 {

			return this.value;
		}

		public final int hashCode()
		 {
			// XOR of the key and value hashes: for example, a key hash of 6 and a value hash of 3
			// give 5.
			return this.key.hashCode()^this.value.hashCode();
		}

		public final V setValue(final V v)
		 {
			throw new UnsupportedOperationException("An entry modification is not supported");
		}

		public final String toString()
		 {
			return this.key+"="+this.value;
		}

	}

	public final class IteratorWithAdditions extends SupportRemove<K, V> implements Iterator
	 {
		public Entry<K, V> currentNode;
		public boolean startPending=true;

		@Override
		public final void onEntryRemoved(final Entry<K, V> entry)
         {
			// Only the node this iterator last returned matters. Stepping back to its predecessor
			// lets next() go on through that predecessor's next link, and a null predecessor makes
			// it restart from head.
			if (entry==this.currentNode) {
				this.currentNode=currentNode.previous;
				this.startPending=this.currentNode==null;
			}
		}

		@Override
		public final boolean hasNext() {
			if (this.startPending) {
				return SafeIterableMap.this.head!=null;
			}

            return this.currentNode!=null&&currentNode.next!=null;

        }

		@Override
		public final Object next()
         {
			if (this.startPending) {
				this.startPending=false;
				this.currentNode=SafeIterableMap.this.head;
			} else {
				currentNode=currentNode!=null?currentNode.next:null;
			}
			return this.currentNode;
		}
	}

	public abstract static class ListIteratorBase<K, V> extends SupportRemove<K, V> implements Iterator
	 {
		public Entry<K, V> expectedEnd;
		public Entry<K, V> next;

		public ListIteratorBase(Entry<K, V> start, Entry<K, V> expectedEnd)
         {
			this.expectedEnd=expectedEnd;
			this.next=start;
		}

		private Entry<K, V> nextNode()
         {
			// expectedEnd is the last node to return, inclusive, so iteration stops once next
			// reaches it. A null expectedEnd means the list was empty or has been emptied.
			if (next==expectedEnd||expectedEnd==null) return null;


            return forwardNode(this.next);
		}

		public abstract Entry<K, V> backwardNode(final Entry<K, V> entry);

		public abstract Entry<K, V> forwardNode(final Entry<K, V> entry);

		@Override
		public final void onEntryRemoved(final Entry<K, V> entry)
         {
			Entry<K, V> entry2=null;
			// The removed node is both the next node to return and the end, so it was the last one
			// left to visit and nothing remains.
			if (this.expectedEnd==entry&&entry==this.next) {
				this.expectedEnd=null;
				this.next=null;
			}
			if (this.expectedEnd==entry) {
				// Pulls the end back one step toward the start, so the iterator still stops at the
				// last node that remains.
				this.expectedEnd=backwardNode(this.expectedEnd);
			}
			if (this.next==entry) {
				// Skips to the removed node's successor, whose link is still intact because
				// listeners run before unlinking. If the removed node is the end, next becomes
				// null.
				if(this.next!=this.expectedEnd&&this.expectedEnd!=null){
					entry2=forwardNode(this.next);
				}
				this.next=entry2;
			}
		}

		@Override
		public final boolean hasNext()
         {
			return this.next!=null;
		}

		@Override
		public final Object next() {
			Entry<K, V> result=this.next;
			this.next=nextNode();
			return result;
		}
	}

	public static final class DescendingIterator<K, V> extends ListIteratorBase<K, V>
	 {
		public DescendingIterator(final Entry start, final Entry expectedEnd)
		 {
			super(start,expectedEnd);
		}

		@Override
        public final Entry<K, V> backwardNode(final Entry<K, V> node)
         {
			return node.next;
		}

		@Override
        public final Entry<K, V> forwardNode(final Entry<K, V> node)
         {
			return node.previous;
		}
	}

	@Override
	public final boolean equals(Object object)
     {
        boolean equal = true;
		if (object==this)
			return true;

		if (!(object instanceof SafeIterableMap))
			return false;


        SafeIterableMap map=(SafeIterableMap) object;
		if (this.size!=map.size) {
			return false;
		}

        Iterator iterator=iterator();
        Iterator iterator2=map.iterator();

        while (true) {
			// Compares entry by entry in insertion order, so the same pairs in a different order
			// are not equal.
			if (!((ListIteratorBase)iterator).hasNext()||!((ListIteratorBase)iterator2).hasNext())
				break;
			Object next=((ListIteratorBase)iterator).next();
			Object next2=((ListIteratorBase) iterator2).next();
			if (next==null&&next2!=null
					||next!=null&&!next.equals(next2)) {
				return false;
			}
		}
		if (((ListIteratorBase)iterator).hasNext()||((ListIteratorBase) iterator2).hasNext()) equal =false;

		return equal;
	}

	public Entry<K, V> find(K k)
     {
		Entry<K, V>entry=this.head;
		while (entry!=null&&!entry.key.equals(k))
			entry=entry.next;


        return entry;
	}

	public V put(K k, V v)
     {
		Entry<K, V> find=find(k);
		// An existing key keeps its value: the new value is dropped and the stored one is
		// returned, while null means a node was added.
		if (find!=null) {
			return find.value;
		}
		find=new Entry<>(k,v);
		this.size++;
		if (this.tail==null)
         {
			this.head=find;
			this.tail=this.head;
			return null;
		}
        this.tail.next=find;
		find.previous=this.tail;
		this.tail=find;
		return null;
	}

	public V remove(K k)
     {
		Entry<K, V> find=find(k);
		if (find==null) {
			return null;
		}
		this.size--;
		// Listeners are told before unlinking, so they can still read the node's previous and next
		// links.
		if (!this.listeners.isEmpty()) {
			for (SupportRemove<K, V> onEntryRemoved : this.listeners.keySet()) {
				onEntryRemoved.onEntryRemoved(find);
			}
		}
		if (find.previous!=null) {
			find.previous.next=find.next;
		} else {
			this.head=find.next;
		}
		if (find.next!=null) {
			find.next.previous=find.previous;
		} else {
			this.tail=find.previous;
		}
		// Clearing the links keeps the detached node from reaching back into the list.
		find.next=null;
		find.previous=null;
		return find.value;
	}

	@Override
	public final int hashCode()
     {
		int hashCode=0;
		Iterator iterator=iterator();
		while (((ListIteratorBase) iterator).hasNext())
         {
			// The sum of the entry hashes does not depend on order, even though equals does.
			hashCode+=((Entry)((ListIteratorBase) iterator).next()).hashCode();
		}
		return hashCode;
	}

	@Override
	public final Iterator<Map.Entry<K, V>>iterator()
	 {
		final AscendingIterator<K, V> ascendingIterator=new AscendingIterator<>(this.head,this.tail);
		// Each iterator is registered so that remove can adjust it, and it stays registered until
		// it is garbage collected.
		this.listeners.put(ascendingIterator,Boolean.valueOf(false));
		return ascendingIterator;
	}



	@Override
	public final String toString() {
		final StringBuilder sb=new StringBuilder("[");
		final Iterator iterator=iterator();
		while (((ListIteratorBase) iterator).hasNext())
         {
			sb.append(((Entry)((ListIteratorBase) iterator).next()).toString());
			if (((ListIteratorBase) iterator).hasNext()) {
				sb.append(", ");
			}
		}
		sb.append("]");
		return sb.toString();
	}

}
