package org.ixravio.indicators;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.ixravio.application.CommandLineInterfaceStatusNotifier;
import org.ixravio.database.DatabaseSpecifier;
import org.ixravio.database.DatabaseSpecifierCollection;
import org.ixravio.database.DatabaseSpecifierException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The indicator requests of a parameters file (see org/ixravio/ixravio-parameters.dtd): each
 * <indicator-set output-file=""> of <indicators declarations=""> names its indicators by their
 * display names, <indicator name=""/>, declared in the directory of declarations. They are
 * computed on the database that the <dataset> names "outputdata". The declarations report their
 * errors on the console.
 */
public class IxraVioIndicators {

	List _table_requests = new ArrayList();

	public void parse_parameters(String file) throws TransformerException {
		Document parameters;
		DatabaseSpecifier output = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setIgnoringComments(true);
			parameters = factory.newDocumentBuilder().parse(new File(file));
			Node dataset = XPathAPI.selectSingleNode(parameters, "/ixravio-parameters/dataset");
			if (dataset != null)
				output = new DatabaseSpecifierCollection(dataset).get("outputdata");
		} catch (IOException | SAXException | ParserConfigurationException | DatabaseSpecifierException e) {
			throw new TransformerException(e);
		}
		if (output == null)
			throw new TransformerException(file + " names no outputdata database");
		IxraVioOutputDataAccess outputdata_access = new IxraVioOutputDataAccess(output);
		NodeList sets = XPathAPI.selectNodeList(parameters, "/ixravio-parameters/indicators/indicator-set");
		for (int i = 0; i < sets.getLength(); i++) {
			Element set = (Element) sets.item(i);
			XmlIndicatorSpecifications specifications = new XmlIndicatorSpecifications(new CommandLineInterfaceStatusNotifier(System.out),
					((Element) set.getParentNode()).getAttribute("declarations"));
			ArrayList names = new ArrayList();
			NodeList indicators = XPathAPI.selectNodeList(set, "indicator");
			for (int j = 0; j < indicators.getLength(); j++)
				names.add(((Element) indicators.item(j)).getAttribute("name"));
			_table_requests.add(new UserIndicatorSetRequest(names, specifications, outputdata_access, set.getAttribute("output-file")));
		}
		if (_table_requests.isEmpty())
			throw new TransformerException(file + " requests no indicator-set");
	}

	/**
	 * The UserIndicatorSetRequest of each indicator-set, in the order of the file.
	 */
	public List get_table_requests() {
		return _table_requests;
	}
}
