/*
 * Adds the keys "seq" and "desc" to the inherited "id" key.
 */
package com.ac.together.utils.model;

public class SurveyItemUtil extends BaseDomainUtil {
	
	public static final String SEQ 		= "seq";
	public static final String DESC 	= "desc";

	
}
