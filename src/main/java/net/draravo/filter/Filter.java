/*
 * Keeps a list of filter components in one Filter object, held by a static config manager tied to
 * LabyMod/filters.json; callers reach it through getFilter.
 */
package net.draravo.filter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.draravo.config.ConfigManager;

public class Filter {

    // the collected filters
    private List<FilterComponent> filters = new ArrayList<>();

    // config system for saving and loading values
    private static final File filterFile = new File("LabyMod/", "filters.json");
    private static ConfigManager<Filter> filterConfig;

    /**
     * Must run before save, getFilterConfig or getFilter, since filterConfig stays null until this
     * assigns it.
     */
    public static void init() {
        filterConfig = new ConfigManager<Filter>(filterFile, Filter.class);
    }

    public static void save() {
        filterConfig.save();
    }

    public List<FilterComponent> getFilters() {
        return filters;
    }


    // utility for easy access to the filters
    public static ConfigManager<Filter> getFilterConfig() {
        return filterConfig;
    }

    public static Filter getFilter() {
        return getFilterConfig().getSettings();
    }
}
