/*
 * Stand-in for the ad SDK's InstallReporter: reporting an installed package only records its
 * name in reported (nothing is sent).
 */
package com.drarivik.duba.abj.report;

import java.util.ArrayList;
import java.util.List;

public class InstallReporter {
	public static final List<String> reported = new ArrayList<String>();

	public void reportInstalled(String packageName) {
		reported.add(packageName);
	}
}
