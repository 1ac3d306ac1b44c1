/*
 * STAND-IN for the fingerprint reader device and its SDK. A capture returns the bytes of the file
 * named by the system property "fingerprint.file", or null (no finger read) when it is not set.
 */
package com.digitalpersona.uareu;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Reader {

    public Fid Capture() {
        String file = System.getProperty("fingerprint.file");
        if (file == null) {
            return null;
        }
        try {
            return new Fid(Files.readAllBytes(Paths.get(file)));
        } catch (IOException ex) {
            return null;
        }
    }
}
