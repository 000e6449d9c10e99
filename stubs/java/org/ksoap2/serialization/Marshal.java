// Stand-in for ksoap2's Marshal: writes a Java value as element text and reads it back, for one XML type.
package org.ksoap2.serialization;

public interface Marshal {
    String writeInstance(Object value);

    Object readInstance(String text);

    void register(SoapSerializationEnvelope envelope);
}
