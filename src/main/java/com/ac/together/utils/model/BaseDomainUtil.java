/*
 * Defines the key "id", which the key-constant classes extending it inherit.
 */
package com.ac.together.utils.model;

public class BaseDomainUtil {
	
	public static final String ID 		= "id";
	
}
