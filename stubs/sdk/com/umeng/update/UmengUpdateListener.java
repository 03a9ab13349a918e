// Stand-in for the update SDK's UmengUpdateListener, which is not available here.
package com.umeng.update;

public interface UmengUpdateListener {

	/**
	 * @param updateStatus	0 when a newer version exists, 1 when there is none
	 */
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
