package org.ixravio.database;

import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The databases of the <dataset> element of a parameters file, by their "contains" name:
 * <database contains="NAME"> holds one or more elements that DatabaseSpecifier reads. Nothing
 * is connected here.
 */
public class DatabaseSpecifierCollection {
	HashMap _specifiers = new HashMap();

	public DatabaseSpecifierCollection(Node dataset) throws DatabaseSpecifierException {
		for (Node n = dataset.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!n.getNodeName().equals("database"))
				continue;
			DatabaseSpecifier specifier = null;
			for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
				if (c.getNodeType() != Node.ELEMENT_NODE)
					continue;
				if (specifier == null)
					specifier = new DatabaseSpecifier((Element) c);
				else
					specifier._others.add(new DatabaseSpecifier((Element) c));
			}
			String name = ((Element) n).getAttribute("contains");
			if (specifier == null)
				throw new DatabaseSpecifierException("Database \"" + name + "\" names no database");
			_specifiers.put(name, specifier);
		}
	}

	/**
	 * The database of that name, or null.
	 */
	public DatabaseSpecifier get(String contains) {
		return (DatabaseSpecifier) _specifiers.get(contains);
	}
}
