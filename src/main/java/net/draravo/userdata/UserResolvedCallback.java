/*
 * Receives a user's resolved cosmetics, cape and bandana URLs, rank and rank visibility, plus a
 * completion signal.
 */
package net.draravo.userdata;

import java.util.Map;

public interface UserResolvedCallback {

	void resolvedCosmetics(Map<Integer, CosmeticData> cosmetics);
	
	void resolvedCapeURL(String capeUrl);
	
	void resolvedBandanaURL(String bandanaUrl);
	
	void resolvedEnumRank(EnumUserRank enumRank);
	
	void resolvedRankVisibility(boolean visible);
	
	void complete();

}
