package com.tibco.trinity.runtime.core.provider.xml.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class XMLUtil {

	private static Logger LOGGER = LoggerFactory.getLogger(XMLUtil.class);
	private final Document document;
	private static Templates prettyPrintTemplates = null;
	private static final java.lang.String EMPTY_STRING = "";

	private final java.lang.String prefix;
	private final java.lang.String namespaceUri; // could be null

	static {
		final java.lang.String RESOURCE_NAME = "com/tibco/trinity/runtime/core/provider/xml/util/pretty-print.xsl";
		// The stylesheet is resolved through the context class loader. Any failure below aborts
		// class initialisation, after which every later use of XMLUtil fails with
		// NoClassDefFoundError.
		final URL url = Thread.currentThread().getContextClassLoader().getResource(RESOURCE_NAME);
		if (url != null) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("pretty-print.xsl is loaded from [" + url + "]");
			}
		}
		if (url == null) {
			throw new AssertionError("Could not find pretty-print.xsl [pretty-print.xsl] in the classpath");
		} else {
			Exception e = null;
			try {
				prettyPrintTemplates = loadTemplates(url);
			} catch (IOException ex) {
				e = ex;
			} catch (TransformerConfigurationException ex) {
				e = ex;
			}

			if (e != null) {
				final RuntimeException re = new RuntimeException(
						"Failed to class XMLUtil. Could not initialize pretty-print XSL Templates from URL [" + url
								+ "]." + e);
				re.initCause(e);
				throw re;
			}
		}
	}

	private static synchronized Templates loadTemplates(final URL url)
			throws IOException, TransformerConfigurationException {
		final TransformerFactory factory = TransformerFactory.newInstance();
		final InputStream is = url.openStream();
		try {
			return factory.newTemplates(new StreamSource(is));
		} finally {
			try {
				// A close failure after the templates are compiled is only logged, so the compiled
				// result is still returned.
				is.close();
			} catch (IOException e) {
				// safe to ignore
				LOGGER.debug(e.getMessage());
			}
		}
	}

	public XMLUtil(final Node node) {
		if (node == null) {
			throw new NullPointerException("Instance of org.w3c.dom.Document passed to XMLUtil is NULL");
		} else {
			// The namespace URI and prefix come from the document element, not from the passed
			// node, so every element this instance creates carries the document element's
			// namespace.
			this.document = getOwnerDocument(node);
			this.prefix = lookupNamespacePrefix(node);
			final Element documentElement = document.getDocumentElement();
			this.namespaceUri = documentElement == null ? null : documentElement.getNamespaceURI();
		}
	}

	public Element getDocumentElement() {
		return document.getDocumentElement();
	}

	public Element createNode(final java.lang.String nodeName) {
		Element node = null;
		// A null namespace (no document element, or one without a namespace) yields a plain
		// non-namespaced element.
		if (namespaceUri != null) {
			node = document.createElementNS(namespaceUri, nodeName);
			node.setPrefix(prefix);
		} else {
			node = document.createElement(nodeName);
		}
		return node;
	}

	public Element createNode(final java.lang.String nodeName, final java.lang.String attributeName,
			final java.lang.String attributeValue) {
		final Element node = createNode(nodeName);
		// A null value skips the attribute entirely, leaving the element without it.
		if (attributeValue != null) {
			node.setAttribute(attributeName, attributeValue);
		}
		return node;
	}

	public Element createTextNode(final java.lang.String nodeName, java.lang.String textValue) {
		// A null value becomes an empty text node, so the element always gets exactly one text
		// child.
		if (textValue == null) {
			textValue = EMPTY_STRING;
		}

		final Element element = createNode(nodeName);
		element.appendChild(document.createTextNode(textValue));
		return element;
	}

	@Deprecated
	public static Element createTextNode(final Node node, final java.lang.String nodeName,
			final java.lang.String textValue) {
		// Builds a new XMLUtil per call, re-reading the owner document, prefix and namespace each
		// time.
		final XMLUtil xmlUtil = new XMLUtil(node);
		return xmlUtil.createTextNode(nodeName, textValue);
	}

	public static void createTextNodeAndAppendAsChild(final Node node, final java.lang.String nodeName,
			final java.lang.String textValue) {
		final Element textNode = createTextNode(node, nodeName, textValue);
		node.appendChild(textNode);
	}

	public static void setTextOrAddTextNode(final Element parent, final java.lang.String childName, final java.lang.String textValue) {
		if (textValue == null) {
			throw new IllegalArgumentException("Passed value is null. Pass empty string if you need empty text node.");
		} else if (hasNodesUnder(parent, childName)) {
			// don't create a new node, just modify the text value
			XMLUtil.setTextFor(parent, childName, textValue);
		} else {
			addTextNode(parent, childName, textValue);
		}

	}

	public static void setTextFor(final Element node, final java.lang.String textValue) {
		if (textValue == null) {
			// Only Text and EntityReference children are replaced. Element children stay, and the
			// new text is appended after them.
			return; // do nothing
		}
		removeTextChildren(node);
		final Document doc = node.getOwnerDocument();
		node.appendChild(doc.createTextNode(textValue));
	}

	public static Element addTextNode(final Element parent, final java.lang.String childName,
			final java.lang.String textValue) {
		// A null value becomes an empty text node.
		final java.lang.String valueToSet = textValue != null ? textValue : EMPTY_STRING;

		final Element child = createNode(parent, childName);
		final Document doc = parent.getOwnerDocument();
		child.appendChild(doc.createTextNode(valueToSet));
		parent.appendChild(child);
		return child;
	}

    public static Element addNode(final Element parent, final java.lang.String childName) {
        final Element child = createNode(parent, childName);
        parent.appendChild(child);
        return child;
    }

    public static java.lang.String getAttributeValueFor(final Element element, final java.lang.String attributeName) {
        // Absent attributes give null here, unlike Element.getAttribute, which returns "".
        java.lang.String attributeValue = null;
        final Properties attributes = XMLUtil.getAttributesForNode(element);
        if (attributes.containsKey(attributeName)) {
            attributeValue = attributes.getProperty(attributeName);
        }
        return attributeValue;
    }

    public static void setAttributeValueFor(final Element element, final java.lang.String attName,
										final java.lang.String attValue) {
		final Node nAttribute = element.getAttributes().getNamedItem(attName);
		if (nAttribute == null) {

			// attValue must not be null. The stored value is trimmed, so " a " becomes "a".
			element.setAttribute(attName, attValue.trim());
		} else {

			nAttribute.setNodeValue(attValue.trim());
		}
	}

	public static Properties getAttributesForAllNodesUnder(final Element element, final java.lang.String tagName,
			final java.lang.String keyAttName, final java.lang.String vlaueAttName) {

		final List<Element> elementsWithName = getListOfImmediateChildNodes(element, tagName);
		Properties elementAttributes = new Properties();
		elementAttributes = new Properties();
		for (final Element elementChild : elementsWithName) {
			final Properties childAttributes = getAttributesForNode(elementChild);

			if (childAttributes != null) {
				// Only immediate children are read. A child lacking either attribute is skipped,
				// and for duplicate keys the last child wins.
				final java.lang.String key = childAttributes.getProperty(keyAttName);
				final java.lang.String value = childAttributes.getProperty(vlaueAttName);
				if (key != null && value != null) {
					elementAttributes.setProperty(key, value);
				}
			}
		}
		return elementAttributes;
	}

	public static Properties getAttributesForAllNodesUnder(final Element element, final java.lang.String tagName,
			final java.lang.String keyAttName) {
		final Properties elementAttributes = new Properties();
		Element elementsWithName = null;
		final List<Element> elements = getListOfNodesUnder(element, tagName);
		for (final Iterator<Element> iterator = elements.iterator(); iterator.hasNext();) {
			elementsWithName = iterator.next();
			final Properties childAttributes = getAttributesForNode(elementsWithName);
			// Every matched element must carry keyAttName, because Properties rejects a null key.
			// Unlike the four-argument form, this searches the whole subtree.
			final java.lang.String key = childAttributes.getProperty(keyAttName);
			elementAttributes.setProperty(key, getTextFor(elementsWithName, tagName));
		}

		return elementAttributes;
	}

	/**
	 * Returns the attribute value as a String if an element can be got from the
	 * given node.
	 * 
	 * @param node
	 * @param nodeName
	 * @param attributeName
	 * @return the attribute value or null
	 */
	public static java.lang.String getAttributeValueFor(final Node node, final java.lang.String nodeName,
			final java.lang.String attributeName) {
		final Element element = getFirstNodeUnder(node, nodeName);
		if (element != null) {
			return getAttributeValueFor(element, attributeName);
		}
		return null;
	}

	public static Properties getImmediateTextNodesAsProperties(final Node parent) {
		final Properties textNodes = new Properties();
		final NodeList children = parent.getChildNodes();

		for (int i = 0; i < children.getLength(); i++) {
			final Node child = children.item(i);
			// CDATASection is a Text, so CDATA-first children count too. Keys fall back to the
			// node name for non-namespaced nodes, and for duplicates the last child wins.
			if (child.getFirstChild() instanceof Text) {
				textNodes.setProperty(child.getLocalName() == null ? child.getNodeName() : child.getLocalName(),
						getTextFor(child));
			}
		}

		return textNodes;
	}

	public static List<Element> getListOfImmediateChildNodes(final Node parent, final java.lang.String nodeName) {
		final List<Element> list = new ArrayList<Element>();
		Node child = parent.getFirstChild();
		while (child != null) {
			if (child instanceof Element) {
				final Element element = (Element) child;
				if (hasTagName(element, nodeName)) {
					list.add(element);
				}
			}
			child = child.getNextSibling();
		}
		return list;
	}

	public static Element getImmediateContainerNode(final Element parent, final java.lang.String parentChildNodeName,
			final java.lang.String attributeName, final java.lang.String attributeValue) {
		final List<Element> list = getListOfImmediateChildNodes(parent, parentChildNodeName);
		for (final Element childNode : list) {
			// attributeName and attributeValue are matched against a grandchild element's tag and
			// text, not against an attribute.
			final Element grandChild = getImmediateChild(childNode, attributeName, attributeValue);
			if (grandChild != null) {
				return childNode;
			}
		}
		return null;
	}

	public static boolean hasImmediateElementChildFor(final Element parent, final java.lang.String nodeName) {

		final NodeList children = parent.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			final Node child = children.item(i);
			if (child instanceof Element) {
				if (hasTagName((Element) child, nodeName)) {
					return true;
				}
			}
		}
		return false;
	}

	public static Properties getAttributesForNode(final Element childNode) {
		final Properties attributeProperties = new Properties();
		final NamedNodeMap attributes = childNode.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			final Attr attribute = (Attr) attributes.item(i);
			// Keys are qualified names, so namespace declarations such as xmlns:x are included.
			attributeProperties.setProperty(attribute.getName(), attribute.getNodeValue());
		}

		return attributeProperties;
	}

	public static void removeChildren(final Element parentNode, final java.lang.String tagName) {
		// Matches are collected into a list first, so removing them does not disturb the walk.
		final List<Element> children = getListOfImmediateChildNodes(parentNode, tagName);
		for (int i = 0; i < children.size(); i++) {
			parentNode.removeChild(children.get(i));
		}
	}

	/**
	 * @param root
	 * @param tagWithIndex
	 *            name of the element to be looked for
	 * @param attributeName
	 *            to be looked for in the node
	 * @return the attribute value or null
	 * @throws RuntimeException
	 *             if the element is not found.
	 */
	@Deprecated()
	public static java.lang.String getValueOf(Node root, final java.lang.String tagWithIndex,
			final java.lang.String attributeName) {
		Element element = null;
		if (root instanceof Element && hasTagName((Element) root, tagWithIndex)) {
			element = (Element) root;
		} else {
			final NodeWalker reader = new NodeWalker(root);
			element = (Element) reader.nextElement(tagWithIndex);
		}

		if (element == null) {
			// A missing element throws here, while a missing attribute only yields null. The
			// returned value is trimmed.
			throw new RuntimeException(root + " with tag " + tagWithIndex);
		}
		final Attr att = (Attr) element.getAttributes().getNamedItem(attributeName);
		return att == null ? null : att.getValue().trim();
	}

	@Deprecated
	public static void setValueOf(Node root, final java.lang.String tagWithIndexRequired,
			final java.lang.String attributeName, final java.lang.String attributeValue) {
		Element element = null;
		if (root instanceof Element && hasTagName((Element) root, tagWithIndexRequired)) {
			element = (Element) root;
		} else {
			final NodeWalker reader = new NodeWalker(root);
			element = (Element) reader.nextElement(tagWithIndexRequired);
		}

		// Unlike getValueOf, a missing element is silently ignored.
		if (element == null) {
			return;
		}
		final Element e = element;
		final Attr att = (Attr) e.getAttributes().getNamedItem(attributeName);
		if (att == null) {
			e.setAttribute(attributeName, attributeValue.trim());
		} else {
			att.setNodeValue(attributeValue.trim());
		}
	}

	/**
	 * @param node
	 * @param nodeName
	 * @return returns all the nodes under <code>node</code> with the name
	 *         <code>nodeName</code>. Or empty list if none.
	 */
	@Deprecated
	public static List<Element> getListOfNodesUnder(final Node node, final java.lang.String nodeName) {
		final List<Element> list = new ArrayList<Element>();
		Element elem = null;
		final NodeWalker reader = new NodeWalker(node);
		while ((elem = (Element) reader.nextElement(nodeName)) != null) {
			list.add(elem);
		}
		return list;
	}

	/**
	 * The attribute name value pair will be used as a condition when selecting
	 * the nodes. in case the name is given but the value is <code>null</code>
	 * then the condition evaluates to true in that case as long as the element
	 * has an attribute with that name, the reference will be added to the list.
	 * 
	 * @param node
	 * @param nodeName
	 * @param attrName
	 * @param attrValue
	 * @return returns all the child nodes with <code>nodeName</code>.
	 */
	public static List<Node> getAllNodesUnder(final Node node, final java.lang.String nodeName,
			final java.lang.String attrName, final java.lang.String attrValue) {
		final List<Node> list = new ArrayList<Node>();
		Node elem = null;
		final NodeWalker reader = new NodeWalker(node);
		while ((elem = reader.nextElement(nodeName)) != null) {
			// The attribute must be present. A null attrValue accepts any value.
			if (elem.getAttributes().getNamedItem(attrName) != null) {
				if (attrValue == null) {
					list.add(elem);
				} else if (elem.getAttributes().getNamedItem(attrName).getNodeValue().equals(attrValue)) {
					list.add(elem);
				}
			}
		}
		return list;
	}

	public static void addNode(final Element root, final Element newNode, final Element referenceNode) {
		if (referenceNode == null) {
			root.appendChild(newNode);
		} else {
			root.insertBefore(newNode, referenceNode);
		}
	}

	public static void addAllNodes(final Element root, final List<Element> newNodes, final Element referenceNode) {
		Element newNode;
		for (final Element element : newNodes) {
			newNode = element;
			if (referenceNode == null) {
				root.appendChild(newNode);
			} else {
				// Each node goes in just before referenceNode, so [A, B] inserted before R keeps
				// its order: A, B, R.
				root.insertBefore(newNode, referenceNode);
			}
		}
	}

	public static void replaceChild(final Element itemToBeReplaced, final List<Element> newItems) {
		final Element itemParent = (Element) itemToBeReplaced.getParentNode();
		final Iterator<Element> iter = newItems.iterator();
		if (iter.hasNext()) {
			final Element firstNewItem = iter.next();
			// The first item takes the old node's place and each later item follows the previous
			// one, so replacing X with [A, B, C] yields A, B, C. An empty list leaves X in place.
			itemParent.replaceChild(firstNewItem, itemToBeReplaced);
			final Node following = firstNewItem.getNextSibling();
			Element nextNewItem;
			while (iter.hasNext()) {
				nextNewItem = iter.next();
				itemParent.insertBefore(nextNewItem, following);
			}
		}
	}

	/**
	 * Changes the owner of the node into the specified document. Once a node is
	 * added into a document elsewhere in a different document if you try to
	 * modify the node, a DOMException=WRONG_DOCUMENT_ERR is thrown. For an
	 * element node this method imports a deep copy into the specified document
	 * and removes the original node from its parent.
	 * 
	 * If the node passed is already owned by the specified document then this
	 * method does nothing.
	 * 
	 * @param ownerDoc
	 * @param node
	 * @return The passed Node object if already owned by the document, else
	 *         its imported copy.
	 * @see Document#adoptNode(Node)
	 */
	public static Node changeNodeOwner(final Document ownerDoc, final Node node) {
		if (getOwnerDocument(node) == ownerDoc) {
			return node;
		} else if (Node.ELEMENT_NODE == node.getNodeType()) {
			// Imports a deep copy and detaches the original, so callers must continue with the
			// returned node, not the one they passed in.
			final Node clonedNode = ownerDoc.importNode(node, true);
			XMLUtil.removeChild((Element) node);
			return clonedNode;
		} else {
			throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR,
					"Changing owner for node type [" + node.getNodeType() + "] is not supported");
		}
	}

	public void changeTagName(final Element root, final java.lang.String currentName, final java.lang.String newName) {
		final List<Element> nodes = getListOfNodesUnder(root, currentName);
		for (final Element element : nodes) {
			// The new element takes this instance's namespace and prefix. Attributes and child
			// nodes are deep-cloned into it before it replaces the old element in its parent.
			final Element create = createNode(newName);
			final NamedNodeMap attributes = element.getAttributes();
			for (int j = 0; j < attributes.getLength(); j++) {
				create.setAttributeNode((Attr) attributes.item(j).cloneNode(true));
			}
			final NodeList subNodes = element.getChildNodes();
			int i = 0;
			Node subNode = null;
			// Cloning leaves the live child list unchanged, so the index must advance. The loop
			// stops when item(i) returns null.
			while ((subNode = subNodes.item(i)) != null) {
				create.appendChild(subNode.cloneNode(true));
				i++;

			}
			element.getParentNode().replaceChild(create, element);
		}
	}

	/**
	 * @param document
	 * @param file
	 * @param failIfFileNotPresent
	 *            - If {@link Boolean#TRUE} then an {@link IOException} is
	 *            thrown indicating that the parent of File does not exists. If
	 *            the value is {@link Boolean#FALSE} then a new file is created.
	 * @throws NullPointerException
	 *             if either <code>document</code> or <code>file</code> is
	 *             null.
	 * @throws IOException
	 * @throws TransformerException
	 */
	public static void writeDocumentToFile(final Document document, final File file, final boolean failIfFileNotPresent)
			throws IOException, TransformerException {
		if (document != null) {
			if (file != null) {
				final File dir = file.getParentFile();
				// With the flag false, or when the file has no parent path, writing goes ahead and
				// missing parent directories are created.
				if (failIfFileNotPresent && dir != null && !dir.exists()) {
					throw new FileNotFoundException("Parent Dir of File [" + file + "] do not exist");
				} else {
					writeDocumentToFile(document, file);
				}
			} else {
				throw new NullPointerException("File object passed to writeDocumentToFile() is NULL");
			}
		} else {
			throw new NullPointerException("Document object passed to writeDocumentToFile() is NULL");
		}
	}

	private static void ensureFileExists(final File file) throws IOException {
		final File parentFile = file.getParentFile();
		if (parentFile != null && !parentFile.exists()) {
			if (!parentFile.mkdirs()) {
				throw new IOException(
						"Faild to create some directories in the parent file path [" + parentFile + "]");
			}
		}
		// Only called when the file did not exist, so false here means it could not be created or
		// appeared in between. Either way it is reported as an IOException.
		if (!file.createNewFile()) {
			LOGGER.debug("writeXMLDocumentToFile() -> Creating new File [" + file.getPath() + "] Failed. "
					+ "Checking permissions on parent dir. canRead ? [" + file.getParentFile().canRead() + "] "
					+ "canWrite ? [" + file.getParentFile().canWrite() + "]");
			throw new IOException("Failed to create file [" + file + "]");
		}
	}

	private static Transformer createTransformer(final Node xmlDoc) throws TransformerConfigurationException {
		// Each call gets a fresh Transformer from the shared Templates, because a Transformer must
		// not be used by two threads at once.
		final Transformer transformer = prettyPrintTemplates.newTransformer();
		/*
		 * Omit the XML declaration unless a whole document is written
		 */
		if (Node.DOCUMENT_NODE != xmlDoc.getNodeType()) {
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		}

		// Public and system ids of an existing DOCTYPE are copied into the output properties, so
		// the written document keeps its DOCTYPE.
		final DocumentType docType = getOwnerDocument(xmlDoc).getDoctype();

		if (docType != null) {
			final java.lang.String systemId = docType.getSystemId();
			final java.lang.String publicId = docType.getPublicId();
			if (publicId != null) {
				transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, publicId);
			}
			if (systemId != null) {
				transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, systemId);
			}
		}
		return transformer;
	}

	/**
	 * Wraps the caller's stream in a buffer and flushes it but never closes it; closing stays with
	 * the owner of the stream.
	 */
	private static void serialize(final OutputStream os, final Document xmlDoc, final Transformer transformer)
			throws TransformerException, IOException {
		final Element documentElement = xmlDoc.getDocumentElement();
		if (documentElement == null) {
			throw new NullPointerException(
					"Cannot write given XML Document to File/Stream. DocumentElement is null.");
		} else {

			// Nothing is written when the document element is null, because the check above throws
			// first.
			final BufferedOutputStream bos = new BufferedOutputStream(os);

			final Result outputTarget = new StreamResult(bos);

			final Source xmlSrc = new DOMSource(xmlDoc);
			/*
			 * Normalize the 'text' nodes in the document.
			 */
			documentElement.normalize();

			transformer.transform(xmlSrc, outputTarget);

			bos.flush();
		}
	}

	/**
	 * Writes the XML document to the File specified. This method pretty prints
	 * the document before writing it to a file.
	 * <p>
	 * The <code>file</code> must not be null or a NullPointerException is
	 * thrown. If the parent dir of that File is not available then all the
	 * necessary parent directories will be created. If the file itself is not
	 * there in the File System then also a new file will be created. Exceptions
	 * if any are thrown as IOException - which of course includes
	 * FileNotFoundException.
	 * 
	 * @param document
	 *            xmlDoc that is NOT NULL
	 * @param file
	 *            File into that one need to write the xmlDoc
	 * 
	 * 
	 * @throws NullPointerException
	 *             - if any of the arguments is <code>null</code>.
	 * @throws IOException
	 *             - if there is an IOException or a
	 *             {@link FileNotFoundException} is thrown.
	 * @throws TransformerException
	 *             - if the document cannot be serialized to the file.
	 */
	public static void writeDocumentToFile(final Document document, final File file) throws IOException,
			TransformerException {
		if (document != null) {
			if (file != null) {
				// The transformer is built before the file is created or opened, so a
				// configuration failure leaves the file system untouched.
				final Transformer transformer = createTransformer(document);

				if (!file.exists()) {
					ensureFileExists(file);
				}

				// FileOutputStream truncates an existing file, so its earlier content is fully
				// replaced.
				final FileOutputStream fos = new FileOutputStream(file);
				final BufferedOutputStream bos = new BufferedOutputStream(fos);
				try {
					serialize(bos, document, transformer);
				} finally {
					if (bos != null) {
						try {
							// Closing the buffer also closes the file stream. A failure here is
							// only logged, so the write is still reported as successful.
							bos.close();
						} catch (IOException ex) {
							LOGGER.debug("Cannot close FileoutputStream of file [" + file.getName() + "]. "
									+ "IOException :" + ex.getMessage(), ex);
						}
					}
				}
			} else {
				throw new NullPointerException("File object passed to writeDocumentToFile() is NULL");
			}
		} else {
			throw new NullPointerException("Document object passed to writeDocumentToFile() is NULL");
		}
	}

	/**
	 * Writes the XML document to the given output stream. This method pretty
	 * prints the document before writing it.
	 * 
	 * @param document
	 *            xmlDoc that is NOT NULL
	 * @param os
	 *            output stream to which the document is written
	 * 
	 * 
	 * @throws NullPointerException
	 *             - if the document has no document element.
	 * @throws IOException
	 *             - if there is an IOException
	 * @throws TransformerException
	 *             - if the document cannot be serialized
	 */
	public static void writeDocumentToFile(final Document document, final OutputStream os)
			throws TransformerException, IOException {
		final Transformer transformer = createTransformer(document);
		serialize(os, document, transformer);
	}

	/**
	 * Unlike serialize, this accepts any node, does not normalize it and does not check for a
	 * document element. The stream is flushed but left open.
	 */
	public static void printNode(final Node node, final OutputStream os) throws TransformerException, IOException {
		final Transformer transformer = createTransformer(node);

		final BufferedOutputStream bos = new BufferedOutputStream(os);

		final Result outputTarget = new StreamResult(bos);

		final Source xmlSrc = new DOMSource(node);

		transformer.transform(xmlSrc, outputTarget);

		bos.flush();
	}

	public static java.lang.String getTextFor(final Node elNode) {
		Node child;
		if (elNode == null) {
			return EMPTY_STRING;
		}

		child = elNode.getFirstChild();

		// if there's no child node available, return empty string
		if (child == null) {
			return EMPTY_STRING;
		}

		// if there's only one node available and it is a 'text' node, simply
		// return the the value
		// without iterating over the children and going thru the overhead of
		// concatenating them
		if ((child.getNodeType() == Node.TEXT_NODE) && (child.getNextSibling() == null)) {
			return (((Text) child).getData()).trim();
		}

		final StringBuffer buf = new StringBuffer();

		while (child != null) {
			// Only text, CDATA and entity reference children contribute. Elements and comments
			// are skipped, and entity references are expanded recursively.
			if (isTextNode(child)) {
				buf.append(child.getNodeValue());
			} else if (child.getNodeType() == Node.ENTITY_REFERENCE_NODE) {
				buf.append(getTextFor(child));
			}

			child = child.getNextSibling();
		}

		return buf.toString();
	}

	/**
	 * Returns if the passed Node object is a Text node or not. If the passed
	 * Node object is a <code>Text</code> or <code>CDATASection</code> true is
	 * returned.
	 * 
	 * @param node
	 * @return
	 */
	public static boolean isTextNode(final Node node) {
		if (node == null) {
			return false;
		} else {
			final short type = node.getNodeType();
			return type == Node.CDATA_SECTION_NODE || type == Node.TEXT_NODE;
		}
	}

	/**
	 * Gets the text of the node which has the given name. this node must be an
	 * immediate child of the given node. If no such item was found returns
	 * empty string.
	 * 
	 * 
	 * @param contextNode
	 * @param nodeName
	 * @return
	 */
	public static java.lang.String getTextForImmediateChild(final Element contextNode, final java.lang.String nodeName) {
		final Element el = getImmediateChild(contextNode, nodeName);
		if (el != null && el instanceof Element) {
			final Element itemNode = el;
			// Only the first child is read. If it is an element or comment, the result is "", even
			// when text follows. CDATA counts, since CDATASection is a Text.
			final Node textNode = itemNode.getFirstChild();
			if (textNode != null && textNode instanceof Text) {
				return textNode.getNodeValue().trim();
			}
		}
		return EMPTY_STRING;
	}

	/**
	 * @param node
	 * @param tagName
	 * @return
	 * @see #hasNodesUnder(Node, String)
	 */
	@Deprecated
	public static Element getFirstNode(final Node node, final java.lang.String tagName,
			final java.lang.String attributeName, final java.lang.String attributeValue) {
		final List<Element> list = getListOfNodesUnder(node, tagName);
		Element toReturn = null;
		for (final Element element : list) {
			// getAttribute returns "" for a missing attribute, so "" also matches elements without
			// it, and a null attributeValue never matches.
			if (element.getAttribute(attributeName).equals(attributeValue)) {
				toReturn = element;
				break;
			}
		}
		return toReturn;
	}

	public static Element getFirstImmediateNode(final Node node, final java.lang.String tagName,
			final java.lang.String attributeName, final java.lang.String attributeValue) {
		final List<Element> list = getListOfImmediateChildNodes(node, tagName);
		Element toReturn = null;
		for (final Element element : list) {
			// Same matching rule as getFirstNode: "" matches a missing attribute and null matches
			// nothing. Only immediate children are checked.
			if (element.getAttribute(attributeName).equals(attributeValue)) {
				toReturn = element;
				break;
			}
		}
		return toReturn;
	}

	/**
	 * <p>
	 * Returns the first node found with the given node name which is enclosed
	 * in the passed node.
	 * </p>
	 * 
	 * @param node
	 * @param tagName
	 * @return the first matching node, or <code>null</code> if there is none.
	 * @see #hasNodesUnder(Node, String)
	 */
	@Deprecated
	public static Element getFirstNodeUnder(final Node node, final java.lang.String tagName) {
		Element toReturn = null;
		final NodeWalker reader = new NodeWalker(node);
		final Element element = reader.nextElement(tagName);
		if (element != null) {
			toReturn = element;
		}
		return toReturn;
	}

	/**
	 * Returns the text values of the Grand Children of the given node <br>
	 * 
	 * <pre>
	 *    &lt;itemNode&gt;
	 *         &lt;childNode&gt;
	 *         ...
	 *              &lt;grandChildNode&gt;grandChildNodeValue&lt;/grandChildNode&gt;
	 *         ...
	 *         &lt;/childNode&gt;
	 *    &lt;/itemNode&gt;
	 * 
	 *     will return a list containing 'grandChildNodeValue'
	 * </pre>
	 * 
	 * @param itemNode
	 * @param grandChildNodeName
	 *            , specifies the Name of the GrandChild Nodes whose text values
	 *            are returned.
	 * @return the non-empty text values of the matching GrandChild Nodes, or an
	 *         empty list if none is found.
	 */
	public static List<java.lang.String> getListOfGrandChildTextValues(final Node itemNode,
			final java.lang.String grandChildNodeName) {
		final List<java.lang.String> toReturn = new LinkedList<java.lang.String>();
		final NodeList nodeList = itemNode.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			final Node child = nodeList.item(i);
			if (child instanceof Element) {
				final List<Element> listOfImmediateChildNodes = getListOfImmediateChildNodes(child, grandChildNodeName);
				for (final Element node : listOfImmediateChildNodes) {
					final java.lang.String grandChildTextValue = getTextFor(node);
					// Empty texts are dropped, so the list holds only non-empty values.
					if (grandChildTextValue != null && !grandChildTextValue.equals(EMPTY_STRING)) {
						toReturn.add(grandChildTextValue);
					}
				}
			}
		}
		return toReturn;
	}

	public static Element getGrandChild(final Node parent, final java.lang.String childName,
			final java.lang.String grandChildName) {
		final NodeList nodeList = parent.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			final Node child = nodeList.item(i);
			if (child instanceof Element) {
				// childName is matched as the grandchild's tag and grandChildName as its text, one
				// level below each element child.
				final Element grandChild = getImmediateChild((Element) child, childName, grandChildName);
				if (grandChild != null) {
					return grandChild;
				}
			}
		}
		return null;
	}

	@Deprecated()
	public static Element getFirstContainerNode(final Node node, final java.lang.String text,
			final java.lang.String containedNodeName, final java.lang.String nodeText) {
		final List<Element> instances = getListOfNodesUnder(node, text);
		for (final Element element : instances) {
			// When both names are equal, each found element is compared by its own text. Otherwise
			// every descendant named containedNodeName is checked.
			if (text.equals(containedNodeName)) {
				final java.lang.String nodeTextString = getTextFor(element, containedNodeName);
				if (nodeText.equals(nodeTextString)) {
					return element;
				}
			} else {
				final NodeWalker reader = new NodeWalker(element);
				Element containedNode = null;
				while ((containedNode = reader.nextElement(containedNodeName)) != null) {
					final java.lang.String nodeTextString = getTextFor(containedNode, containedNodeName);
					if (nodeText.equals(nodeTextString)) {
						return element;
					}
				}
			}
		}
		return null;
	}

	public static Element getFirstContainerNode(final Element parent, final java.lang.String parentChildNodeName,
			final java.lang.String valueText) {
		final List<Element> listOfNodesUnder = getListOfNodesUnder(parent, parentChildNodeName);
		for (final Iterator<Element> iterator = listOfNodesUnder.iterator(); iterator.hasNext();) {
			final Element child = iterator.next();
			// The found element has this tag itself, so its own text is compared. valueText must
			// not be null.
			final java.lang.String nodeTextString = getTextFor(child, parentChildNodeName);
			if (valueText.equals(nodeTextString)) {
				return child;
			}
		}
		return null;
	}

	/**
	 * Updates the Node represented by nodeName by setting the given String Value as
	 * its text.
	 * 
	 * If the node already has the same text, then nothing is changed.
	 * 
	 * If the given node does not exist then for an empty value this method
	 * will do nothing. For any other value an {@link IllegalArgumentException}
	 * will be thrown.
	 * 
	 * @param element
	 * @param nodeName
	 * @param nodeValue
	 * @return true if the text was changed
	 */
	public static boolean setTextFor(final Element element, final java.lang.String nodeName,
			final java.lang.String nodeValue) {
		// A missing node reads as the empty string, so a missing node with value "" returns false
		// without change, while a missing node with "x" reaches the IllegalArgumentException
		// below. A null value never equals the current text and is written as "".
		if (getTextFor(element, nodeName).equals(nodeValue)) {
			return false;
		}

		final java.lang.String valueToSet = nodeValue != null ? nodeValue : EMPTY_STRING;

		final NodeWalker reader = new NodeWalker(element);
		Element childNode = null;
		if (hasTagName(element, nodeName)) {
			childNode = element;
		} else {
			childNode = getImmediateChild(element, nodeName);
			if (childNode == null) {
				childNode = reader.nextElement(nodeName);
			}
		}
		if (childNode == null) {
			throw new IllegalArgumentException(element.getTagName() + " has no sub nodes with tag " + nodeName);
		} else {
			removeTextChildren(childNode);
			final Document doc = childNode.getOwnerDocument();
			childNode.appendChild(doc.createTextNode(valueToSet));
			return true;
		}
	}

	private static void removeTextChildren(final Element element) {
		if (element.hasChildNodes()) {
			// Entity references are removed together with Text nodes, since getTextFor reads text
			// from both. Element children are kept.
			final NodeList childNodes = element.getChildNodes();
			final int len = childNodes.getLength();
			// walk backwards as the node list shrinks while removing
			for (int i = len - 1; i >= 0; i--) {
				final Node child = childNodes.item(i);
				if (child instanceof Text || child instanceof EntityReference) {
					element.removeChild(child);
				}
			}
		} else {
			return;
		}
	}

	public static void removeChild(final Element node) {
		final Node parent = node.getParentNode();
		// A detached node is left as it is.
		if (parent != null) {
			parent.removeChild(node);
		}
	}

	public static void removeChild(final Element parent, final java.lang.String childName) {
		final Element child = getFirstNodeUnder(parent, childName);
		// The element may lie deeper than parent's own children, so it leaves its own parent. With
		// none found, nothing changes.
		if (child != null) {
			removeChild(child);
		}
	}

	public static Element createNode(final Element owner, final java.lang.String nodeName) {
		// Each call builds a new XMLUtil, so the element takes the namespace of owner's document
		// element.
		final XMLUtil xmlUtil = new XMLUtil(owner);
		return xmlUtil.createNode(nodeName);
	}

	public static List<java.lang.String> getListOfTextValues(final Element fromNode,
			final java.lang.String parentChildNodeName, final java.lang.String textNodeName) {
		final List<Element> nodes = getListOfNodesUnder(fromNode, parentChildNodeName);
		final List<java.lang.String> textValues = new ArrayList<java.lang.String>();
		for (final Element element : nodes) {
			// When both names are equal, each element's own text is taken. Otherwise the text of
			// the first matching descendant is used, and elements without one are skipped.
			if (parentChildNodeName.equals(textNodeName) || hasNodesUnder(element, textNodeName)) {

				textValues.add(getTextFor(element, textNodeName));
			}
		}
		return textValues;
	}

	public static List<java.lang.String> getListOfImmediateTextValues(final Element fromNode,
			final java.lang.String parentChildNodeName, final java.lang.String textNodeName) {
		final List<Element> nodes = getListOfImmediateChildNodes(fromNode, parentChildNodeName);
		final List<java.lang.String> textValues = new ArrayList<java.lang.String>();
		for (final Element element : nodes) {
			if (parentChildNodeName.equals(textNodeName)) {
				textValues.add(getTextFor(element, textNodeName));
			} else if (hasNodesUnder(element, textNodeName)) {
				// At the next level both names are textNodeName, so only immediate children named
				// textNodeName give their own text. A match found only deeper than that adds
				// nothing.
				final List<java.lang.String> immediateTextValues = getListOfImmediateTextValues(element, textNodeName,
						textNodeName);
				textValues.addAll(immediateTextValues);
			}
		}
		return textValues;
	}

	/**
	 * Finds a list of containers, i.e., Nodes that match the given
	 * <code>containerName</code> within the passed <code>parent</code> node
	 * whose text value matches the given <code>text</code>.
	 * 
	 * @param parent
	 * @param containerName
	 * @param text
	 * @return
	 */
	public static List<Element> getContainerNodes(final Node parent, final java.lang.String containerName,
			final java.lang.String text) {
		final List<Element> ret = new ArrayList<Element>();
		final List<Element> containerNodes = getListOfNodesUnder(parent, containerName);
		for (final Element containerNode : containerNodes) {

			// Compares the container's own text. text must not be null.
			if (text.equals(getTextFor(containerNode, containerName))) {
				ret.add(containerNode);
			}

		}
		return ret;
	}

	/**
	 * @category Container Nodes
	 * @param parent
	 * @param containerName
	 * @param childNodeName
	 * @param childNodeValue
	 * @return
	 * @see #getContainerNodes(Node, String, String)
	 */
	public static List<Element> getContainerNodes(final Node parent, final java.lang.String containerName,
			final java.lang.String childNodeName, final java.lang.String childNodeValue) {
		final List<Element> ret = new ArrayList<Element>();
		final List<Element> containerNodes = getListOfNodesUnder(parent, containerName);
		for (final Element containerNode : containerNodes) {
			final NodeWalker reader = new NodeWalker(containerNode);
			Element childNode = null;
			// The container is added once for every matching child, so a container with two
			// matching children appears twice in the result.
			while ((childNode = reader.nextElement(childNodeName)) != null) {
				if (childNodeValue.equals(getTextFor(childNode, childNodeName))) {
					ret.add(containerNode);
				}
			}
		}
		return ret;
	}

	/**
	 * @return <code>true</code> if the given parent has any nodes under it with
	 *         the given nodeName, <code>false</code> otherwise.
	 */
	public static boolean hasNodesUnder(final Node parent, final java.lang.String nodeName) {

		if (getFirstNodeUnder(parent, nodeName) != null) {
			return true;
		}
		return false;

	}

	public static Element getImmediateChild(final Element parent, final java.lang.String tagName) {
		Node child = parent.getFirstChild();
		while (child != null) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				final Element element = (Element) child;
				if (hasTagName(element, tagName)) {
					return element;
				}
			}
			child = child.getNextSibling();
		}
		return null;
	}

	public static Element getImmediateSibling(final Element parent, final java.lang.String tagName) {
		// The start node itself is excluded. Only siblings that follow it are searched.
		Node sibling = parent;
		while ((sibling = sibling.getNextSibling()) != null) {
			if (sibling.getNodeType() == Node.ELEMENT_NODE) {
				final Element element = (Element) sibling;
				if (hasTagName(element, tagName)) {
					return element;
				}
			}
		}

		return null;
	}

	public static Element getImmediateChild(final Element parent, final java.lang.String tagName,
			final java.lang.String text) {
		Node child = parent.getFirstChild();
		while (child != null) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				final Element element = (Element) child;
				if (hasTagName(element, tagName)) {
					final java.lang.String value = getTextFor(element);
					if (value != null && value.equals(text)) {
						return element;
					}
				}
			}
			child = child.getNextSibling();
		}
		return null;
	}

	/**
	 * Compares 2 given {@link Element} objects for text equality. The
	 * comparison is done by calling normalize() and then comparing the
	 * trimmed text content of both.
	 * 
	 * @param elementA
	 * @param elementB
	 * @return true if both the elements have the same text otherwise returns
	 *         false.
	 */
	public static boolean isEqualTextNode(final Element elementA, final Element elementB) {
		// normalize() changes both elements' trees as a side effect of comparing.
		elementA.normalize();
		elementB.normalize();
		return elementA.getTextContent().trim().equals(elementB.getTextContent().trim());
	}

	/**
	 * Looks up the namespace prefix for the given node by searching for the
	 * document element.
	 * 
	 * @param node
	 * @return a non-null String representing the namespace prefix
	 */
	public static java.lang.String lookupNamespacePrefix(final Node node) {
		final Element documentElement = getOwnerDocument(node).getDocumentElement();
		// Yields "" when there is no document element or it has no prefix, never null.
		java.lang.String result = documentElement == null ? EMPTY_STRING : documentElement.getPrefix();
		if (result == null) {
			result = EMPTY_STRING;
		}
		return result;
	}

	public static Document getOwnerDocument(final Node node) {
		Document owner = null;
		// A Document's own getOwnerDocument() is null under DOM, so a document node is returned as
		// itself.
		if (node.getNodeType() == Node.DOCUMENT_NODE) {
			owner = (Document) node;
		} else {
			owner = node.getOwnerDocument();
		}
		return owner;
	}

	/**
	 * Returns the text of the passed element if it has the given name,
	 * otherwise the text of its first immediate child with that name,
	 * otherwise the text of the first node under it with that name. If none
	 * is found the result is an empty String.
	 * 
	 * @param elementNode
	 * @param tagName
	 * @return
	 */
	@Deprecated()
	public static java.lang.String getTextFor(final Element elementNode, final java.lang.String tagName) {
		// Lookup order is the element itself, then its first immediate child with the tag, then
		// the first match anywhere below it.
		if (hasTagName(elementNode, tagName)) {
			if (elementNode.getFirstChild() == null) {
				return EMPTY_STRING;
			}
			return getTextFor(elementNode);
		}
		final Element immediateChild = getImmediateChild(elementNode, tagName);
		if (immediateChild != null) {
			return getTextFor(immediateChild);
		}
		final NodeWalker reader = new NodeWalker(elementNode);
		final Element e = reader.nextElement(tagName);
		if (e == null) {
			return EMPTY_STRING;
		}
		return getTextFor(e);
	}

	/**
	 * Matches on local name, falling back to the tag name for nodes created without namespace
	 * support, whose local name is null. The namespace must also equal the document element's
	 * namespace (both null counts as equal), so the owning document must have a document element.
	 */
	static boolean hasTagName(final Element nodeToCheck, final java.lang.String requiredLocalName) {
		final java.lang.String localName = nodeToCheck.getLocalName() == null ? nodeToCheck.getTagName()
				: nodeToCheck.getLocalName();
		final boolean localNameEquals = localName.equals(requiredLocalName);
		if (localNameEquals) {
			final java.lang.String nsuri = nodeToCheck.getNamespaceURI();
			final java.lang.String ns = getOwnerDocument(nodeToCheck).getDocumentElement().getNamespaceURI();
			if (nsuri == ns) {
				return true;
			} else {
				return nsuri == null ? false : nsuri.equals(ns);
			}
		} else {
			return false;
		}
	}

	public static void removeChildren(final List<Element> list) {
		for (final Element element : list) {
			removeChild(element);
		}

	}

	/**
	 * Sets the given value as text of all nodes named keyNode under the
	 * patternNode whose text matches the given key.
	 * 
	 * @param patternNode
	 * @param keyNode
	 * @param key
	 * @param value
	 */

	public static void updateElement(final Element patternNode, final java.lang.String keyNode, final java.lang.String key,
			final java.lang.String value) {
		final List<Element> VariableItem = getContainerNodes(patternNode, keyNode, key);
		final Iterator<Element> Iterator = VariableItem.iterator();
		while (Iterator.hasNext()) {
			final Element Item = Iterator.next();
			// Item has the tag keyNode itself, so its own text is replaced.
			XMLUtil.setTextFor(Item, keyNode, value);

		}

	}

	/**
	 * Removes all the nodes under the root that have the name specified in the
	 * <code>parameter</code>.
	 * 
	 * @param root
	 * @param parameter
	 */
	public static void removeChildrenOfAllGen(final Element root, final java.lang.String parameter) {
		final List<Element> models = getListOfNodesUnder(root, parameter);
		Element model;
		for (int i = 0; i < models.size(); i++) {
			model = models.get(i);
			((Element) model.getParentNode()).removeChild(model);
		}
	}

	/**
	 * Removes all the nodes under the root that have the name specified in the
	 * <code>parameter</code> and the given condition. The condition is that
	 * the supplied attributes value match with the nodes.
	 * 
	 * @param root
	 * @param parameter
	 */
	public static void removeChildrenOfAllGen(final Element root, final java.lang.String parameter,
			final java.lang.String attribute, final java.lang.String attributeValue) {
		final List<Element> models = getListOfNodesUnder(root, parameter);
		Element model;
		for (int i = 0; i < models.size(); i++) {
			model = models.get(i);
			// getAttribute never returns null, so an empty attributeValue also removes elements
			// that lack the attribute. Only attributeValue is trimmed before comparing.
			final java.lang.String attValue = model.getAttribute(attribute);
			if (attValue != null) {
				if (attValue.equals(attributeValue.trim())) {
					((Element) model.getParentNode()).removeChild(model);
				}
			}
		}
	}
}
