/*
 * Describes a tree of plain data holders for the anonymous statistics report, which
 * LabyConnect.sendAnonymousStatistics takes and LabyConnectInfo supplies. The root nests Minecraft
 * (LabyMod with Addon and Settings, Forge with Mod), Os, Hardware (with Monitor), Java and Opengl.
 * Each constructor only assigns its arguments, with no null checks or copying, and each toString
 * delegates to Util.toJSONString.
 */
package com.alrobex.connect;

import com.alrobex.connect.util.Util;

/**
 * All fields are public and non-final, so a holder of the object can replace any branch after
 * construction.
 */
public class AnonymousStatistics {

    public Minecraft minecraft;
    public Os os;
    public Hardware hardware;
    public Java java;
    public Opengl opengl;

    public AnonymousStatistics(Minecraft minecraft, Os os, Hardware hardware, Java java, Opengl opengl) {
        this.minecraft = minecraft;
        this.os = os;
        this.hardware = hardware;
        this.java = java;
        this.opengl = opengl;
    }

    /**
     * Groups client-side data; either branch may be null because the constructor accepts anything.
     */
    public static class Minecraft {

        public LabyMod labymod;
        public Forge forge;

        public Minecraft(LabyMod labymod, Forge forge) {
            this.labymod = labymod;
            this.forge = forge;
        }

        @Override
        public String toString() {
            return Util.toJSONString(this);
        }

    }

    public static class LabyMod {
        /**
         * The array is stored by reference, so later changes to the caller's array show through
         * this field.
         */
        public Addon[] addons;
        public Settings settings;

        public LabyMod(Addon[] addons, Settings settings) {
            this.addons = addons;
            this.settings = settings;
        }

        @Override
        public String toString() {
            return Util.toJSONString(this);
        }
    }

    public static class Forge {
        public boolean installed;
        /**
         * installed and mods are independent values, so nothing stops mods being non-empty while
         * installed is false.
         */
        public Mod[] mods;

        public Forge(boolean installed, Mod[] mods) {
            this.installed = installed;
            this.mods = mods;
        }

        @Override
        public String toString() {
            return Util.toJSONString(this);
        }
    }

    public static class Addon {
        public String uuid;
        public String name;

        public Addon(String uuid, String name) {
            this.uuid = uuid;
            this.name = name;
        }

        @Override
        public String toString() {
            return Util.toJSONString(this);
        }
    }

    /**
     * Has no fields and only the implicit no-argument constructor, so every instance carries the
     * same empty content.
     */
    public static class Settings {

        @Override
        public String toString() {
            return Util.toJSONString(this);
        }
    }

    public static class Mod {
        public String hash;
        public String name;

        public Mod(String hash, String name) {
            this.hash = hash;
            this.name = name;
        }

        @Override
        public String toString() {
            return Util.toJSONString(this);
        }
    }

    public static class Os {
        public String name;
        public String version;

        public Os(String name, String version) {
            this.name = name;
            this.version = version;
        }

        @Override
        public String toString() {
            return Util.toJSONString(this);
        }
    }

    public static class Hardware {

        public String cpu;
        public long memory;
        public String hashed_mac;
        /**
         * Holds one entry per monitor; an empty array and null are both accepted.
         */
        public Monitor[] monitors;

        public Hardware(String cpu, long memory, String hashed_mac, Monitor[] monitors) {
            this.cpu = cpu;
            this.memory = memory;
            this.hashed_mac = hashed_mac;
            this.monitors = monitors;
        }

        @Override
        public String toString() {
            return Util.toJSONString(this);
        }

    }

    /**
     * The three values are plain ints with no range checks, so zero or negative values pass
     * through unchanged.
     */
    public static class Monitor {
        public int width;
        public int height;
        public int refresh_rate;

        public Monitor(int width, int height, int refresh_rate) {
            this.width = width;
            this.height = height;
            this.refresh_rate = refresh_rate;
        }

        @Override
        public String toString() {
            return Util.toJSONString(this);
        }
    }

    public static class Java {
        public String version;

        public Java(String version) {
            this.version = version;
        }

        @Override
        public String toString() {
            return Util.toJSONString(this);
        }
    }

    public static class Opengl {
        public String version;
        public String vendor;
        public String renderer;

        public Opengl(String version, String vendor, String renderer) {
            this.version = version;
            this.vendor = vendor;
            this.renderer = renderer;
        }

        @Override
        public String toString() {
            return Util.toJSONString(this);
        }
    }

    @Override
    public String toString() {
        return Util.toJSONString(this);
    }

}
