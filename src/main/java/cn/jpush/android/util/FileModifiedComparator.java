/*
 * Gives the sort order used to prune rotated directories in AppDirectories.
 */
package cn.jpush.android.util;

import java.io.File;
import java.util.Comparator;

// Orders files newest first by modification time.
final class FileModifiedComparator implements Comparator {
	
	/**
	 * Equal times return 0; non-File elements fail the cast.
	 */
	@Override
	public final int compare(Object pLhs, Object pRhs) {
		File lhs = (File) pLhs;
		File rhs = (File) pRhs;

		int result = 0;
		if (lhs.lastModified() > rhs.lastModified()) {
			result = -1;
		} else if (lhs.lastModified() < rhs.lastModified()){
			result = 1;
		}

		return result;
	}
}
