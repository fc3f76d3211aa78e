package com.tibco.trinity.runtime.core.provider.identity.ssl;

import static org.objectweb.asm.Opcodes.ACC_PRIVATE;
import static org.objectweb.asm.Opcodes.ACC_PUBLIC;
import static org.objectweb.asm.Opcodes.ACC_STATIC;
import static org.objectweb.asm.Opcodes.ACC_SUPER;
import static org.objectweb.asm.Opcodes.ACONST_NULL;
import static org.objectweb.asm.Opcodes.ALOAD;
import static org.objectweb.asm.Opcodes.ARETURN;
import static org.objectweb.asm.Opcodes.ATHROW;
import static org.objectweb.asm.Opcodes.DUP;
import static org.objectweb.asm.Opcodes.GETSTATIC;
import static org.objectweb.asm.Opcodes.IFNULL;
import static org.objectweb.asm.Opcodes.INVOKESPECIAL;
import static org.objectweb.asm.Opcodes.NEW;
import static org.objectweb.asm.Opcodes.PUTSTATIC;
import static org.objectweb.asm.Opcodes.RETURN;
import static org.objectweb.asm.Opcodes.V1_5;

import com.tibco.trinity.runtime.core.provider.identity.IdentityMessageBundle;

import java.lang.reflect.Method;
import java.security.SecureClassLoader;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLSocketFactory;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A "factory factory" for creating a {@link javax.net.ssl.SSLSocketFactory} through byte-code generation.  Each
 * generated class extends {@link DelegatingSocketFactory}, holds the wrapped factory in a static field and exposes
 * it through a static {@code getDefault()} method, so that it can be referred to by class name only.
 */
public class MakeSocketFactory
{
	/**
	* Obtain a classLoader to use which overrides the "default" when class resolution is requested.  In particular,
	* the generated SocketFactory classes become resolvable through it.
	* @param base base loader to set, maybe null
	* @return a classLoader suitable to use as the new context loader
	*/
    public static ClassLoader getCombinedLoader( ClassLoader base ) {
		if( base instanceof CombinedClassLoader ) {    // Avoid stacking combined loaders
			if( LOG.isDebugEnabled() )
				LOG.debug( IdentityMessageBundle.MK_SOCK_FCTRY_IDEM.format(base) );
			return base;
		}
		return new CombinedClassLoader( DEFAULT_LOADER, base );
	}

	/**
	* Install our "combined" class loader in the current context.  This will do nothing if the loader is already of the
	* correct expected type, or if the current loader can already resolve the given class name.
	* @param requiredClassName optional class name for the loader to be capable of resolving/returning
	* @return whether a class loader was set
	*/
	public static boolean switchContextClassLoader( String requiredClassName ) {
		Thread thread = Thread.currentThread();
		ClassLoader base = thread.getContextClassLoader();
		if (base instanceof CombinedClassLoader) {
			return false;
		}
		if (requiredClassName!=null && base!=null) {
			try {
				base.loadClass(requiredClassName);
				// if we found the class here, don't change the CL
				return false;
			} catch (ClassNotFoundException e) {
				// expect this exception
			}
		}
		thread.setContextClassLoader(getCombinedLoader(base));
		return true;
	}

	/**
	* Class loader which is designed to only create classes passed explicitly and fail findClass otherwise.
	*/
	private static class FactoryClassLoader extends SecureClassLoader {
		private FactoryClassLoader( ClassLoader parent ) {
			super( parent );
		}
		/**
		* Load a new factory class
		* @param name name of the new class
		* @param bytes new byte code
		* @return the new Class
		*/
		private Class<?> defineFactoryClass( String name, final byte[] bytes ) {
			if( LOG.isDebugEnabled() )
				LOG.debug( IdentityMessageBundle.MK_SOCK_FCTRY_ADD.format(bytes.length,name) );
			return super.defineClass( name, bytes, 0, bytes.length );
		}
		@Override
		protected Class<?> findClass( String name ) throws ClassNotFoundException {
			throw NOT_DEFINED_HERE;
		}
		private static final ClassNotFoundException NOT_DEFINED_HERE
			= new ClassNotFoundException( "notDefinedHere" );
	}

	private static final FactoryClassLoader DEFAULT_LOADER
		= new FactoryClassLoader( DelegatingSocketFactory.class.getClassLoader() );

