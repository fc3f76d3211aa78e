/*
 * Adapts one TIBCO JMS XA connection factory to the JMS factory interface matching a requested
 * kind. create picks a wrapper by FactoryKind. The generic wrapper forwards only the XA connection
 * methods, while the topic and queue wrappers inherit those and add their domain-specific and
 * plain connection methods. They get these by casting the same inner factory to the matching XA
 * topic or queue factory interface. The JMS 2 context methods in each wrapper return null.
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

class XAConnectionFactories {
	/**
	 * Private constructor, because only the static factory method and the nested classes are used.
	 */
	private XAConnectionFactories(){}
	
	static XAConnectionFactory create(BaseGMSQinBuilder.FactoryKind factoryKind,
			TibjmsXAConnectionFactory tibjmsXAConnectionFactory) {
		// A null factoryKind makes the switch throw NullPointerException. Any enum constant other
		// than topic, queue and generic reaches the default branch and is rejected with its name.
		switch(factoryKind) {
		case topic:
			return new TopicFactory(tibjmsXAConnectionFactory);
		case queue:
			return new QueueFactory(tibjmsXAConnectionFactory);
		case generic:
			return new WrappedFactory(tibjmsXAConnectionFactory);
		default:
			throw new IllegalArgumentException(factoryKind.toString());
		}
	}

	/**
	 * Holds the wrapped factory in a package-visible field that the subclasses cast for their
	 * extra methods.
	 */
	static class WrappedFactory implements XAConnectionFactory { 

		final TibjmsXAConnectionFactory factory;

		WrappedFactory(TibjmsXAConnectionFactory tibjmsXAConnectionFactory) {
			this.factory = tibjmsXAConnectionFactory;
		}

		@Override
		public XAConnection createXAConnection() throws JMSException {
			return factory.createXAConnection();
		}

		@Override
		public XAConnection createXAConnection(String user, String pwd) throws JMSException {
			return factory.createXAConnection(user, pwd);
		}

		// JMS 2

		@Override
		public XAJMSContext createXAContext() {
			return null;
		}

		@Override
		public XAJMSContext createXAContext(String user, String pwd) {
			return null;
		}

	}

	/**
	 * Each method casts the inner factory to XATopicConnectionFactory on every call. If the
	 * wrapped object does not implement that interface, the call throws ClassCastException instead
	 * of creating a connection.
	 */
	static class TopicFactory extends WrappedFactory implements XATopicConnectionFactory {

		TopicFactory(TibjmsXAConnectionFactory tibjmsXAConnectionFactory) {
			super(tibjmsXAConnectionFactory);
		}

		@Override
		public TopicConnection createTopicConnection() throws JMSException {
			// Connections come straight from the wrapped factory, with no state kept in the
			// wrapper.
			return ((XATopicConnectionFactory) factory).createTopicConnection();
		}

		@Override
		public TopicConnection createTopicConnection(String user, String pwd) throws JMSException {
			return ((XATopicConnectionFactory) factory).createTopicConnection(user, pwd);
		}

		@Override
		public Connection createConnection() throws JMSException {
			return ((XATopicConnectionFactory) factory).createConnection();
		}

		@Override
		public Connection createConnection(String user, String pwd) throws JMSException {
			return ((XATopicConnectionFactory) factory).createConnection(user, pwd);
		}

		@Override
		public XATopicConnection createXATopicConnection() throws JMSException {
			return ((XATopicConnectionFactory) factory).createXATopicConnection();
		}

		@Override
		public XATopicConnection createXATopicConnection(String user, String pwd) throws JMSException {
			return ((XATopicConnectionFactory) factory).createXATopicConnection(user, pwd);
		}

		// JMS 2.0

		@Override
		public JMSContext createContext() {
			return null;
		}

		@Override
		public JMSContext createContext(int sessionMode) {
			return null;
		}

		@Override
		public JMSContext createContext(String userName, String password) {
			return null;
		}

		@Override
		public JMSContext createContext(String userName, String password, int sessionMode) {
			return null;
		}

	}
	/**
	 * Mirrors TopicFactory for queues, casting the inner factory to XAQueueConnectionFactory on
	 * each call, so a factory lacking that interface fails with ClassCastException at call time.
	 */
	static class QueueFactory extends WrappedFactory implements XAQueueConnectionFactory {

		QueueFactory(TibjmsXAConnectionFactory tibjmsXAConnectionFactory) {
			super(tibjmsXAConnectionFactory);
		}

		@Override
		public XAQueueConnection createXAQueueConnection() throws JMSException {
			return ((XAQueueConnectionFactory) factory).createXAQueueConnection();
		}

		@Override
		public XAQueueConnection createXAQueueConnection(String user, String pwd) throws JMSException {
			return ((XAQueueConnectionFactory) factory).createXAQueueConnection(user, pwd);
		}

		@Override
		public QueueConnection createQueueConnection() throws JMSException {
			return ((XAQueueConnectionFactory) factory).createQueueConnection();
		}

		@Override
		public QueueConnection createQueueConnection(String user, String pwd) throws JMSException {
			return ((XAQueueConnectionFactory) factory).createQueueConnection(user, pwd);
		}

		@Override
		public Connection createConnection() throws JMSException {
			// The plain createConnection overloads also go through the queue interface cast, not
			// the generic wrapper.
			return ((XAQueueConnectionFactory) factory).createConnection();
		}

		@Override
		public Connection createConnection(String user, String pwd) throws JMSException {
			return ((XAQueueConnectionFactory) factory).createConnection(user, pwd);
		}

		// JMS 2

		@Override
		public JMSContext createContext() {
			return null;
		}

		@Override
		public JMSContext createContext(int sessionMode) {
			return null;
		}

		@Override
		public JMSContext createContext(String userName, String password) {
			return null;
		}

		@Override
		public JMSContext createContext(String userName, String password, int sessionMode) {
			return null;
		}

	}
}
