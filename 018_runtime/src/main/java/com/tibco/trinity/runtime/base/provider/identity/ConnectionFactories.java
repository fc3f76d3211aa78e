package com.tibco.trinity.runtime.base.provider.identity;

import com.tibco.tibjms.TibjmsConnectionFactory;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSContext;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;

/**
 * Wraps an EMS <code>TibjmsConnectionFactory</code> with a
 * <code>ConnectionFactory</code>, <code>TopicConnectionFactory</code> or
 * <code>QueueConnectionFactory</code> instance.
 * 
 */
class ConnectionFactories {

    /**
     * Constructor.
     */
    private ConnectionFactories() {
        // do nothing
    }

    /**
     * Wraps an EMS <code>TibjmsConnectionFactory</code> with a
     * <code>ConnectionFactory</code>, <code>TopicConnectionFactory</code> or
     * <code>QueueConnectionFactory</code> instance.
     * 
     * @param kind
     *            the kind of connection factory to expose
     * @param delegate
     *            the underlying connection factory
     * @return the wrapping connection factory
     */
    static ConnectionFactory create(BaseGMSQinBuilder.FactoryKind kind, TibjmsConnectionFactory delegate) {
        // A null kind throws NullPointerException here, before any case is tried.
        switch (kind) {
        case generic:
            // This wrapper implements neither QueueConnectionFactory nor TopicConnectionFactory,
            // so callers cannot reach the delegate's queue or topic methods through it.
            return new GenericConnectionFactory(delegate);
        case topic:
            return new TopicFactory(delegate);
        case queue:
            return new QueueFactory(delegate);
        // Reached only if FactoryKind gains a constant with no case above; the constant's name
        // becomes the message.
        default:
            throw new IllegalArgumentException(kind.toString());
        }
    }

    /**
     * Wraps a <code>javax.jms.ConnectionFactory</code> to expose only the
     * <code>javax.jms.ConnectionFactory</code> signature. The JMS 2.0 context
     * methods are not supported and return <code>null</code>.
     */
    static class GenericConnectionFactory implements ConnectionFactory {

        /**
         * Delegate instance.
         */
        final ConnectionFactory delegate;

        /**
         * Constructor.
         * 
         * @param delegate
         *            the underlying connection factory
         */
        GenericConnectionFactory(ConnectionFactory delegate) {
            // Stored without a null check; a null delegate fails only on the first
            // createConnection call.
            this.delegate = delegate;
        }

        @Override
        public Connection createConnection() throws JMSException {
            return this.delegate.createConnection();
        }

        @Override
        public Connection createConnection(String user, String pass) throws JMSException {
            return this.delegate.createConnection(user, pass);
        }

        public JMSContext createContext() {
            return null;
        }

        public JMSContext createContext(int sessionMode) {
            return null;
        }

        public JMSContext createContext(String userName, String password) {
            return null;
        }

        public JMSContext createContext(String userName, String password, int sessionMode) {
            return null;
        }
    }

    /**
     * Wraps a <code>javax.jms.QueueConnectionFactory</code> to expose the
     * <code>javax.jms.QueueConnectionFactory</code> signature.
     */
    static class QueueFactory extends GenericConnectionFactory implements QueueConnectionFactory {

        /**
         * Constructor.
         * 
         * @param delegate
         *            the underlying connection factory
         */
        QueueFactory(ConnectionFactory delegate) {
            super(delegate);
        }

        @Override
        public QueueConnection createQueueConnection() throws JMSException {
            // Relies on the delegate also implementing QueueConnectionFactory. The constructor
            // accepts any ConnectionFactory, so a delegate that does not implement it makes every
            // call here throw ClassCastException.
            return ((QueueConnectionFactory) this.delegate).createQueueConnection();
        }

        @Override
        public QueueConnection createQueueConnection(String user, String pass) throws JMSException {
            return ((QueueConnectionFactory) this.delegate).createQueueConnection(user, pass);
        }

    }

    /**
     * Wraps a <code>TibjmsConnectionFactory</code> to expose the
     * <code>javax.jms.TopicConnectionFactory</code> signature.
     */
    static class TopicFactory extends GenericConnectionFactory implements TopicConnectionFactory {

        /**
         * Constructor.
         * 
         * @param delegate
         *            the underlying connection factory
         */
        TopicFactory(TibjmsConnectionFactory delegate) {
            super(delegate);
        }

        @Override
        public TopicConnection createTopicConnection() throws JMSException {
            // Same cast as in QueueFactory, but here the constructor already narrows the delegate
            // to TibjmsConnectionFactory.
            return ((TopicConnectionFactory) this.delegate).createTopicConnection();
        }

        @Override
        public TopicConnection createTopicConnection(String user, String pass) throws JMSException {
            return ((TopicConnectionFactory) this.delegate).createTopicConnection(user, pass);
        }

    }

}
