package com.tibco.trinity.runtime.core.provider.xml.util;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Walks the nodes of a subtree in document order.
 *
 */
class NodeWalker {

    /**
     * The root sets the limit of the walk. Its own siblings and ancestors are never visited.
     */
    private final Node root;
    private Node current;

    /**
     * Begin iteration at node root.
     */
    public NodeWalker(Node root) {
        if (null == root) {
            throw new IllegalArgumentException("Initial node cannot be null.");
        }
        current = root;
        this.root = root;
    }
    /**
     * Return the current node.
     *
     */
    public Node getCurrent() {
        return current;
    }
    /**
     * Move to the next node in this walker and return it. Returns null when it
     * encounters the end of the subtree; call reset() to begin again with root.
     * @return
     *
     */
    public Node nextNode() {
        // The walk has ended, and only reset() starts it again.
        if (null == current) {
            return null;
        }
        Node next;
        switch (current.getNodeType()) {
        // These node types have no children to walk into. Attributes are never reached, because
        // they are not children.
        case Node.ATTRIBUTE_NODE:
        case Node.CDATA_SECTION_NODE:
        case Node.COMMENT_NODE:
        case Node.DOCUMENT_TYPE_NODE:
        case Node.ENTITY_NODE:
        case Node.ENTITY_REFERENCE_NODE:
        case Node.PROCESSING_INSTRUCTION_NODE:
        case Node.TEXT_NODE:
            break;
        case Node.DOCUMENT_NODE:
        case Node.ELEMENT_NODE:
        case Node.DOCUMENT_FRAGMENT_NODE:
            // Children come before siblings, which gives document order. For root A with children
            // B (which holds C) and D, the calls return B, C, D, then null. The root itself is
            // never returned.
            next = current.getFirstChild();
            if (null != next) {
                return current = next;
            }
            break;
        default:
            throw new IllegalArgumentException("unknown node type: "
                    + current.getNodeType());
        }
        next = current;
        // If there is no next sibling, the walk climbs toward the root. Reaching the root ends it.
        while (null != next && !next.equals(root)) {
            Node sibling = next.getNextSibling();
            if (null != sibling) {
                return current = sibling;
            }
            next = next.getParentNode();
        }
        current = null;
        return null;
    }
    /**
     * Move to the next instance of an element node named elementName in this walker and return it. The
     * elements need not be siblings or direct children; they are delivered in document order.
     * Returns null when it encounters the end of the subtree; call reset() to begin again with root.
     *
     * @param elementName
     *            name of element, or null to return the next element, regardless of name.
     * @return 
     *
     */
    public Element nextElement(String elementName) {
        // Only element nodes are considered. A null elementName returns the next element of any
        // name, and otherwise the XMLUtil.hasTagName test decides.
        for (Node here = nextNode(); null != here; here = nextNode()) {
            if (here.getNodeType() == Node.ELEMENT_NODE &&
                (null == elementName || XMLUtil.hasTagName((Element) here, elementName))) {
                return (Element) here;
            }
        }
        current = null;
        return null;
    }
    /**
     * Reset this iterator to go through the subtree again when nextElement() is called.
     */
    public void reset() {
        current = root;
    }
}
