/*
 * Wraps a TIBCO EMS connection factory in a plain JMS factory whose interface matches the
 * requested kind. The generic kind exposes ConnectionFactory, queue adds QueueConnectionFactory,
 * and topic adds TopicConnectionFactory. create picks the wrapper from the kind. Each wrapper
 * keeps the delegate in the shared GenericWrapper field and passes connection creation on to it,
 * and the queue and topic variants cast that field to their own interface.
 */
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

class JmsConnectionFactories
{
    private JmsConnectionFactories() {
    }

    /**
     * Maps each FactoryKind to its wrapper. Any constant without a case reaches the default branch
     * and throws IllegalArgumentException naming that kind, and a null kind makes the enum switch
     * throw NullPointerException.
     */
    static ConnectionFactory create(BaseGMSQinBuilder.FactoryKind factoryKind, TibjmsConnectionFactory delegate) {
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
    implements ConnectionFactory
    {
        /**
         * Subclasses read this field and cast it to the queue or topic interface. Typing it as the
         * plain interface lets the generic wrapper accept any ConnectionFactory.
         */
        final ConnectionFactory delegate;

        GenericWrapper(ConnectionFactory factory) {
            delegate = factory;
        }

        @Override
        public Connection createConnection() throws JMSException {
            return delegate.createConnection();
        }

        @Override
        public Connection createConnection(java.lang.String userName, java.lang.String password) throws JMSException {
            return delegate.createConnection(userName, password);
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

    static class TopicWrapper
    extends GenericWrapper
    implements TopicConnectionFactory
    {
        TopicWrapper(TibjmsConnectionFactory factory) {
            super(factory);
        }
        @Override
        public TopicConnection createTopicConnection() throws JMSException {
            // The cast is checked on each call, so a delegate that does not implement
            // TopicConnectionFactory fails here with ClassCastException rather than at
            // construction.
            return ((TopicConnectionFactory)delegate).createTopicConnection();
        }
        @Override
        public TopicConnection createTopicConnection(java.lang.String userName, java.lang.String password) throws JMSException {
            return ((TopicConnectionFactory)delegate).createTopicConnection(userName, password);
        }
    }

    static class QueueWrapper
    extends GenericWrapper
    implements QueueConnectionFactory
    {
        QueueWrapper(ConnectionFactory factory) {
            super(factory);
        }
        @Override
        public QueueConnection createQueueConnection() throws JMSException {
            // As with the topic wrapper, the cast is checked per call, and a delegate without
            // QueueConnectionFactory throws ClassCastException here, not in the constructor.
            return ((QueueConnectionFactory) delegate).createQueueConnection();
        }
        @Override
        public QueueConnection createQueueConnection(java.lang.String userName, java.lang.String password) throws JMSException {
            return ((QueueConnectionFactory) delegate).createQueueConnection(userName, password);
        }
    }
}
