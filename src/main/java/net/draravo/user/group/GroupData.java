/*
 * Holds an array of LabyGroup, empty rather than null by default.
 */
package net.draravo.user.group;

public class GroupData {

    private LabyGroup[] groups = new LabyGroup[0];

    public LabyGroup[] getGroups() {
        return this.groups;
    }
}
