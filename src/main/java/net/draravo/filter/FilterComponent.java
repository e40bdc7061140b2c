package net.draravo.filter;

/**
 * One chat filter: the words it looks for and what it does with a message that has them.
 */
public class FilterComponent {

    public String filterName;
    /**
     * Starts empty rather than null, so a new filter has no words.
     */
    public String[] wordsContains = new String[0];
    public boolean highlightMessage;
    public boolean hideMessage;
}
