// Stand-in for ksoap2's MarshalBase64: byte[] values travel as xsd:base64Binary text.
package org.ksoap2.serialization;

import android.util.Base64;

import org.ksoap2.SoapEnvelope;

public class MarshalBase64 implements Marshal {

    @Override
    public String writeInstance(Object value) {
        return Base64.encodeToString((byte[]) value, Base64.NO_WRAP);
    }

    @Override
    public Object readInstance(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    @Override
    public void register(SoapSerializationEnvelope envelope) {
        // Only xsd base64Binary is mapped, while ksoap2 also maps SOAP-encoding base64.
        envelope.addMapping(SoapEnvelope.XSD, "base64Binary", byte[].class, this);
    }
}
