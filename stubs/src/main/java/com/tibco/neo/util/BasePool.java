/*
 * Stand-in for the vendor's object pool (not served by any registry): keeps between min and max
 * objects, made by createObject and destroyed by destroyObject.
 */
package com.tibco.neo.util;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;

public abstract class BasePool<T> implements Serializable
{
	private static final long			serialVersionUID	= 1L;

	private final int					min;
	private final int					max;
	private final transient Deque<T>	idle				= new ArrayDeque<T>();
	private final transient Map<T, T>	busy				= new IdentityHashMap<T, T>();

	public BasePool(int min, int max)
	{
		this.min = min;
		this.max = max;
	}

	protected abstract T createObject();

	protected abstract void destroyObject(T object);

	protected synchronized void initPool()
	{
		while (idle.size() + busy.size() < min)
			idle.add(createObject());
	}

	public synchronized T getObject()
	{
		T object = idle.poll();
		if (object == null) {
			if (max > 0 && busy.size() >= max)
				throw new IllegalStateException("pool exhausted: " + max + " objects in use");
			object = createObject();
		}
		busy.put(object, object);
		return object;
	}

	public synchronized void repool(T object)
	{
		if (busy.remove(object) != null)
			idle.add(object);
	}

	public synchronized void remove(T object)
	{
		busy.remove(object);
		idle.remove(object);
		destroyObject(object);
	}

	public synchronized int emptyPool()
	{
		for (T object : idle)
			destroyObject(object);
		idle.clear();
		return busy.size();
	}
}
