/*
 * STAND-IN for the fingerprint reader SDK, which is not served by any registry. It holds only what
 * common.Fingerprint and the employee master call: the image data of one capture.
 */
package com.digitalpersona.uareu;

public class Fid {

    private final byte[] data;

    public Fid(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
