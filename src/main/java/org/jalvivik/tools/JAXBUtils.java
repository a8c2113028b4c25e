package org.jalvivik.tools;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.SchemaOutputResolver;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSResourceResolver;
import org.xml.sax.SAXException;

/**
 * Reads and writes JAXB-mapped objects as XML.
 */
public final class JAXBUtils {
	private JAXBUtils() {
		// do nothing -- this is a stateless utility class
	}

	public static void marshalToWriter(Object o, Writer writer) throws JAXBException {
		Marshaller marshaller = JAXBContext.newInstance(o.getClass()).createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		marshaller.marshal(o, writer);
	}

	/**
	 * Reads by declared type, so the name of the root element does not matter.
	 */
	public static <T> T unmarshal(Reader reader, Class<T> clazz) throws JAXBException {
		return JAXBContext.newInstance(clazz).createUnmarshaller()
				.unmarshal(new StreamSource(reader), clazz).getValue();
	}

	/**
	 * Reads the file, validating it against the schema that JAXB generates for the class. A file
	 * that does not match gives a JAXBException whose linked exception tells why.
	 */
	public static <T> T unmarshalAndValidate(File file, Class<T> clazz) throws JAXBException {
		JAXBContext context = JAXBContext.newInstance(clazz);
		final Map<String, DOMResult> schemas = new LinkedHashMap<String, DOMResult>();
		try {
			context.generateSchema(new SchemaOutputResolver() {
				@Override
				public Result createOutput(String namespaceUri, String suggestedFileName) throws IOException {
					DOMResult result = new DOMResult();
					result.setSystemId(suggestedFileName);
					schemas.put(suggestedFileName, result);
					return result;
				}
			});
			List<Source> sources = Util.makeArrayList();
			for (DOMResult schema : schemas.values())
				sources.add(new DOMSource(schema.getNode(), schema.getSystemId()));
			SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			// The generated schemas import each other by file name
			factory.setResourceResolver(new LSResourceResolver() {
				@Override
				public LSInput resolveResource(String type, String namespaceURI, String publicId, String systemId,
						String baseURI) {
					DOMResult schema = schemas.get(systemId);
					if (schema == null)
						return null;
					DOMImplementationLS ls = (DOMImplementationLS) ((Document) schema.getNode()).getImplementation();
					LSInput input = ls.createLSInput();
					input.setStringData(ls.createLSSerializer().writeToString(schema.getNode()));
					input.setSystemId(systemId);
					return input;
				}
			});
			Unmarshaller unmarshaller = context.createUnmarshaller();
			unmarshaller.setSchema(factory.newSchema(sources.toArray(new Source[sources.size()])));
			return unmarshaller.unmarshal(new StreamSource(file), clazz).getValue();
		} catch (IOException | SAXException e) {
			throw new JAXBException("Can't build the schema of " + clazz.getName(), e);
		}
	}
}
