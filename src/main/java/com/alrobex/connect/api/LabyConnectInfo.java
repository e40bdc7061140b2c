/*
 * Immutable bundle of settings used to build the API. It holds the host and port for the
 * connection, a version and time zone string, and suppliers for the player profile and statistics.
 * The suppliers are stored rather than called, so each call can produce fresh values even though
 * the fields are final. Nothing is validated, so nulls pass through to whoever reads the getters.
 */
package com.alrobex.connect.api;

import com.alrobex.connect.AnonymousStatistics;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class LabyConnectInfo {

    private final String host;
    /**
     * The value is not range-checked, so values outside 0 to 65535 are kept as given.
     */
    private final int port;

    private final Supplier<PlayerProfile> profileSupplier;
    /**
     * Receives a String each time it is invoked, and the consumer of this class decides when that
     * happens.
     */
    private final Consumer<String> authenticator;
    private final String version;
    private final String timeZone;
    /**
     * Called on demand, so the statistics reflect the moment of the call rather than construction
     * time.
     */
    private final Supplier<AnonymousStatistics> statisticsSupplier;

    public LabyConnectInfo(String host, int port, Supplier<PlayerProfile> profileSupplier, Consumer<String> authenticator,
                           String version, String timeZone, Supplier<AnonymousStatistics> statisticsSupplier) {
        this.host = host;
        this.port = port;
        this.profileSupplier = profileSupplier;
        this.authenticator = authenticator;
        this.version = version;
        this.timeZone = timeZone;
        this.statisticsSupplier = statisticsSupplier;
    }

    public String getHost() {
        return this.host;
    }

    public int getPort() {
        return this.port;
    }

    public Supplier<PlayerProfile> getProfileSupplier() {
        return this.profileSupplier;
    }

    public Consumer<String> getAuthenticator() {
        return this.authenticator;
    }

    public String getVersion() {
        return this.version;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    public Supplier<AnonymousStatistics> getStatisticsSupplier() {
        return this.statisticsSupplier;
    }
}
