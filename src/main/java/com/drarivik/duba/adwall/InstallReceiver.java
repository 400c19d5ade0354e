/*
 * Listens for package broadcasts and reacts only to the one package named in filterPackageName.
 * When that package is added and AdWallManager holds an install record for it, the receiver
 * reports the install, commits an InstallLog with the record's push id, category, times and the
 * manager's source id, and syncs. It then launches the new app, cancels its push notification and
 * unregisters itself. A replace broadcast for a recorded package drops the record and unregisters
 * without logging anything.
 */
package com.drarivik.duba.adwall;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarivik.duba.abj.core.SyncManager;
import com.drarivik.duba.abj.data.InstallLog;
import com.drarivik.duba.abj.data.InstallRecord;
import com.drarivik.duba.abj.data.PushInfo;
import com.drarivik.duba.abj.report.InstallReporter;
import com.drarivik.duba.adwall.AdWallManager;
import com.drarivik.duba.abj.util.LogUtil;

import java.util.Date;

public class InstallReceiver extends BroadcastReceiver 
{

	/** Debug Tag */
	private static final String TAG = "----->";
	
	/** Data */					
    public String filterPackageName;
	/** Context */
	private Context context;
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String packageName;

		this.context = context;
		
		if (intent == null)
		{
			return;
		}
		
		// Package broadcasts carry a "package:" URI, whose scheme-specific part is the bare
		// package name.
		packageName = intent.getData().getSchemeSpecificPart();
		
		LogUtil.debug(TAG, "[InstallReceiver]onReceive() packageName=" + packageName);
		
		if (this.filterPackageName == null)
		{
			return;
		}
		
		// The match ignores case, so "com.Example.App" matches "com.example.app".
		if (packageName.compareToIgnoreCase(this.filterPackageName) != 0)
		{
			return;
		}

		LogUtil.debug(TAG, "[InstallReceiver]onReceive() action=" + intent.getAction() + ";filterPackageName=" + this.filterPackageName);

		if (Intent.ACTION_PACKAGE_INSTALL.equals(intent.getAction()) == true)
		{	
		}
		else
		{
			/** Install */
			if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) == true)
			{
				// Only installs that the ad wall started and recorded are logged; any other
				// package added is ignored.
				if (AdWallManager.getInstance().installRecords.containsKey(packageName) == true)
				{
					try {
						LogUtil.debug(TAG, "[InstallReceiver] onReceive() ACTION_PACKAGE_ADDED packageName=" + packageName);
						InstallReporter cloudLogger = new InstallReporter();
						cloudLogger.reportInstalled(packageName);
						InstallRecord installVo = AdWallManager.getInstance().installRecords.get(packageName);
						if (installVo == null)
						{
							LogUtil.debug(TAG, "[InstallReceiver] onReceive() ACTION_PACKAGE_ADDED installVo is null !");
							return;
						}
						// The record is removed before logging, so a repeated added broadcast for
						// the same package finds no record and logs nothing.
						AdWallManager.getInstance().installRecords.remove(packageName);
						installVo.endTime = new Date();
						// If no start was recorded, both times are set to about the same moment,
						// giving a duration near zero.
						if(installVo.startTime == null) installVo.startTime = new Date();
						if(installVo.endTime == null) installVo.endTime = new Date();
						LogUtil.debug(TAG, String.format("[commit install log ] StartTime time long:%d", installVo.startTime.getTime()));
						installVo.sourceId = AdWallManager.getInstance().sourceId;
						// 推送统计类
						InstallLog pushLogger = new InstallLog(installVo.pushInfo.id,installVo.pushInfo.category);
						pushLogger.setPackageName(packageName);
						pushLogger.setStartTime(installVo.startTime);
						pushLogger.setEndTime(installVo.endTime);
						pushLogger.setSourceId(installVo.sourceId);
						// The log is committed first, and the sync then runs so that it can
						// include the new entry.
						pushLogger.commit();
						SyncManager.getInstance().sync(this.context);

						/** Start the Application */
						try
						{
							// If the package has no launcher entry, this returns null,
							// startActivity throws, and the catch only logs the failure.
							Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
							context.startActivity(launch);
							LogUtil.debug(TAG, "[InstallReceiver]commitInstallLogTask() start app :" + packageName);
						}
						catch(Exception e)
						{
							e.printStackTrace();
							LogUtil.error(TAG, "[InstallReceiver]commitInstallLogTask() failed! start app :" + packageName);
						}

						//取消通知
						PushInfo pushInfo = installVo.pushInfo;
						// The notification id is the hash code of the push id string, so the
						// cancel matches only if the notification was posted with that same id.
						try {
							((NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(pushInfo.id.hashCode());
						} catch (Exception e) {
							LogUtil.error(TAG, "[InstallReceiver]postNotification() failed:id=" + pushInfo.id);
						}

						// unregisterReceiver throws if this instance was not registered on this
						// context, and the outer catch logs that.
						context.unregisterReceiver(this);
					} catch (Exception e) {
						e.printStackTrace();
						LogUtil.error(TAG, "[InstallReceiver] Intent.ACTION_PACKAGE_ADDED failed! packageName :" + packageName + " !e:" + e);
					}
				}
			} else
			{
				if(Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) == true)
				{

				}
				else if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction()) == true)
				{
					if(AdWallManager.getInstance().installRecords.containsKey(packageName) == true)
					{
						// A replaced package is treated as not newly installed: its record is
						// dropped and nothing is reported.
						AdWallManager.getInstance().installRecords.remove(packageName);
						//注意注销广播
						context.unregisterReceiver(this);
					}
				}
			}
		}
	}
}
