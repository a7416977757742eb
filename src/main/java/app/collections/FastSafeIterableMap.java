/*
 * Keeps the insertion-order linked list of SafeIterableMap and adds a HashMap from key to node, so
 * find is a hash lookup instead of a walk from head.
 */
package app.collections;

import java.util.HashMap;

public final class FastSafeIterableMap<K, V> extends SafeIterableMap<K, V>
 {

	public final HashMap<K, Entry<K, V>> map=new HashMap<>();

	@Override
	public final Entry<K, V> find(final K k)
     {
		return this.map.get(k);
	}

	@Override
	public final V put(final K k, final V v)
     {
		final Entry<K, V> entry=find(k);
		if (entry!=null) {
			return entry.value;
		}
		final HashMap<K, Entry<K, V>> hashMap=this.map;
		final Entry<K, V> entry2=new Entry<>(k,v);
		this.size++;
		if (this.tail==null) {
			this.head=entry2;
			this.tail=this.head;
		} else {
			this.tail.next=entry2;
			entry2.previous=this.tail;
			this.tail=entry2;
		}
		hashMap.put(k,entry2);
		return null;
	}

	@Override
	public final V remove(K k)
     {
		final V remove=super.remove(k);
		// The key leaves the index only after super.remove, because super.remove finds the node
		// through the overridden find.
		this.map.remove(k);
		return remove;
	}
}
