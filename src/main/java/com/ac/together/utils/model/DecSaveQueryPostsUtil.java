/*
 * Formats lastpost with the MMDDYYYY pattern after appending "000", which scales its digits by
 * 1000.
 */
package com.ac.together.utils.model;

import com.ac.libs.utils.ACDateUtil;

public class DecSaveQueryPostsUtil {

	public static final String getLastpostShow(String lastpost) {
		
		return ACDateUtil.format(lastpost + "000", ACDateUtil.MMDDYYYY);
	}

}