	/**
	* Create a new factory class and return it
	* @param delegate the factory to wrap
	* @param loader the loader to use
	* @return the new class, with its static delegate already set
	*/
	private static Class<?> createFactoryClass( final SSLSocketFactory delegate, FactoryClassLoader loader ) {
		ClassWriter cw = new ClassWriter(0/*No stacks*/);
		String name = "com/tibco/trinity/runtime/core/provider/identity/ssl/DynamicSockFactory_"
			+ COUNTER.incrementAndGet() + "_" + System.nanoTime();

		cw.visit(V1_5, ACC_PUBLIC + ACC_SUPER, name, null
			, "com/tibco/trinity/runtime/core/provider/identity/ssl/DelegatingSocketFactory", null);
		cw.visitField(ACC_PRIVATE | ACC_STATIC, "f", "Ljavax/net/ssl/SSLSocketFactory;", null, null)
			.visitEnd();
		{
			// public static void set (SSLSocketFactory sslSocketFactory) {
			//   if( f!=null )
			//     throw new IllegalArgumentException()
			//   f = new com/tibco/trinity/runtime/core/provider/identity/ssl/DelegatingSocketFactory(sslSocketFactory)
			// }
			MethodVisitor mv = cw.visitMethod(ACC_STATIC | ACC_PUBLIC,
					"set", "(Ljavax/net/ssl/SSLSocketFactory;)V", null, null);
			mv.visitCode();
			mv.visitFieldInsn(GETSTATIC, name, "f", "Ljavax/net/ssl/SSLSocketFactory;");
			Label end = new Label();
			mv.visitJumpInsn(IFNULL, end);
			mv.visitTypeInsn(NEW, "java/lang/IllegalArgumentException");
			mv.visitInsn(DUP);
			mv.visitMethodInsn(INVOKESPECIAL, "java/lang/IllegalArgumentException", "<init>", "()V");
			mv.visitInsn(ATHROW);
			mv.visitLabel(end);
			mv.visitTypeInsn(NEW, "com/tibco/trinity/runtime/core/provider/identity/ssl/DelegatingSocketFactory");
			mv.visitInsn(DUP);
			mv.visitVarInsn(ALOAD, 0);
			mv.visitMethodInsn(INVOKESPECIAL, "com/tibco/trinity/runtime/core/provider/identity/ssl/DelegatingSocketFactory", "<init>", "(Ljavax/net/ssl/SSLSocketFactory;)V");
			mv.visitFieldInsn(PUTSTATIC, name, "f", "Ljavax/net/ssl/SSLSocketFactory;");
			mv.visitInsn(RETURN);
			mv.visitMaxs(3, 1);
			mv.visitEnd();
		}
		{
			// private <init>() {
			//   super(null)
			// }
			MethodVisitor mv = cw.visitMethod(ACC_PRIVATE, "<init>", "()V", null, null);
			mv.visitCode();
			mv.visitVarInsn(ALOAD, 0);
			mv.visitInsn(ACONST_NULL);
			mv.visitMethodInsn(INVOKESPECIAL, "com/tibco/trinity/runtime/core/provider/identity/ssl/DelegatingSocketFactory", "<init>", "(Ljavax/net/ssl/SSLSocketFactory;)V");
			mv.visitInsn(RETURN);
			mv.visitMaxs(2, 1);
			mv.visitEnd();
		}
		{
			// public static SocketFactory getDefault() {
			//   return f;
			// }
			MethodVisitor mv = cw.visitMethod(ACC_STATIC | ACC_PUBLIC,
				"getDefault", "()Ljavax/net/SocketFactory;", null, null);
			mv.visitCode();
			mv.visitFieldInsn(GETSTATIC, name, "f", "Ljavax/net/ssl/SSLSocketFactory;");
			mv.visitInsn(ARETURN);
			mv.visitMaxs(1, 0);
			mv.visitEnd();
		}
		cw.visitEnd();
		byte[] buf = cw.toByteArray();

		Class<?> factoryClass = loader.defineFactoryClass( name.replace('/','.'), buf );
		try {
			Method setMethod = factoryClass.getMethod( "set", SSLSocketFactory.class );
			setMethod.invoke( null, delegate );
		}
		catch( Exception e ) {
			throw new RuntimeException( e );
		}
		return factoryClass;
	}

	/**
	* Generate a new factory class, defined in the default factory loader, whose static {@code getDefault()}
	* returns a wrapper around the given factory.
	* @param factory non null factory
	* @return the name of the generated class
	*/
	public static String makeSocketFactory( SSLSocketFactory factory ) {
		Class<?> factoryClass = createFactoryClass(factory,DEFAULT_LOADER);
		if( LOG.isDebugEnabled() )
			LOG.debug( IdentityMessageBundle.MK_SOCK_FCTRY_WRAP.format(factory,factoryClass.getName()) );
		return factoryClass.getName();
	}

	/**
	* Generate a new factory class wrapping the given factory in a new loader that has the current context loader as
	* parent, then install that new loader as the context loader.
	* @param factory non null factory
	* @return the name of the generated class
	* @see MakeSocketFactory
	*/
	public static String makeSocketFactoryAndSwitchCL( SSLSocketFactory factory ) {
		FactoryClassLoader ncl = new FactoryClassLoader( Thread.currentThread().getContextClassLoader() );
		Class<?> factoryClass = createFactoryClass( factory, ncl );
		Thread.currentThread().setContextClassLoader( ncl );
		if( LOG.isDebugEnabled() )
			LOG.debug( IdentityMessageBundle.MK_SOCK_FCTRY_WRAP.format(factory,factoryClass.getName()) );
		return factoryClass.getName();
	}

	private static final AtomicInteger COUNTER = new AtomicInteger(0);

	private static final Logger LOG = LoggerFactory.getLogger( "com.tibco.amx.ra.identity" );
}
