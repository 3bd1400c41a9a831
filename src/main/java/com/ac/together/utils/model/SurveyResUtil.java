/*
 * Adds the keys "comId", "time", "itemId" and "score" to the inherited "id" key.
 */
package com.ac.together.utils.model;

public class SurveyResUtil extends BaseDomainUtil {
	
	public static final String COMID 		= "comId";
	public static final String TIME 		= "time";
	public static final String ITEMID 		= "itemId";
	public static final String SCORE 		= "score";
	
}
