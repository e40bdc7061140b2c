/*
 * Base for cosmetics filled from string fields; currentUser is a no-op hook.
 */
package net.draravo.userdata;

public abstract class CosmeticData {

	public abstract void loadData(String[] data) throws Exception;
	
	public void currentUser(User user) {
		
	}

}
