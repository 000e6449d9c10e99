// Stand-in for ksoap2's SoapSerializationEnvelope: writes bodyOut (a SoapObject) as a SOAP 1.1/1.2
// envelope and reads an answer envelope back into SoapObject / SoapPrimitive objects (or a SoapFault).
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.HashMap;
import java.util.Map;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** Writes properties the way an ASP.NET service reads them: in the method's namespace, untyped. */
    public boolean dotNet;

    private final Map<Class<?>, Marshal> marshalsByClass = new HashMap<>();
    private final Map<String, Marshal> marshalsByType = new HashMap<>();
    private final Map<Class<?>, String> typeNames = new HashMap<>();

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void addMapping(String namespace, String name, Class<?> clazz, Marshal marshal) {
        marshalsByClass.put(clazz, marshal);
        // The namespace argument is ignored, so a type is looked up by its local name alone, while
        // ksoap2 keys its mappings by both namespace and name.
        marshalsByType.put(name, marshal);
        typeNames.put(clazz, name);
    }

    /** The first property of the answer body, as ksoap2 hands it out. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) throw (SoapFault) bodyIn;
        SoapObject body = (SoapObject) bodyIn;
        // With several properties in the answer body, this stub still returns only the first,
        // while ksoap2 returns a Vector holding all of them.
        return body == null || body.getPropertyCount() == 0 ? null : body.getProperty(0);
    }

    /* ------------------------------ writing ------------------------------ */

    public String writeRequest() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
                .append("\" xmlns:c=\"").append(enc).append("\" xmlns:v=\"").append(env).append("\">");
        sb.append("<v:Header /><v:Body>");
        if (bodyOut instanceof SoapObject) {
            SoapObject body = (SoapObject) bodyOut;
            sb.append('<').append(body.getName()).append(" xmlns=\"").append(escape(body.getNamespace())).append('"');
            if (!dotNet) sb.append(" c:root=\"1\"");
            sb.append('>');
            writeProperties(sb, body);
            sb.append("</").append(body.getName()).append('>');
        }
        return sb.append("</v:Body></v:Envelope>").toString();
    }

    private void writeProperties(StringBuilder sb, SoapObject object) {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            String name = object.getPropertyName(i);
            Object value = object.getProperty(i);
            sb.append('<').append(name);
            if (!dotNet) sb.append(" xmlns=\"\"");
            if (value == null) {
                sb.append(" i:nil=\"true\" />");
                continue;
            }
            if (value instanceof SoapObject) {
                sb.append('>');
                writeProperties(sb, (SoapObject) value);
            } else {
                Marshal marshal = marshalsByClass.get(value.getClass());
                if (!dotNet) sb.append(" i:type=\"d:").append(typeName(value)).append('"');
                sb.append('>').append(escape(marshal != null ? marshal.writeInstance(value) : value.toString()));
            }
            sb.append("</").append(name).append('>');
        }
    }

    private String typeName(Object value) {
        String mapped = typeNames.get(value.getClass());
        if (mapped != null) return mapped;
        if (value instanceof Integer) return "int";
        if (value instanceof Long) return "long";
        if (value instanceof Boolean) return "boolean";
        // Double and Float are typed here with no Marshal registered, while ksoap2 serializes them
        // only once MarshalFloat is registered.
        if (value instanceof Double) return "double";
        if (value instanceof Float) return "float";
        return "string";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /* ------------------------------ reading ------------------------------ */

    /** Fills bodyIn from the Body element of an answer envelope. */
    public void readBody(Element bodyElement) {
        Element first = firstChildElement(bodyElement);
        if (first == null) {
            bodyIn = null;
        } else if ("Fault".equals(localName(first))) {
            bodyIn = readFault(first);
        } else {
            bodyIn = readElement(first);
        }
    }

    private SoapFault readFault(Element fault) {
        // SOAP 1.1: faultcode/faultstring; SOAP 1.2: Code/Value and Reason/Text.
        String code = "", reason = "";
        for (Node n = fault.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            String ln = localName(n);
            if ("faultcode".equals(ln)) code = n.getTextContent().trim();
            else if ("faultstring".equals(ln)) reason = n.getTextContent().trim();
            else if ("Code".equals(ln)) code = n.getTextContent().trim();
            else if ("Reason".equals(ln)) reason = n.getTextContent().trim();
        }
        // A SOAP 1.2 fault becomes a plain SoapFault built from the whole text of Code and Reason,
        // while ksoap2 builds a SoapFault12 for it.
        return new SoapFault(code, reason);
    }

    private Object readElement(Element element) {
        String ns = element.getNamespaceURI();
        String name = localName(element);
        if ("true".equals(element.getAttributeNS(XSI, "nil"))) return null;
        if (firstChildElement(element) == null) {
            String text = element.getTextContent();
            String type = element.getAttributeNS(XSI, "type");
            Marshal marshal = type.isEmpty() ? null : marshalsByType.get(type.substring(type.indexOf(':') + 1));
            return new SoapPrimitive(ns, name, marshal != null ? marshal.readInstance(text) : text);
        }
        SoapObject object = new SoapObject(ns, name);
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) object.addProperty(localName(n), readElement((Element) n));
        }
        return object;
    }

    private static Element firstChildElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return (Element) n;
        }
        return null;
    }

    private static String localName(Node n) {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }
}
