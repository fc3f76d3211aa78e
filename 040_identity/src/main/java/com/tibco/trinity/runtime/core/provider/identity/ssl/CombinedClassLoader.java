package com.tibco.trinity.runtime.core.provider.identity.ssl;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * A class loader that first asks a "primary" loader for classes and resources, and falls back to the standard
 * parent if the primary one cannot supply them.
 */
class CombinedClassLoader extends ClassLoader
{
	/**
	* Hidden constructor
	* @param primary preferred class loader
	* @param parent standard parent class loader
	*/
	CombinedClassLoader( ClassLoader primary, ClassLoader parent ) {
		super( parent );
		this.primary = primary;
	}

	@Override
	protected Class<?> findClass( String name ) throws ClassNotFoundException {
		try {
			return primary.loadClass( name );
		}
		catch( ClassNotFoundException e ) {
			return super.findClass( name );
		}
	}

	@Override
	protected URL findResource( String name ) {
		URL r = primary.getResource( name );
		if( r != null ) {
			return r;
		}
		return super.findResource( name );
	}

	@Override
	protected Enumeration<URL> findResources( String name ) throws IOException {
		Enumeration<URL> cur = primary.getResources( name );
		Enumeration<URL> parent = super.findResources( name );
		return new CombinedEnumeration( cur, parent );
	}

	private final ClassLoader primary;

	private static class CombinedEnumeration implements Enumeration<URL>
	{
		CombinedEnumeration( Enumeration<URL> a, Enumeration<URL> b ) {
			enums.add( a );
			enums.add( b );
		}

		@Override
		public boolean hasMoreElements() {
			if( index >= enums.size() )
				return false;
			while( true ) {
				boolean hasMore = enums.get(index).hasMoreElements();
				if( hasMore || ++index >= enums.size() )
					return hasMore;
			}
		}

		@Override
		public URL nextElement() {
			return enums.get(index).nextElement();
		}

		int index = 0; // Next index we're going to read from
		private List<Enumeration<URL>> enums = new ArrayList<>();
	}
}
