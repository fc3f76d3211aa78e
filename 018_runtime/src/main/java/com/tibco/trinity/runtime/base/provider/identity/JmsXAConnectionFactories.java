/*
 * Builds XA counterparts of the plain wrappers: create chooses by kind among three wrappers around
 * a TibjmsXAConnectionFactory, exposing XAConnectionFactory, XAQueueConnectionFactory or
 * XATopicConnectionFactory. The generic wrapper passes on only XA connection creation. The queue
 * and topic wrappers also pass on plain, kind-specific and XA kind-specific connection creation by
 * casting the shared delegate. In JMS 2.0, XAQueueConnectionFactory and XATopicConnectionFactory
 * inherit ConnectionFactory through their queue and topic parents, so those two wrappers must also
 * supply createConnection and createContext, which the generic XA wrapper does not have to.
 */
package com.tibco.trinity.runtime.base.provider.identity;

import com.tibco.tibjms.TibjmsXAConnectionFactory;

import javax.jms.Connection;
import javax.jms.JMSContext;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.TopicConnection;
import javax.jms.XAConnection;
import javax.jms.XAConnectionFactory;
import javax.jms.XAJMSContext;
import javax.jms.XAQueueConnection;
import javax.jms.XAQueueConnectionFactory;
import javax.jms.XATopicConnection;
import javax.jms.XATopicConnectionFactory;

class JmsXAConnectionFactories
{

    private JmsXAConnectionFactories() {
    }

    /**
     *
     * @param factoryKind
     *            non-null
     * @param delegate
     *            non-null
     * @return wrapper of the given kind around the delegate
     */
    static XAConnectionFactory create(BaseGMSQinBuilder.FactoryKind factoryKind, TibjmsXAConnectionFactory delegate) {
        // Same dispatch as the plain factories: a kind with no case throws
        // IllegalArgumentException carrying its name, and a null kind throws NullPointerException
        // from the enum switch.
        switch (factoryKind) {
        case generic:
            return new GenericWrapper(delegate);
        case queue:
            return new QueueWrapper(delegate);
        case topic:
            return new TopicWrapper(delegate);
        default:
            throw new IllegalArgumentException(factoryKind.toString());
        }
    }

    static class GenericWrapper
    implements XAConnectionFactory
    {
        /**
         * Holding the concrete class lets the generic wrapper call createXAConnection without a
         * cast. Subclasses cast it to the XA queue or topic interface for the methods that class's
         * declared type does not guarantee.
         */
        final TibjmsXAConnectionFactory delegate;

        GenericWrapper(TibjmsXAConnectionFactory factory) {
            delegate = factory;
        }
        @Override
        public XAConnection createXAConnection() throws JMSException {
            return delegate.createXAConnection();
        }
        @Override
        public XAConnection createXAConnection(java.lang.String userName, java.lang.String password) throws JMSException {
            return delegate.createXAConnection(userName, password);
        }
        @Override
        public XAJMSContext createXAContext() {
            return null;
        }
        @Override
        public XAJMSContext createXAContext(java.lang.String userName, java.lang.String password) {
            return null;
        }
    }

    static class TopicWrapper
    extends GenericWrapper
    implements XATopicConnectionFactory
    {
        TopicWrapper(TibjmsXAConnectionFactory factory) {
            super(factory);
        }
        @Override
        public TopicConnection createTopicConnection() throws JMSException {
            // The cast to XATopicConnectionFactory is checked on each call, so a delegate that
            // lacks that interface throws ClassCastException here rather than when the wrapper is
            // built.
            return ((XATopicConnectionFactory)delegate).createTopicConnection();
        }
        @Override
        public TopicConnection createTopicConnection(java.lang.String userName, java.lang.String password) throws JMSException {
            return ((XATopicConnectionFactory)delegate).createTopicConnection(userName, password);
        }
        /**
         * Required because XATopicConnectionFactory reaches ConnectionFactory through
         * TopicConnectionFactory, while GenericWrapper implements only XAConnectionFactory. This
         * passes on a plain, non-XA connection request.
         */
        @Override
        public Connection createConnection() throws JMSException {
            return ((XATopicConnectionFactory)delegate).createConnection();
        }
        @Override
        public Connection createConnection(java.lang.String userName, java.lang.String password) throws JMSException {
            return ((XATopicConnectionFactory)delegate).createConnection(userName, password);
        }
        /**
         * Unlike createTopicConnection above, this returns the XA-capable topic connection, which
         * a transaction manager can enlist.
         */
        @Override
        public XATopicConnection createXATopicConnection() throws JMSException {
            return ((XATopicConnectionFactory)delegate).createXATopicConnection();
        }
        @Override
        public XATopicConnection createXATopicConnection(java.lang.String userName, java.lang.String password) throws JMSException {
            return ((XATopicConnectionFactory)delegate).createXATopicConnection(userName, password);
        }
        @Override
        public JMSContext createContext() {
            return null;
        }
        @Override
        public JMSContext createContext(int sessionMode) {
            return null;
        }
        @Override
        public JMSContext createContext(java.lang.String userName, java.lang.String password) {
            return null;
        }
        @Override
        public JMSContext createContext(java.lang.String userName, java.lang.String password, int sessionMode) {
            return null;
        }
    }

     static class QueueWrapper
     extends GenericWrapper
     implements XAQueueConnectionFactory
     {
         QueueWrapper(TibjmsXAConnectionFactory factory) {
             super(factory);
         }
         @Override
         public XAQueueConnection createXAQueueConnection() throws JMSException {
             // Returns the XA-capable queue connection. The cast is checked per call and throws
             // ClassCastException if the delegate does not implement XAQueueConnectionFactory.
             return ((XAQueueConnectionFactory) delegate).createXAQueueConnection();
         }
         @Override
         public XAQueueConnection createXAQueueConnection(java.lang.String userName, java.lang.String password) throws JMSException {
             return ((XAQueueConnectionFactory) delegate).createXAQueueConnection(userName, password);
         }
         @Override
         public QueueConnection createQueueConnection() throws JMSException {
             return ((XAQueueConnectionFactory) delegate).createQueueConnection();
         }
         @Override
         public QueueConnection createQueueConnection(java.lang.String userName, java.lang.String password) throws JMSException {
             return ((XAQueueConnectionFactory) delegate).createQueueConnection(userName, password);
         }
         /**
          * Needed for the same reason as in the topic wrapper: XAQueueConnectionFactory inherits
          * ConnectionFactory through QueueConnectionFactory, which GenericWrapper does not
          * implement. This passes on a plain, non-XA connection request.
          */
         @Override
         public Connection createConnection() throws JMSException {
             return ((XAQueueConnectionFactory) delegate).createConnection();
         }
         @Override
         public Connection createConnection(java.lang.String userName, java.lang.String password) throws JMSException {
             return ((XAQueueConnectionFactory) delegate).createConnection(userName, password);
         }
         @Override
         public JMSContext createContext() {
             return null;
         }
         @Override
         public JMSContext createContext(int sessionMode) {
             return null;
         }
         @Override
         public JMSContext createContext(java.lang.String userName, java.lang.String password) {
             return null;
         }
         @Override
         public JMSContext createContext(java.lang.String userName, java.lang.String password,
                 int sessionMode) {
             return null;
         }
    }

}
