// Stand-in for ksoap2's HttpTransportSE: posts the envelope to the URL with HttpURLConnection and
// parses the answer envelope back into the envelope's bodyIn.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {

    protected final String url;
    protected final int timeout;
    /** When set, requestDump and responseDump keep the last exchange. */
    public boolean debug;
    public String requestDump;
    public String responseDump;

    public HttpTransportSE(String url) {
        this(url, 20000);
    }

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        SoapSerializationEnvelope soapEnvelope = (SoapSerializationEnvelope) envelope;
        String request = soapEnvelope.writeRequest();
        if (debug) requestDump = request;
        byte[] requestBytes = request.getBytes("UTF-8");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        if (envelope.version == SoapEnvelope.VER12) {
            connection.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8"
                    + (soapAction != null ? ";action=\"" + soapAction + "\"" : ""));
        } else {
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : "\"" + soapAction + "\"");
        }
        // Only Content-Type and, for SOAP 1.0 and 1.1, SOAPAction are set here, while ksoap2 also
        // sends a User-Agent, Accept-Encoding: gzip and Connection: close, and unzips gzip
        // answers.
        connection.setFixedLengthStreamingMode(requestBytes.length);
        try {
            OutputStream out = connection.getOutputStream();
            out.write(requestBytes);
            out.close();

            int status = connection.getResponseCode();
            // A fault comes with status 500 and still carries an envelope to read.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) throw new IOException("HTTP request failed, HTTP status: " + status);
            byte[] response = readAll(in);
            if (debug) responseDump = new String(response, "UTF-8");
            // This stub throws a plain IOException, where ksoap2 throws its HttpResponseException,
            // which carries the status code.
            if (status >= 400 && status != 500) throw new IOException("HTTP request failed, HTTP status: " + status);
            parseResponse(soapEnvelope, response);
        } finally {
            connection.disconnect();
        }
    }

    private static void parseResponse(SoapSerializationEnvelope envelope, byte[] response) throws IOException {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(response));
        } catch (Exception e) {
            throw new IOException("unreadable SOAP answer: " + e.getMessage(), e);
        }
        NodeList bodies = document.getElementsByTagNameNS("*", "Body");
        if (bodies.getLength() == 0) throw new IOException("SOAP answer without a Body");
        envelope.readBody((Element) bodies.item(0));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) buffer.write(chunk, 0, n);
        in.close();
        return buffer.toByteArray();
    }
}
