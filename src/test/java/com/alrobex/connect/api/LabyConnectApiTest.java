package com.alrobex.connect.api;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.alrobex.connect.exception.LabyConnectLoadException;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LabyConnectApiTest {

    @Test
    void createWithoutLibraryFails(@TempDir Path empty) {
        LabyConnectInfo info = new LabyConnectInfo("localhost", 0, () -> null, serverId -> {}, "1.0", "UTC", () -> null);
        assertThrows(LabyConnectLoadException.class, () -> LabyConnectApi.create(empty, info));
    }
}
