/*
 * Loads the native library from a given directory by a file name built from "labyconnect_", the
 * normalized architecture and the platform's library naming, and wraps every failure in
 * LabyConnectLoadException.
 */
package com.alrobex.connect.os;

import com.alrobex.connect.exception.LabyConnectLoadException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

/**
 * Loads the native client library built for this operating system and architecture.
 */
public class LibraryLoader {

    /**
     * Loads e.g. liblabyconnect_x86_64.so on Linux or labyconnect_aarch64.dll on Windows from the
     * given directory.
     */
    public static void load(Path nativesDirectory) throws LabyConnectLoadException {
        // For example, os.arch "amd64" on Linux gives "liblabyconnect_x86_64.so".
        Path library = nativesDirectory.resolve(System.mapLibraryName("labyconnect_" + getArchitecture())).toAbsolutePath();
        // The explicit file check reports the full path when the file is missing.
        if (!Files.isRegularFile(library)) {
            throw new LabyConnectLoadException("Native library not found: " + library);
        }

        try {
            // System.load needs an absolute path, which toAbsolutePath above provides.
            System.load(library.toString());
        } catch (UnsatisfiedLinkError | SecurityException error) {
            throw new LabyConnectLoadException("Failed to load native library " + library, error);
        }
    }

    private static String getArchitecture() throws LabyConnectLoadException {
        // Locale.ROOT keeps the lowercasing the same under any default locale, so "AMD64" matches
        // "amd64".
        String arch = System.getProperty("os.arch").toLowerCase(Locale.ROOT);
        switch (arch) {
            case "amd64":
            case "x86_64":
                return "x86_64";
            case "aarch64":
            case "arm64":
                return "aarch64";
            default:
                throw new LabyConnectLoadException("Unsupported architecture: " + arch);
        }
    }
}
